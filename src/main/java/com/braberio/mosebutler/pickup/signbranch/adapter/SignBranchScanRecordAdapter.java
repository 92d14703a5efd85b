/*
 * Shows the scanned records as recycler rows with a reverse serial number, mail number and
 * receiver mobile, striped by position.
 */
package com.braberio.mosebutler.pickup.signbranch.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.HjQjEntity;

import java.util.List;

public class SignBranchScanRecordAdapter extends AbsRecyclerViewAdapter<HjQjEntity> {

    public SignBranchScanRecordAdapter(List<HjQjEntity> datas) {
        super(datas, R.layout.view_adapter_sign_branch_records);
    }

    @Override
    protected void convert(RecyclerViewHolder viewHolder, HjQjEntity entity, int position) {
        TextView tvBarcode = viewHolder.getView(R.id.tvSerialNumber);
        TextView tvExpress = viewHolder.getView(R.id.tvBarcode);
        TextView tvPhone = viewHolder.getView(R.id.tvPhone);

        // Numbers run downward from the item count: with 5 items, position 0 shows 5 and position
        // 4 shows 1.
        tvBarcode.setText(getItemCount() - position + "");
        tvExpress.setText(entity.getMailno());
        tvPhone.setText(entity.getReceiver_mobile());

        // Both branches set a colour because held row views are rebound to other positions.
        if (position % 2 == 0) {
            viewHolder.itemView.setBackgroundDrawable(viewHolder.itemView.getResources().getDrawable(R
                    .color.white));
        } else {
            viewHolder.itemView.setBackgroundDrawable(viewHolder.itemView.getResources().getDrawable(R
                    .color.record_bg_color));
        }
    }
}
