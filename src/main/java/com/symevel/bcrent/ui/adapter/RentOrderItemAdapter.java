/*
 * Binds rent order records to rows inflated from item_order, one record per row in list order.
 * onCreateViewHolder hands the adapter's click listener to each new holder. onBindViewHolder
 * passes the record at the row's position to the holder's setData, which copies the record's text
 * fields into the row and turns its status code into a label. A tap on a row reports the holder's
 * adapter position to the listener.
 */
package com.symevel.bcrent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.rent.RentOrderListVo;

import java.util.List;

public class RentOrderItemAdapter extends RecyclerView.Adapter<RentOrderItemAdapter.DefaultViewHolder> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * A null list counts as empty in getItemCount, so no row is ever bound from it.
     */
    private List<RentOrderListVo> listDtlVos;

    public RentOrderItemAdapter(List<RentOrderListVo> listDtlVos) {
        this.listDtlVos = listDtlVos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listDtlVos == null ? 0 : listDtlVos.size();
    }

    @Override
    public RentOrderItemAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false));
        // The listener is read when the holder is made, not at bind time, so
        // setOnItemClickListener has to be called before rows are created for those rows to report
        // taps.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RentOrderItemAdapter.DefaultViewHolder holder, int position) {
        holder.setData(listDtlVos.get(position));
    }

    /**
     * Looks up the row's TextViews once per inflated view, so rebinding a recycled row reuses
     * them, and forwards taps on the whole row.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        TextView tv_order_no;
        TextView tv_order_status;
        TextView tv_order_plate;
        TextView tv_order_start_time;
        TextView tv_order_end_time;
        TextView tv_order_time;
        TextView tv_order_meliage;
        TextView tv_order_silver_beans;
        TextView tv_order_gold_beans;
        TextView tv_order_wechat;
        TextView tv_order_total_pay;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_order_plate = (TextView) itemView.findViewById(R.id.tv_order_plate);

            tv_order_start_time = (TextView) itemView.findViewById(R.id.tv_order_start_time);
            tv_order_end_time = (TextView) itemView.findViewById(R.id.tv_order_end_time);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_order_meliage = (TextView) itemView.findViewById(R.id.tv_order_meliage);
            tv_order_silver_beans = (TextView) itemView.findViewById(R.id.tv_order_silver_beans);
            tv_order_gold_beans = (TextView) itemView.findViewById(R.id.tv_order_gold_beans);
            tv_order_wechat = (TextView) itemView.findViewById(R.id.tv_order_wechat);
            tv_order_total_pay = (TextView) itemView.findViewById(R.id.tv_order_total_pay);
        }

        public void setData(RentOrderListVo itemVo) {

            tv_order_no.setText(itemVo.getOrderNO());

            // Status codes map to labels: 0 order cancelled, 1 waiting to rent, 2 waiting for
            // pickup, 3 in progress, 4 car returned.
            if ("0".equals(itemVo.getStatus())) {
                tv_order_status.setText("订单取消");
            } else if ("1".equals(itemVo.getStatus())) {
                tv_order_status.setText("等待租车");
            } else if ("2".equals(itemVo.getStatus())) {
                tv_order_status.setText("等待取车");
            } else if ("3".equals(itemVo.getStatus())) {
                tv_order_status.setText("进行中");
            } else if ("4".equals(itemVo.getStatus())) {
                tv_order_status.setText("已还车");
            }
            // Code 5, completed, is tested in its own if after the chain; a status can equal only
            // one code, so at most one label is set either way.
            if ("5".equals(itemVo.getStatus())) {
                tv_order_status.setText("已完成");
            }

            tv_order_plate.setText(itemVo.getChepaiNO());
            tv_order_start_time.setText(itemVo.getStartTime());
            tv_order_end_time.setText(itemVo.getEndTime());
            tv_order_time.setText(itemVo.getTotalTime());
            tv_order_meliage.setText(itemVo.getMileage());
            tv_order_silver_beans.setText(itemVo.getSilverBeans());
            tv_order_gold_beans.setText(itemVo.getGoldBeans());
            // The wechat view shows the real amount, while the total-pay view shows the order
            // amount.
            tv_order_wechat.setText(itemVo.getRealAmount());
            tv_order_total_pay.setText(itemVo.getOrderAmount());

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's current place in the adapter, which can
                // differ from the position it was last bound at.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
