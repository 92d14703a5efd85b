/*
 * Shows each YkEntity as a row of a record list, with a serial number that counts down, the mail
 * number, and backgrounds that alternate between white and the record color.
 */
package com.braberio.mosebutler.dispatch.storemove.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.YkEntity;

import java.util.List;

public class StoreMoveScanAdapter extends AbsRecyclerViewAdapter<YkEntity> {

    public StoreMoveScanAdapter(List<YkEntity> data) {
        super(data, R.layout.view_adapter_common_records);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, YkEntity item, int position) {

        TextView tvSerialNumber = holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = holder.getView(R.id.tvBarcode);

        // Serial numbers run newest-first. With 5 items, position 0 shows 5 and position 4 shows
        // 1. This fits a list that keeps its newest entry at index 0.
        tvSerialNumber.setText((getItemCount() - position) + "");
        tvBarcode.setText(item.getMailno());

        // Even positions are white and odd positions use record_bg_color, which gives the striped
        // look.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));

        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
