/*
 * Binds car park records to rows inflated from item_site and lets each row book, or cancel a
 * booking, through a SitePresenter. The adapter is built with the list, the presenter, a Context
 * and the id of the booked park, and passes the last three into every setData call with the row's
 * record. setData fills in the name, address, spare-car count and a trimmed distance. It then
 * picks the booking or cancel label and wires that label's tap to the presenter. Taps elsewhere on
 * the row report the adapter position to the item click listener.
 */
package com.symevel.bcrent.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.park.CarParkItemVo;
import com.symevel.bcrent.presenter.SitePresenter;

import java.util.List;

public class SiteItemAdapter extends RecyclerView.Adapter<SiteItemAdapter.DefaultViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<CarParkItemVo> listDtlVos;
    private SitePresenter presenter;
    private Context context;
    /**
     * Set only in the constructor, so the labels and tap actions follow a different booked park
     * only when a new adapter is built.
     */
    private String carParkId;

    public SiteItemAdapter(List<CarParkItemVo> listDtlVos, SitePresenter presenter, Context context, String carParkId) {
        this.listDtlVos = listDtlVos;
        this.presenter = presenter;
        this.context = context;
        this.carParkId = carParkId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listDtlVos == null ? 0 : listDtlVos.size();
    }

    @Override
    public SiteItemAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SiteItemAdapter.DefaultViewHolder viewHolder = new SiteItemAdapter.DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_site, parent, false));
        // Copied once when the holder is made, so the listener must be set before rows are
        // created.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SiteItemAdapter.DefaultViewHolder holder, int position) {
        holder.setData(listDtlVos.get(position), presenter, context, carParkId);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        TextView tv_park_name;
        TextView tv_park_addr;
        TextView tv_park_car;
        TextView tv_park_distance;
        TextView tv_site_send;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_park_name = (TextView) itemView.findViewById(R.id.tv_park_name);
            tv_park_addr = (TextView) itemView.findViewById(R.id.tv_park_addr);
            tv_park_car = (TextView) itemView.findViewById(R.id.tv_park_car);
            tv_park_distance = (TextView) itemView.findViewById(R.id.tv_park_distance);
            tv_site_send = (TextView) itemView.findViewById(R.id.tv_site_send);

        }

        public void setData(final CarParkItemVo itemVo, final SitePresenter presenter, final Context context, final String carParkId) {
            tv_park_name.setText(itemVo.getName());
            tv_park_addr.setText(itemVo.getFullAddress());

            // A missing or empty spare-car count shows as 0; both branches keep the two leading
            // spaces.
            if (TextUtils.isEmpty(itemVo.getExcessCars())) {
                tv_park_car.setText("  0");
            } else {
                tv_park_car.setText("  " + itemVo.getExcessCars());
            }

            String distance = itemVo.getDistance();
            if (!TextUtils.isEmpty(distance)) {
                // Distance is cut to at most three decimals and given a Km suffix. "1.23456" has
                // its dot at index 1 and is longer than 1 + 4 = 5 chars, so it shows as "1.234Km".
                // "2.5" is shown whole as "2.5Km". A value with no dot, or with the dot first,
                // leaves the distance text as it was.
                if (distance.indexOf(".") > 0) {
                    if (distance.length() > (distance.indexOf(".") + 4)) {
                        tv_park_distance.setText(distance.substring(0, (distance.indexOf(".") + 4)) + "Km");
                    } else {
                        tv_park_distance.setText(distance + "Km");
                    }
                }
            }

            // Only the park whose id equals carParkId gets the cancel label; every other row is
            // set back to the booking label, as a recycled row may still hold the cancel label.
            if (!TextUtils.isEmpty(carParkId) && carParkId.equals(itemVo.getId())) {
                tv_site_send.setText(" 取消预约 ");
            } else {
                tv_site_send.setText(" 预约 ");
            }

            // A new listener is set on every bind, replacing the one from the row's previous
            // record, so the closure acts on the record now shown.
            tv_site_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The login token is read from shared preferences at tap time, not at bind
                    // time, so a login made after the list was shown is picked up. With no token,
                    // the presenter is asked to show login instead of booking or cancelling.
                    SharedPreferences SP = context.getSharedPreferences("TKRent", Context.MODE_PRIVATE);
                    String AppToken = SP.getString("App-Token", "");
                    if (TextUtils.isEmpty(AppToken)) {
                        presenter.showLogin();
                    } else {
                        // An empty carParkId means no park is booked, so the row books its park.
                        if (!TextUtils.isEmpty(carParkId) && carParkId.equals(itemVo.getId())) {
                            presenter.cancelCarSubscribe(AppToken);
                        } else {
                            presenter.carSubscribe(AppToken, itemVo.getId());
                        }
                    }

                }
            });

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
