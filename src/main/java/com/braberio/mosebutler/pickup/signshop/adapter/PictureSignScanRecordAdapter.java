/*
 * Binds each picture-sign scan record to a view_adapter_picture_sign_scan_record row, showing its
 * mail number and a sequence number that counts down from the list size.
 */
package com.braberio.mosebutler.pickup.signshop.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.PictureSignEntity;

import java.util.List;

/**
 * 扫描记录
 */
public class PictureSignScanRecordAdapter extends AbsRecyclerViewAdapter<PictureSignEntity> {

    public PictureSignScanRecordAdapter(List<PictureSignEntity> lists) {
        super(lists, R.layout.view_adapter_picture_sign_scan_record);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, PictureSignEntity item, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvCount = (TextView) holder.getView(R.id.tvCount);

        // Rows are numbered from the end, so with 5 items position 0 shows 5 and position 4 shows
        // 1.
        String index = "" + (getItemCount() - position);
        tvCount.setText(index);

        tvName.setText(item.getMailno());
    }
}
