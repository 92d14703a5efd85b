/*
 * Fills each scanned-in record row with a countdown serial number, the mail number and the
 * sender's mobile, and alternates row backgrounds by position.
 */
package com.braberio.mosebutler.sendpieces.sendin.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.MdJjEntity;

import java.util.List;

public class SendInScanRecordAdapter extends AbsRecyclerViewAdapter<MdJjEntity> {
  public SendInScanRecordAdapter(List<MdJjEntity> dataList) {
    super(dataList, R.layout.view_adapter_store_put_records);
  }

  @Override
  protected void convert(RecyclerViewHolder holder, MdJjEntity bean, int position) {
    TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
    TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
    TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);

    // Numbers count down from the top row, so the first row gets the largest number: with 5 items,
    // position 0 shows 5 and position 4 shows 1. Adding the empty string turns the int into text.
    tvSerialNumber.setText(getItemCount() - position + "");
    tvBarcode.setText(bean.getMailno());
    tvPhone.setText(bean.getSender_mobile());

    // Even positions get white and odd positions get record_bg_color, which gives alternating
    // stripes.
    if (position % 2 == 0) {
      holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
    } else {
      holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
    }
  }
}
