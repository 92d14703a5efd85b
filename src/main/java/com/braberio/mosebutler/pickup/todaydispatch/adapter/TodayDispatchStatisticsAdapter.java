/*
 * Shows each company's statistics row, with name, total, signed and unsigned counts from a
 * TodayDispatchStatisticsBean. Rows alternate between two background colours.
 */
package com.braberio.mosebutler.pickup.todaydispatch.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.pickup.todaydispatch.bean.TodayDispatchStatisticsBean;

import java.util.List;

public class TodayDispatchStatisticsAdapter extends AbsRecyclerViewAdapter<TodayDispatchStatisticsBean> {
    public TodayDispatchStatisticsAdapter(List<TodayDispatchStatisticsBean> list) {
        super(list, R.layout.view_adapter_today_dispatch_statistics);
    }

    @Override
    protected void convert(AbsRecyclerViewAdapter<TodayDispatchStatisticsBean>.RecyclerViewHolder holder,
                           TodayDispatchStatisticsBean bean, int position) {
        TextView tvExpcom = (TextView) holder.getView(R.id.tv_expcom);
        TextView tvTotal = (TextView) holder.getView(R.id.tv_total);
        TextView tvSignedNum = (TextView) holder.getView(R.id.tv_sign_count);
        TextView tvUnSignedNum = (TextView) holder.getView(R.id.tv_unsign_count);

        // The company field already holds the display name resolved in the activity, so no lookup
        // happens here.
        tvExpcom.setText(bean.getExpcom());
        // Appending "" turns each count into text before it goes into the TextView.
        tvTotal.setText(bean.getTotal() + "");
        tvSignedNum.setText(bean.getSignCount() + "");
        tvUnSignedNum.setText(bean.getUnSignCount() + "");


        // Even positions get white and odd positions get record_bg_color, the same scheme as the
        // other record lists.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
