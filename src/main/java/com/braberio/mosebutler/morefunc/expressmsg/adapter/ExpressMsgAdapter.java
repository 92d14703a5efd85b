/*
 * Fills each express-message row with the waybill barcode, the type's display name looked up
 * through ExpressMsgDao and a read or unread label, and stripes the rows by position.
 */
package com.braberio.mosebutler.morefunc.expressmsg.adapter;

import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;

import java.util.List;

public class ExpressMsgAdapter extends AbsRecyclerViewAdapter<ExpressMsgBean> {

    public ExpressMsgAdapter(List<ExpressMsgBean> data) {
        super(data, R.layout.view_adapter_express_msg);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ExpressMsgBean bean, int position) {
        TextView tvBarcode = (TextView) holder.getView(R.id.tv_barcode);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvReadStatus = (TextView) holder.getView(R.id.tv_read_status);

        tvBarcode.setText(bean.getMailno());
        tvType.setText(ExpressMsgDao.get().getExpressTypeName(bean.getType()));

        // Only the exact value "Y" shows the read label; null, blank or any other value, such as
        // "N" or "y", shows unread.
        String readStatus = bean.getReadStatus();
        if(StringUtils.isNotBlank(readStatus) && readStatus.equals("Y")) {
            tvReadStatus.setText("已读");
        }else {
            tvReadStatus.setText("未读");
        }

        // Even positions get white and odd ones record_bg_color, so positions 0, 1 and 2 come out
        // white, tinted, white.
        if(position % 2 == 0){
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.white));
        }else{
            holder.itemView.setBackgroundDrawable(holder.itemView.getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
