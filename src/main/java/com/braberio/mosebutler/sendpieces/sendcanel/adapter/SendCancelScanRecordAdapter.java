package com.braberio.mosebutler.sendpieces.sendcanel.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.entity.JjQxEntity;

import java.util.List;

public class SendCancelScanRecordAdapter extends AbsRecyclerViewAdapter<JjQxEntity> {
  public SendCancelScanRecordAdapter(List<JjQxEntity> dataList) {
    super(dataList, R.layout.view_adapter_common_records);
  }

  @Override
  protected void convert(RecyclerViewHolder holder, JjQxEntity bean, int position) {
    TextView tvSerialNumber = (TextView) holder.getView(R.id.tvSerialNumber);
    TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);

    tvSerialNumber.setText(getItemCount() - position + "");
    tvBarcode.setText(bean.getMailno());

    if (position % 2 == 0) {
      holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
    } else {
      holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
    }
  }
}
