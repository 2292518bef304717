/*
 * Lists wipe-out records in rows inflated from item_wipe_out and lets a row in state "00" be
 * cancelled through a WipeOutPresenter. The adapter holds the list, the presenter and a Context,
 * and passes them with the bound position into each holder's setData. setData shows the order
 * number, amount and creation time, and shows or hides the cancel view by state. It also sets a
 * cancel tap that reads the saved login token and asks the presenter to cancel that record by id
 * and position. Other taps on the row go to the item click listener with the row's adapter
 * position.
 */
package com.symevel.bcrent.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.wipeout.WipeOutItemVo;
import com.symevel.bcrent.presenter.WipeOutPresenter;

import java.util.List;

public class WipeOutItemAdapter extends RecyclerView.Adapter<WipeOutItemAdapter.DefaultViewHolder> {

    /**
     * Copied into holders only in onCreateViewHolder, so it must be set before rows are created;
     * while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<WipeOutItemVo> listDtlVos;
    private WipeOutPresenter mWipeOutPresenter;
    private Context mContext;

    public WipeOutItemAdapter(List<WipeOutItemVo> listDtlVos, WipeOutPresenter wipeOutPresenter, Context context) {
        this.listDtlVos = listDtlVos;
        mWipeOutPresenter = wipeOutPresenter;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listDtlVos == null ? 0 : listDtlVos.size();
    }

    @Override
    public WipeOutItemAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WipeOutItemAdapter.DefaultViewHolder viewHolder = new WipeOutItemAdapter.DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wipe_out, parent, false));
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WipeOutItemAdapter.DefaultViewHolder holder, int position) {
        // The position passed here is the one at bind time, and the cancel tap handler in setData
        // keeps it.
        holder.setData(listDtlVos.get(position), mWipeOutPresenter, mContext, position);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        TextView tv_wipe_out_no;
        TextView tv_iwipe_out_amount;
        TextView tv_wipe_out_time;
        TextView tv_wipe_out_cancel;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_wipe_out_no = (TextView) itemView.findViewById(R.id.tv_wipe_out_no);
            tv_iwipe_out_amount = (TextView) itemView.findViewById(R.id.tv_iwipe_out_amount);
            tv_wipe_out_time = (TextView) itemView.findViewById(R.id.tv_wipe_out_time);
            tv_wipe_out_cancel = (TextView) itemView.findViewById(R.id.tv_wipe_out_cancel);
        }

        public void setData(final WipeOutItemVo itemVo, final WipeOutPresenter wipeOutPresenter, final Context context, final int position) {
            // Only state 00 makes the cancel view visible; 01 and 02 set it to GONE, so it takes
            // no space in the row.
            if ("00".equals(itemVo.getState())) {
                tv_wipe_out_cancel.setVisibility(View.VISIBLE);
            } else if ("01".equals(itemVo.getState())) {
                tv_wipe_out_cancel.setVisibility(View.GONE);
            } else if ("02".equals(itemVo.getState())) {
                tv_wipe_out_cancel.setVisibility(View.GONE);
            }

            tv_wipe_out_no.setText(itemVo.getOrderNo());
            tv_iwipe_out_amount.setText(itemVo.getReimburseAmount());
            tv_wipe_out_time.setText(itemVo.getCreateTime());
            // The handler is replaced on every bind, so it refers to the record and position of
            // the latest bind.
            tv_wipe_out_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read from shared preferences at tap time and passed to the
                    // presenter with the record id and the bound position.
                    SharedPreferences SP = context.getSharedPreferences("TKRent", Context.MODE_PRIVATE);
                    String AppToken = SP.getString("App-Token", "");
                    wipeOutPresenter.wipeOutCancel(AppToken, itemVo.getId(), position);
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
