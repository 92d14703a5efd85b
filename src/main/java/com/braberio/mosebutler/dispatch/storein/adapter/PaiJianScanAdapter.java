/*
 * Binds one scanned waybill row per item for a RecyclerView list: a descending serial number, the
 * waybill number, and the courier name looked up from the item's company code through ExpcomDao.
 * Row backgrounds alternate by position to stripe the list.
 */
package com.braberio.mosebutler.dispatch.storein.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.db.entity.WpjDjEntity;

import java.util.List;

public class PaiJianScanAdapter extends AbsRecyclerViewAdapter<WpjDjEntity> {
    public PaiJianScanAdapter(List<WpjDjEntity> listData) {
        super(listData, R.layout.view_adapter_biz_pj_scan);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, WpjDjEntity item, int position) {
        TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvExpcom = (TextView) holder.getView(R.id.tvExpcom);
        // Serial counts down from the list size; with 5 items, position 0 shows "5" and position 4
        // shows "1".
        tvSerialNumber.setText(getItemCount()-position+"");
        tvBarcode.setText(item.getMailno());
        // The name lookup runs on every bind, not once per item.
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(item.getExpcom()));
        // Even positions get white and odd positions get record_bg_color, so adjacent rows always
        // differ.
        if (position%2==0){
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        }else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
