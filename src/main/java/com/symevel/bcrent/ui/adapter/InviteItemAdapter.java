/*
 * Shows invitation records in a RecyclerView. Each row holds the invited user, the silver-bean
 * amount and a date, and a tap on the row passes its adapter position to an OnItemClickListener.
 * The date is the authentication time when one is present and the registration time otherwise. The
 * listener is handed to each holder as the holder is created.
 */
package com.symevel.bcrent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.invite.RecordItemVo;

import java.util.List;

public class InviteItemAdapter extends RecyclerView.Adapter<InviteItemAdapter.DefaultViewHolder> {

    private List<RecordItemVo> listDtlVos;
    private OnItemClickListener mOnItemClickListener;

    public InviteItemAdapter(List<RecordItemVo> listDtlVos) {
        this.listDtlVos = listDtlVos;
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
                .inflate(R.layout.item_invite, parent, false));
        // Set the listener before rows are created, since existing holders keep the one they got.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.setData(listDtlVos.get(position));
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_invite_name;
        TextView tv_invite_beans;
        TextView tv_invite_date;

        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_invite_name = (TextView) itemView.findViewById(R.id.tv_invite_name);
            tv_invite_beans = (TextView) itemView.findViewById(R.id.tv_invite_beans);
            tv_invite_date = (TextView) itemView.findViewById(R.id.tv_invite_date);
        }

        public void setData(RecordItemVo itemVo) {
            tv_invite_name.setText(itemVo.getRegisterUser());
            tv_invite_beans.setText(itemVo.getSilverBeans());
            // An empty or null authentication time falls back to the registration time, and any
            // non-empty authentication time wins. Because one branch always sets the text, a
            // recycled row never keeps the previous record's date.
            if(TextUtils.isEmpty(itemVo.getAuthenticeTime())) {
                tv_invite_date.setText(itemVo.getRegisterTime());
            } else {
                tv_invite_date.setText(itemVo.getAuthenticeTime());
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition() may be RecyclerView.NO_POSITION (-1) while a removal is
                // waiting for layout.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
