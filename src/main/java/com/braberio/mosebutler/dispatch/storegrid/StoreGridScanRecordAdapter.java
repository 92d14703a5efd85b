/*
 * Renders GkSjEntity records into the view_adapter_store_put_records row layout. Each row shows a
 * serial number counting down, the mailno and the receiver mobile, on backgrounds that alternate
 * by position.
 */
package com.braberio.mosebutler.dispatch.storegrid;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.GkSjEntity;

import java.util.List;

public class StoreGridScanRecordAdapter extends AbsRecyclerViewAdapter<GkSjEntity> {
    public StoreGridScanRecordAdapter(List<GkSjEntity> dataList) {
        super(dataList, R.layout.view_adapter_store_put_records);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, GkSjEntity item, int position) {
        TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
        // Numbers rows in reverse: with 5 items, position 0 shows 5 and position 4 shows 1.
        tvSerialNumber.setText(getItemCount() - position + "");
        tvBarcode.setText(item.getMailno());
        tvPhone.setText(item.getReceiver_mobile());
        // Even positions get white and odd positions get record_bg_color, so rows 0, 1, 2 read
        // white, tinted, white. Both branches set the background because recycled holders keep the
        // previous one.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
