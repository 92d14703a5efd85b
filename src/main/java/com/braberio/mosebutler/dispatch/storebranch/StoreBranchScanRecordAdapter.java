/*
 * Fills each row of the scan-record list with a serial number, the waybill number and the
 * receiver's mobile. The row backgrounds alternate between two colours.
 */
package com.braberio.mosebutler.dispatch.storebranch;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.StoreBranchEntity;

import java.util.List;

public class StoreBranchScanRecordAdapter extends AbsRecyclerViewAdapter<StoreBranchEntity> {


    public StoreBranchScanRecordAdapter(List<StoreBranchEntity> dataSource) {
        super(dataSource, R.layout.view_adapter_store_put_records);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, StoreBranchEntity data, int position) {
        TextView tvSeralNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcoude = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);

        // Numbers count down from the total: with 5 items, position 0 shows 5 and position 4 shows
        // 1, so the first row carries the highest number.
        tvSeralNumber.setText(getItemCount() - position + "");
        tvBarcoude.setText(data.getMailno());
        tvPhone.setText(data.getReceiver_mobile());

        // Even positions get white and odd positions get record_bg_color. For example, rows 0 and
        // 2 are white and row 1 is tinted.
        if (position % 2 == 0) { //奇偶行交替背景颜色
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }

    }
}
