/*
 * Renders traffic-violation records (PeccancyItemVo) as rows showing plate, handling status, user
 * name, time, area, violation code, action, penalty points and fine. setData copies each value
 * into its TextView and maps the status codes "0" and "1" to two fixed labels. Row taps are
 * reported as an adapter position to an OnItemClickListener, which each holder receives when it is
 * created.
 */
package com.symevel.bcrent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.peccancy.PeccancyItemVo;

import java.util.List;

public class PeccancyItemAdapter extends RecyclerView.Adapter<PeccancyItemAdapter.DefaultViewHolder> {

    private List<PeccancyItemVo> listDtlVos;
    private OnItemClickListener mOnItemClickListener;

    public PeccancyItemAdapter(List<PeccancyItemVo> listDtlVos) {
        this.listDtlVos = listDtlVos;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return listDtlVos == null ? 0 : listDtlVos.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_peccancy, parent, false));
        // Holders created before setOnItemClickListener keep a null listener and ignore taps.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.setData(listDtlVos.get(position));
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_peccancy_plate;
        TextView tv_peccancy_status;
        TextView tv_peccancy_name;
        TextView tv_peccancy_time;
        TextView tv_peccancy_addr;
        TextView tv_peccancy_code;
        TextView tv_peccancy_act;
        TextView tv_peccancy_score;
        TextView tv_peccancy_amount;

        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target; no child view has a listener of its own.
            itemView.setOnClickListener(this);

            tv_peccancy_plate = (TextView) itemView.findViewById(R.id.tv_peccancy_plate);
            tv_peccancy_status = (TextView) itemView.findViewById(R.id.tv_peccancy_status);
            tv_peccancy_name = (TextView) itemView.findViewById(R.id.tv_peccancy_name);
            tv_peccancy_time = (TextView) itemView.findViewById(R.id.tv_peccancy_time);
            tv_peccancy_addr = (TextView) itemView.findViewById(R.id.tv_peccancy_addr);
            tv_peccancy_code = (TextView) itemView.findViewById(R.id.tv_peccancy_code);
            tv_peccancy_act = (TextView) itemView.findViewById(R.id.tv_peccancy_act);
            tv_peccancy_score = (TextView) itemView.findViewById(R.id.tv_peccancy_score);
            tv_peccancy_amount = (TextView) itemView.findViewById(R.id.tv_peccancy_amount);
        }

        public void setData(PeccancyItemVo itemVo) {
            tv_peccancy_plate.setText(itemVo.getPlateNo());
            // equals is called on the constant, so a null status causes no NullPointerException
            // and simply matches neither case.
            if("0".equals(itemVo.getWeiZhangHandled())) {
                // Values other than "0" or "1" leave the status text as it was. On a recycled
                // holder, that is the previous record's label.
                tv_peccancy_status.setText("未处理");
            } else if("1".equals(itemVo.getWeiZhangHandled())) {
                tv_peccancy_status.setText("已处理");
            }
            tv_peccancy_name.setText(itemVo.getUserName());
            tv_peccancy_time.setText(itemVo.getWeiZhangTime());
            tv_peccancy_addr.setText(itemVo.getWeiZhangArea());
            tv_peccancy_code.setText(itemVo.getWeiZhangCode());
            tv_peccancy_act.setText(itemVo.getWeiZhangAct());
            // Points and fine are shown as given, with no formatting or units added.
            tv_peccancy_score.setText(itemVo.getFen());
            tv_peccancy_amount.setText(itemVo.getWeiZhangMoney());
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // With no listener set, a row tap does nothing.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
