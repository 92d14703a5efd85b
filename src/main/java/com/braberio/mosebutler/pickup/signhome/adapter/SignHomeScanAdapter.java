/*
 * Shows each saved SmSjEntity as a numbered row with its waybill number, using alternating
 * background colours.
 */
package com.braberio.mosebutler.pickup.signhome.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.SmSjEntity;

import java.util.List;

public class SignHomeScanAdapter extends AbsRecyclerViewAdapter<SmSjEntity> {

    public SignHomeScanAdapter(List<SmSjEntity> data) {
        super(data, R.layout.view_adapter_common_records);
    }

    @Override
    protected void convert(final RecyclerViewHolder holder, final SmSjEntity data, final int position) {
        TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);

        //记录序号不能使用position参数，因为新添加的记录只能放在头部
        tvSerialNumber.setText((getItemCount() - position) + "");
        tvBarcode.setText(data.getMailno());
        // Even positions get white and odd positions get record_bg_color, so the stripes follow
        // position rather than the record.
        if (position % 2 == 0) {//偶数位
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {//奇数位
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }

}
