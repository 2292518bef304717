/*
 * Lists deposit refund records and lets the user act on each one. A row shows order number, real
 * amount and confirm time, and a cancel button is visible when the status is "1". Tapping cancel
 * reads the stored App-Token and calls the presenter's applyRefund with the record id and row
 * position. Tapping the second button opens CustomDialogActivity through DialogUtils with the
 * record id. The presenter and context are passed to setData on every bind, while the row-click
 * listener is copied into each holder at creation.
 */
package com.symevel.bcrent.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.deposit.DepositLogItemVo;
import com.symevel.bcrent.presenter.RefundPresenter;
import com.symevel.bcrent.ui.activity.CustomDialogActivity;
import com.symevel.bcrent.utils.DialogUtils;

import java.util.List;

public class RefundItemAdapter extends RecyclerView.Adapter<RefundItemAdapter.DefaultViewHolder> {

    private List<DepositLogItemVo> listDtlVos;
    private OnItemClickListener mOnItemClickListener;
    private RefundPresenter presenter;
    /**
     * Used by the click handlers to read shared preferences and to start the dialog activity.
     */
    private Context context;

    public RefundItemAdapter(List<DepositLogItemVo> listDtlVos, RefundPresenter presenter, Context context) {
        this.listDtlVos = listDtlVos;
        this.presenter = presenter;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listDtlVos == null ? 0 : listDtlVos.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_deposit_refund, parent, false));
        // Holders created before setOnItemClickListener keep a null listener and ignore row taps.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.setData(listDtlVos.get(position), presenter, context, position);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_refund_no;
        TextView tv_refund_amount;
        TextView tv_refund_time;
        TextView tv_refund_cancel;
        TextView tv_refund_imme;

        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_refund_no = (TextView) itemView.findViewById(R.id.tv_refund_no);
            tv_refund_amount = (TextView) itemView.findViewById(R.id.tv_refund_amount);
            tv_refund_time = (TextView) itemView.findViewById(R.id.tv_refund_time);
            tv_refund_cancel = (TextView) itemView.findViewById(R.id.tv_refund_cancel);
            tv_refund_imme = (TextView) itemView.findViewById(R.id.tv_refund_imme);
        }

        public void setData(final DepositLogItemVo itemVo, final RefundPresenter presenter, final Context context, final int position) {
            tv_refund_no.setText(itemVo.getOrderNO());
            tv_refund_amount.setText(itemVo.getRealAmount());
            tv_refund_time.setText(itemVo.getConfirmTime());
            // Only status "1" shows the cancel button. Any other status, including null, hides
            // both action buttons.
            if("1".equals(itemVo.getStatus())) {
                // 取消退款
                tv_refund_cancel.setVisibility(View.VISIBLE);
            } else {
                tv_refund_cancel.setVisibility(View.GONE);
                tv_refund_imme.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind, so each click acts on the record most recently
            // bound to this holder.
            tv_refund_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read at click time, not bind time, so a token saved after the
                    // list appeared is still picked up. If none is stored, getString returns the
                    // default given here.
                    String AppToken = context.getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
                    // position is the index captured at bind time and is not re-read when the
                    // click happens.
                    presenter.applyRefund(AppToken, itemVo.getId(), position);
                }
            });
            tv_refund_imme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the record id is passed to the dialog activity.
                    DialogUtils.intentActivity(context, CustomDialogActivity.class, itemVo.getId());
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Row taps report getAdapterPosition(), which can be RecyclerView.NO_POSITION
                // while a removal is waiting for layout.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
