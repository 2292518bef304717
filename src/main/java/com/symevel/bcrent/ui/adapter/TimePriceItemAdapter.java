/*
 * Shows time periods and their prices from ChangePeriodsVo records in rows inflated from
 * item_time_price; the rows take no clicks, and a null list counts as empty.
 */
package com.symevel.bcrent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.ChangePeriodsVo;

import java.text.DecimalFormat;
import java.util.List;

public class TimePriceItemAdapter extends RecyclerView.Adapter<TimePriceItemAdapter.DefaultViewHolder> {

    private List<ChangePeriodsVo> listDtlVos;

    public TimePriceItemAdapter(List<ChangePeriodsVo> listDtlVos) {
        this.listDtlVos = listDtlVos;
    }

    @Override
    public int getItemCount() {
        return listDtlVos == null ? 0 : listDtlVos.size();
    }

    @Override
    public TimePriceItemAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_time_price, parent, false));
    }

    @Override
    public void onBindViewHolder(TimePriceItemAdapter.DefaultViewHolder holder, int position) {
        holder.setData(listDtlVos.get(position));
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder has its own formatter, which always gives two decimals and at least one
         * integer digit.
         */
        DecimalFormat df = new DecimalFormat("#0.00");

        TextView tv_time;
        TextView tv_price;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }

        public void setData(ChangePeriodsVo changePeriodsVo) {

            String startTime = changePeriodsVo.getStartTime();
            // Shows the text after the first space of startTime, so "day 08:00" shows "08:00";
            // with no space, indexOf gives -1 and the whole string is shown.
            tv_time.setText(startTime.substring(startTime.indexOf(" ") + 1));
            if (!TextUtils.isEmpty(changePeriodsVo.getPrices())) {
                // The stored price is multiplied by 60 before display, so "0.5" becomes 30.0 and
                // shows as "30.00"; a null or empty price leaves the price text unchanged.
                Double price = Double.parseDouble(changePeriodsVo.getPrices()) * 60;
                tv_price.setText(df.format(price));
            }

        }
    }
}
