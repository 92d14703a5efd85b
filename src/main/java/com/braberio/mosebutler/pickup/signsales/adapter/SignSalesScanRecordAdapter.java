/*
 * Lists SignSalesEntity scan records, showing a countdown serial number and the mail number on
 * each row, with the row background alternating by position.
 */
package com.braberio.mosebutler.pickup.signsales.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.SignSalesEntity;

import java.util.List;

public class SignSalesScanRecordAdapter extends AbsRecyclerViewAdapter<SignSalesEntity> {
    public SignSalesScanRecordAdapter(List<SignSalesEntity> list) {
        super(list, R.layout.view_adapter_common_records);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, SignSalesEntity itemData, int position) {
        TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);

        // Numbers count down from the top: with 5 items, position 0 shows 5 and position 4 shows
        // 1, so the first row carries the total count.
        tvSerialNumber.setText("" + (getItemCount() - position));
        tvBarcode.setText(itemData.getMailno());

        // Even positions get white and odd positions get the record colour, so rows 0, 2 and 4 are
        // white.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
