/*
 * Fills each row layout with one local record, writing its barcode and scan time into two marquee
 * text views and striping rows by position.
 */
package com.braberio.mosebutler.morefunc.localquery.adapter;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.view.MarqueeTextView;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.entity.LocalSqlDataEntity;

import java.util.List;

public class QueryLocalSqlAdapter extends AbsRecyclerViewAdapter<LocalSqlDataEntity> {

    public QueryLocalSqlAdapter(List<LocalSqlDataEntity> datas) {
        super(datas, R.layout.view_adapter_query_local_sql);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, LocalSqlDataEntity data, int position) {
        MarqueeTextView tvBarcode = (MarqueeTextView) holder.getView(R.id.tvBarcode);
        MarqueeTextView tvScanTime = (MarqueeTextView) holder.getView(R.id.tvScanTime);

        tvBarcode.setText(data.getBarcode());
        tvScanTime.setText(data.getScanTime());

        // Even positions (0, 2, 4 …) get white and odd ones get record_bg_color; both branches set
        // a colour, so a reused row never keeps the stripe from its previous position.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));// 设置背景色
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));// 设置背景色
        }
    }


}
