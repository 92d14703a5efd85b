/*
 * Lists SMS recharge orders, showing each order's pay id, order time and payment status as text,
 * with the row background alternating by position. The status text comes from the shared
 * SmsRechargeOrderDao instance, which converts the order's pay status, so every row's wording
 * depends on its statusToString.
 */
package com.braberio.mosebutler.pickup.signsales.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.SmsRechargeOrderDao;
import com.braberio.mosebutler.data.db.res.SmsRechargeOrderBean;

import java.util.List;

public class SmsRechargeRecordAdapter extends AbsRecyclerViewAdapter<SmsRechargeOrderBean> {
    public SmsRechargeRecordAdapter(List<SmsRechargeOrderBean> list) {
        super(list, R.layout.view_adapter_sms_recharge);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, SmsRechargeOrderBean itemData, int position) {
        TextView tvOrderId = (TextView) holder.getView(R.id.tvOrderId);
        TextView tvOrderTime = (TextView) holder.getView(R.id.tvOrderTime);
        TextView tvOrderStatus = (TextView) holder.getView(R.id.tvOrderStatus);

        tvOrderId.setText(itemData.getPayId());
        tvOrderTime.setText(itemData.getOrderTime());
        // The adapter performs no mapping of its own; whatever statusToString returns for the pay
        // status is shown as it is.
        tvOrderStatus.setText(SmsRechargeOrderDao.get().statusToString(itemData.getPayStatus()));

        // Even positions get white and odd positions get the record colour; for example, rows 1
        // and 3 use record_bg_color.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
