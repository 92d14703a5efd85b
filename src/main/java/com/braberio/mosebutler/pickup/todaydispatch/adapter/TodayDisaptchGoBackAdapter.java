/*
 * Lists go-back scan records, each showing a descending row number, its mail number and its
 * company name. Rows alternate between two background colours.
 */
package com.braberio.mosebutler.pickup.todaydispatch.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.db.entity.TjJjEntity;

import java.util.List;

public class TodayDisaptchGoBackAdapter extends AbsRecyclerViewAdapter<TjJjEntity> {

    public TodayDisaptchGoBackAdapter(List<TjJjEntity> list) {
        super(list, R.layout.view_adapter_goback_scan_record);
    }

    @Override
    protected void convert(AbsRecyclerViewAdapter<TjJjEntity>.RecyclerViewHolder holder, TjJjEntity entity, int position) {
        TextView tvId = (TextView) holder.getView(R.id.tv_id);
        TextView tvBarcode = (TextView) holder.getView(R.id.tv_barcode);
        TextView tvExpcom = (TextView) holder.getView(R.id.tv_expcom_name);

        // Numbering counts down: with 4 items, position 0 shows 4 and position 3 shows 1.
        tvId.setText((getItemCount() - position) + "");
        tvBarcode.setText(entity.getMailno());
        // One ExpcomDao lookup per bind turns the company code into a display name.
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(entity.getExpcom()));

        // Even positions get white and odd positions get record_bg_color.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
