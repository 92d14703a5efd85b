/*
 * Shows each TjJjEntity as one row of view_adapter_common_records with a serial number and its
 * mail number, alternating white and record_bg_color backgrounds by position.
 */
package com.braberio.mosebutler.dispatch.gobackout.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.TjJjEntity;

import java.util.List;

public class TuiJianJiaoJieScanAdapter extends AbsRecyclerViewAdapter<TjJjEntity> {
    public TuiJianJiaoJieScanAdapter(List<TjJjEntity> recordList) {
        super(recordList, R.layout.view_adapter_common_records);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, TjJjEntity item, int position) {
        TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);

        // Numbers count down from the top: with 3 items, position 0 shows 3 and position 2 shows
        // 1, so with newest-first insertion the oldest record shows 1.
        tvSerialNumber.setText(getItemCount() - position + "");
        tvBarcode.setText(item.getMailno());

        // Even positions, including the first row, get white.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
