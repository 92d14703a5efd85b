/*
 * Renders each TjDjEntity scan record as a row showing a sequence number, the waybill number and
 * the express company name, looking the name up by code in ExpcomDao on every bind. Row
 * backgrounds alternate by position.
 */
package com.braberio.mosebutler.dispatch.gobackin.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.db.entity.TjDjEntity;

import java.util.List;

public class GoBackScanRecordAdapter extends AbsRecyclerViewAdapter<TjDjEntity> {

    public GoBackScanRecordAdapter(List<TjDjEntity> mDataList) {
        super(mDataList, R.layout.view_adapter_goback_scan_record);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, TjDjEntity dataEntity, int position) {
        TextView tvId = (TextView) holder.getView(R.id.tv_id);
        TextView tvBarcode = (TextView) holder.getView(R.id.tv_barcode);
        TextView tvExpcom = (TextView) holder.getView(R.id.tv_expcom_name);

        // Numbers count down from the top, so the newest records, which sit first, get the highest
        // numbers; with 3 items, position 0 shows 3 and position 2 shows 1.
        tvId.setText(getItemCount() - position + "");
        tvBarcode.setText(dataEntity.getMailno());

        String expcomName = ExpcomDao.get().queryNameByCode(dataEntity.getExpcom());
        tvExpcom.setText(expcomName);

        // Even positions get white and odd positions get record_bg_color, which gives striped
        // rows.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
