/*
 * Shows top-up history records in rows inflated from item_topup_history, each with its creation
 * time and its gold and silver bean amounts copied as text. The adapter hands its click listener
 * to each holder when the holder is created. A tap on a row reports that row's adapter position to
 * the listener, and a null list gives an empty view.
 */
package com.symevel.bcrent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.topup.TopupItemVo;

import java.util.List;

public class TopuptemAdapter extends RecyclerView.Adapter<TopuptemAdapter.DefaultViewHolder> {

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created to reach them;
     * while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<TopupItemVo> listDtlVos;

    public TopuptemAdapter(List<TopupItemVo> listDtlVos) {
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
    public TopuptemAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopuptemAdapter.DefaultViewHolder viewHolder = new TopuptemAdapter.DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topup_history, parent, false));
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TopuptemAdapter.DefaultViewHolder holder, int position) {
        // position is always below getItemCount, so the list is non-null whenever a row is bound.
        holder.setData(listDtlVos.get(position));
    }

    /**
     * Looks up the three TextViews once when the row is inflated and reuses them on every rebind.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        TextView tv_item_topup_history_date;
        TextView tv_item_topup_history_gold;
        TextView tv_item_topup_history_silver;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_item_topup_history_date = (TextView) itemView.findViewById(R.id.tv_item_topup_history_date);
            tv_item_topup_history_gold = (TextView) itemView.findViewById(R.id.tv_item_topup_history_gold);
            tv_item_topup_history_silver = (TextView) itemView.findViewById(R.id.tv_item_topup_history_silver);

        }

        public void setData(TopupItemVo itemVo) {
            tv_item_topup_history_date.setText(itemVo.getCreateTime());
            tv_item_topup_history_gold.setText(itemVo.getGoldBeans());
            tv_item_topup_history_silver.setText(itemVo.getSilverBeans());
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The current adapter position is reported, not the bound one, so the index
                // matches the row's place after any moves.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
