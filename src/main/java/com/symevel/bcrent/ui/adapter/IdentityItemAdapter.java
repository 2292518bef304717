/*
 * Lists identity options by name in single-line rows and reports which one was tapped. Each row
 * shows IdentityDtlVo.getName(), and a tap passes the row's adapter position to the
 * OnIdentityItemClickListener that the holder was given at creation. A null list shows no rows.
 */
package com.symevel.bcrent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnIdentityItemClickListener;
import com.symevel.bcrent.model.user.identity.IdentityDtlVo;

import java.util.List;

public class IdentityItemAdapter extends RecyclerView.Adapter<IdentityItemAdapter.DefaultViewHolder> {

    private List<IdentityDtlVo> listDtlVos;
    private OnIdentityItemClickListener mOnItemClickListener;

    public IdentityItemAdapter(List<IdentityDtlVo> listDtlVos) {
        this.listDtlVos = listDtlVos;
    }

    public void setOnItemClickListener(OnIdentityItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        return listDtlVos == null ? 0 : listDtlVos.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_singleline_textview, parent, false));
        // Copied at creation, so the listener must be set before the list is first laid out. Later
        // changes do not reach existing holders.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.setData(listDtlVos.get(position).getName());
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_name;

        OnIdentityItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            // Looked up once per holder and reused across rebinds.
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public void setData(String name) {
            tv_name.setText(name);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The listener receives an index, not the item, so it has to resolve that index
                // against the same list this adapter shows.
                mOnItemClickListener.onIdentityItemClick(getAdapterPosition());
            }
        }
    }
}
