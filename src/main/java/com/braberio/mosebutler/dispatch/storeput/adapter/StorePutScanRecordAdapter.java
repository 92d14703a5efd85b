/*
 * Binds scan records into numbered rows that show the mail number and receiver mobile, with
 * backgrounds alternating by position.
 */
package com.braberio.mosebutler.dispatch.storeput.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.DjSjEntity;

import java.util.List;

public class StorePutScanRecordAdapter extends AbsRecyclerViewAdapter<DjSjEntity> {

    public StorePutScanRecordAdapter(List<DjSjEntity> items) {
        super(items, R.layout.view_adapter_store_put_records);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, DjSjEntity item, final int position) {

        TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);

        // Numbers count down from the item count. With 5 items, position 0 shows 5 and position 4
        // shows 1, so the top row carries the highest number.
        tvSerialNumber.setText((getItemCount() - position) + "");
        tvBarcode.setText(item.getMailno());
        tvPhone.setText(item.getReceiver_mobile());

        // Even positions get white and odd positions get record_bg_color; both branches set a
        // background because row views are recycled.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
