/*
 * Shows a dispatch item's mail number, company name and an optional status tag from ExpressMsgDao.
 * Rows alternate between two background colours.
 */
package com.braberio.mosebutler.pickup.todaydispatch.adapter;

import android.view.View;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;

import java.util.List;

public class TodayDispatchBeanStatisticsAdapter extends AbsRecyclerViewAdapter<TodayDispatchBean> {


    public TodayDispatchBeanStatisticsAdapter(List<TodayDispatchBean> list) {
        super(list, R.layout.view_adapter_today_dispatch_signed_statistics);
    }


    @Override
    protected void convert(AbsRecyclerViewAdapter<TodayDispatchBean>.RecyclerViewHolder holder, TodayDispatchBean todayDispatchBean, int position) {
        TextView tvMailno = (TextView) holder.getView(R.id.tv_mailno);
        TextView tvExpcom = (TextView) holder.getView(R.id.tv_expcom);
        TextView tvMailnoStatus = (TextView) holder.getView(R.id.tv_mailno_status);

        tvMailno.setText(todayDispatchBean.getMailno());
        // One ExpcomDao lookup per bind maps the company code to its name.
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(todayDispatchBean.getExpcom()));

        // Even positions get white and odd positions get record_bg_color.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }

        // Runs one ExpressMsgDao query per bind, keyed by mail number. Only the types collect,
        // goback and receiver_pay produce a label.
        String status = "";
        ExpressMsgBean statusBean = ExpressMsgDao.get().queryByBarcode(todayDispatchBean.getMailno());
        if (statusBean != null) {
            switch (statusBean.getType()) {
                case "collect":
                    status = "代收货款件";
                    break;
                case "goback":
                    status = "拦截件";
                    break;
                case "receiver_pay":
                    status = "到付件";
                    break;
            }
        }
        // A blank status both empties and hides the view. A recycled row that showed a label
        // before therefore does not keep it.
        if (StringUtils.isBlank(status)) {
            tvMailnoStatus.setText("");
            tvMailnoStatus.setVisibility(View.GONE);
        } else {
            tvMailnoStatus.setText(status);
            tvMailnoStatus.setVisibility(View.VISIBLE);
        }
    }
}
