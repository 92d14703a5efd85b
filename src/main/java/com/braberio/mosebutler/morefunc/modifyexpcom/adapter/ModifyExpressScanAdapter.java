/*
 * Shows XgKdGsEntity records as list rows. Each row gets a serial number counting down, the
 * entity's mailno as its barcode text, and a background that alternates by position.
 */
package com.braberio.mosebutler.morefunc.modifyexpcom.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;

import java.util.List;

public class ModifyExpressScanAdapter extends AbsRecyclerViewAdapter<XgKdGsEntity> {

    public ModifyExpressScanAdapter(List<XgKdGsEntity> entities) {
        super(entities, R.layout.view_adapter_common_records);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, XgKdGsEntity data, int index) {
        TextView tvSerialNumber = holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = holder.getView(R.id.tvBarcode);

        // Numbers count down from the list size: with 5 items, index 0 shows 5 and index 4 shows
        // 1, so the newest entry at the top carries the highest number.
        tvSerialNumber.setText("" + (getItemCount() - index));
        tvBarcode.setText(data.getMailno());

        // Even indexes get white and odd ones record_bg_color, which gives striped rows.
        if (index % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
