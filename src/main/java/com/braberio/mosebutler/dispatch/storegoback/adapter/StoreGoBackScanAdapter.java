/*
 * Renders each saved CqFjEntity as a numbered row showing its mail number, using the shared
 * records row layout. Numbering counts down from the item count, so a list kept newest first puts
 * the highest number at the top. Rows alternate between two background colors according to their
 * position.
 */
package com.braberio.mosebutler.dispatch.storegoback.adapter;

import android.content.Context;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.CqFjEntity;

import java.util.List;

public class StoreGoBackScanAdapter extends AbsRecyclerViewAdapter<CqFjEntity> {

    private Context context;

    public StoreGoBackScanAdapter(Context context, List<CqFjEntity> list) {
        super(list, R.layout.view_adapter_common_records);
        this.context=context;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, CqFjEntity entity, int position) {
        TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        // With five items, position 0 shows 5 and position 4 shows 1.
        tvSerialNumber.setText(""+(getItemCount()-position));
        tvBarcode.setText(entity.getMailno());
        // Positions 0, 2, 4 and so on get white, starting with the first row; the others get
        // record_bg_color.
        if (position % 2 == 0) {//奇数行背景色
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        } else {//偶数行背景色
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
