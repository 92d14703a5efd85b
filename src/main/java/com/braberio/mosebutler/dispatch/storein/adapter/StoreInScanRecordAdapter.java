/*
 * Binds store-in record rows showing a serial number, the waybill number and the receiver's mobile
 * number, with alternating row backgrounds.
 */
package com.braberio.mosebutler.dispatch.storein.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.WpjDjEntity;

import java.util.List;

public class StoreInScanRecordAdapter extends AbsRecyclerViewAdapter<WpjDjEntity> {
    public StoreInScanRecordAdapter(List<WpjDjEntity> listData) {
        super(listData,R.layout.view_adapter_store_in_records);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, WpjDjEntity item, int position) {
        TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
        // Numbering counts down, so with 3 records the rows read 3, 2, 1 from top to bottom.
        tvSerialNumber.setText(getItemCount()-position+"");
        tvBarcode.setText(item.getMailno());
        tvPhone.setText(item.getReceiver_mobile());
        // Even rows are white and odd rows use record_bg_color.
        if (position%2==0){
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        }else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
