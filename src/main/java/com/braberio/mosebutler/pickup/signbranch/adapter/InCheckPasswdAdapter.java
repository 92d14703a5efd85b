/*
 * Binds each parcel row to its mail number, its pickup code and a courier company name looked up
 * by code, then colours the row by whether its position is even or odd.
 */
package com.braberio.mosebutler.pickup.signbranch.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.InCheckBean;

import java.util.List;

public class InCheckPasswdAdapter extends AbsCommonAdapter<InCheckBean> {
    public InCheckPasswdAdapter(List<InCheckBean> datas) {
        super(datas, R.layout.view_adapter_qujianma_list);
    }

    @Override
    public void convert(ViewHolder viewHolder, InCheckBean bean, int position) {
        TextView tvBarcode = viewHolder.getView(R.id.tvBarcode);
        TextView tvPickupCode = viewHolder.getView(R.id.tvPickupCode);
        TextView tvExpcom = viewHolder.getView(R.id.tvExpcom);
        tvBarcode.setText(bean.getMailno());
        tvPickupCode.setText(bean.getPass());
        // The name is looked up in the database on every bind, so scrolling back to a row repeats
        // the query.
        tvExpcom.setText(ExpcomDao.get().queryNameByCode(bean.getExpcom()));
        // Position 0, 2, 4 get white and 1, 3, 5 get record_bg_color. Both branches set a colour
        // so that a recycled row view never keeps the colour of its previous position.
        if (position % 2 == 0) {
            viewHolder.getConvertView().setBackgroundDrawable(viewHolder.getConvertView().getResources().getDrawable(R.color.white));
        } else {
            viewHolder.getConvertView().setBackgroundDrawable(
                    viewHolder.getConvertView().getResources().getDrawable(R.color.record_bg_color));
        }
    }
}
