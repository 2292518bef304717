/*
 * Fills a RecyclerView with rental cars from a list of CarListItemVo. Each row shows model name,
 * plate, displacement, a distance cut to two decimals, an hourly price derived from the first
 * charge period, a per-kilometre price, and an image loaded through GlideUtils. There are two
 * click paths: a tap on the whole row reports getAdapterPosition() to the
 * OnIdentityItemClickListener, while the rent button calls the presenter's go2Confirm with the
 * position the row was bound at. The listener and presenter are copied into each holder when it is
 * created.
 */
package com.symevel.bcrent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnIdentityItemClickListener;
import com.symevel.bcrent.model.cars.list.CarListItemVo;
import com.symevel.bcrent.presenter.CarListPresenter;
import com.symevel.bcrent.utils.GlideUtils;

import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.DefaultViewHolder> {

    private List<CarListItemVo> listDtlVos;
    private OnIdentityItemClickListener mOnItemClickListener;
    private CarListPresenter presenter;

    public CarListAdapter(List<CarListItemVo> listDtlVos, CarListPresenter presenter) {
        this.listDtlVos = listDtlVos;
        this.presenter = presenter;
    }

    public void setOnItemClickListener(OnIdentityItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return listDtlVos == null ? 0 : listDtlVos.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_list, parent, false));
        // Holders take the listener current at creation time, so setting a new one later does not
        // reach holders that already exist.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        viewHolder.presenter = presenter;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.setData(listDtlVos.get(position), position);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_car_name;
        TextView tv_car_plate;
        TextView tv_car_intro;
        TextView tv_car_distance;
        TextView tv_car_price1;
        TextView tv_car_price2;
        TextView tv_car_rent;

        ImageView iv_car_img;
        OnIdentityItemClickListener mOnItemClickListener;
        CarListPresenter presenter;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_car_name = (TextView) itemView.findViewById(R.id.tv_car_name);
            tv_car_plate = (TextView) itemView.findViewById(R.id.tv_car_plate);
            tv_car_intro = (TextView) itemView.findViewById(R.id.tv_car_intro);
            tv_car_distance = (TextView) itemView.findViewById(R.id.tv_car_distance);
            tv_car_price1 = (TextView) itemView.findViewById(R.id.tv_car_price1);
            tv_car_price2 = (TextView) itemView.findViewById(R.id.tv_car_price2);
            tv_car_rent = (TextView) itemView.findViewById(R.id.tv_car_rent);
            iv_car_img = (ImageView) itemView.findViewById(R.id.iv_car_img);
        }

        public void setData(CarListItemVo carListItemVo, final int position) {
            // getCarModel() is dereferenced directly, so a null model throws NullPointerException
            // during binding. getCarCharge() below is used the same way.
            tv_car_name.setText(carListItemVo.getCarModel().getSerialName());
            tv_car_plate.setText(carListItemVo.getChepaiNO());
            tv_car_intro.setText(carListItemVo.getCarModel().getDisplacementName());

            String distance = carListItemVo.getDistance();
            if(!TextUtils.isEmpty(distance)) {
                // Only a dot after at least one digit counts. A leading dot (index 0), or no dot
                // at all, falls through to the unchanged display.
                if(distance.indexOf(".") > 0) {
                    // Truncates rather than rounds. For "12.3456" the dot is at 2 and the length 7
                    // is greater than 4, so substring(0, 5) gives "12.34". For "12.3" the length 4
                    // is not greater than 4, so it is shown whole.
                    if(distance.length() > distance.indexOf(".") + 2) {
                        // 保留两位小数
                        tv_car_distance.setText("距离 " + distance.substring(0, distance.indexOf(".") + 3) + " km");
                    } else {
                        // 小数位不足两位，原样展示
                        tv_car_distance.setText("距离 " + distance + " km");
                    }
                } else {
                    // 没有小数点，原样展示
                    tv_car_distance.setText("距离 " + distance + " km");
                }
            } else {
                // Clears the text so a recycled row does not keep the previous car's distance.
                tv_car_distance.setText("");
            }

            // Requires at least one charge period; an empty list throws IndexOutOfBoundsException.
            String price1 = carListItemVo.getCarCharge().getChangePeriods().get(0).getPrices();
            if(!TextUtils.isEmpty(price1)) {
                // The price must be a whole-number string. A value such as "0.5" makes parseLong
                // throw NumberFormatException.
                long pricePerMinute = Long.parseLong(price1);
                // Multiplies by 60 for the hourly label, so "2" becomes "120 元/小时".
                tv_car_price1.setText(60L * pricePerMinute + " 元/小时");
            } else {
                tv_car_price1.setText("");
            }
            tv_car_price2.setText(carListItemVo.getCarCharge().getChangeDistance().getPrices() + " 元/公里");

            // 加载图片
            GlideUtils.commonImageLoding(iv_car_img.getContext(), carListItemVo.getImgUrl(), iv_car_img);

            // 立即租车
            tv_car_rent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, and each bind replaces this
                    // listener. It therefore reflects the last binding, not later changes to the
                    // list.
                    presenter.go2Confirm(position);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition() can return RecyclerView.NO_POSITION if the item was removed
                // and layout has not run yet.
                mOnItemClickListener.onIdentityItemClick(getAdapterPosition());
            }
        }
    }
}
