/*
 * Binds each CsQjEntity to a view_adapter_sign_scan_record row that shows its mail number on
 * alternating row backgrounds.
 */
package com.braberio.mosebutler.pickup.signshop.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.CsQjEntity;

import java.util.List;

public class SignScanRecordAdapter extends AbsRecyclerViewAdapter<CsQjEntity> {

    public SignScanRecordAdapter(List<CsQjEntity> lists) {
        super(lists, R.layout.view_adapter_sign_scan_record);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, CsQjEntity item, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        tvName.setText(item.getMailno());
        // Even positions get white and odd ones get color_F5FCFB; both branches set a colour so a
        // recycled row never keeps the colour of its previous position.
        if (position % 2 == 0){
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        }else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.color_F5FCFB));
        }
    }
}
