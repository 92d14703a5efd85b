/*
 * Fills each statistics row with a business name, its total and its unsent count, and stripes the
 * backgrounds by position. When the stored branch owner is "flow", the WaiPaiJianDaoJian row shows
 * a fixed label in place of its business name.
 */
package com.braberio.mosebutler.morefunc.record.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.entity.BizStaticsEntity;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.List;

public class RecordStaticsAdapter extends AbsRecyclerViewAdapter<BizStaticsEntity> {

    public RecordStaticsAdapter(List<BizStaticsEntity> dataList) {
        super(dataList, R.layout.view_adapter_record_statics);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, BizStaticsEntity data, int index) {
        TextView tvBizName = holder.getView(R.id.tv_biz_name);
        TextView tvBizTotal = holder.getView(R.id.tv_biz_total);
        TextView tvBizUnsendCount = holder.getView(R.id.tv_biz_unsend_count);

        // The preference is read on every bind, so a changed owner value appears at the next
        // rebind without building a new adapter.
        String branchOwner = MbPreferences.getInstance().getBranchOwner();
        String bizName = data.getBizName();
        if ("flow".equals(branchOwner) && data.getBizEnum() == BizEnum.WaiPaiJianDaoJian) {
            bizName = "派件扫描";
        }

        tvBizName.setText(bizName);
        tvBizTotal.setText("" + data.getBizTotal());
        tvBizUnsendCount.setText("" + data.getBizUnSendCount());

        // index + 1 is even only for odd indexes: index 0 gives 1 and stays white, while index 1
        // gives 2 and gets record_bg_color.
        if ((index + 1) % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        }
    }
}
