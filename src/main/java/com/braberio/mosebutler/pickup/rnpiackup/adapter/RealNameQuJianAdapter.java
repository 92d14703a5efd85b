/*
 * Binds each InCheckBean row into the pickup list layout, showing the waybill number, the pickup
 * code and the courier company name. The name is looked up by code through ExpcomDao, and the raw
 * code is shown if the lookup throws. The row background switches between two selector drawables
 * depending on the bean's flag.
 */
package com.braberio.mosebutler.pickup.rnpiackup.adapter;

import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.InCheckBean;

import java.util.List;

public class RealNameQuJianAdapter extends AbsCommonAdapter<InCheckBean> {
    
    public RealNameQuJianAdapter(List<InCheckBean> dataList) {
        super(dataList, R.layout.view_adapter_passwd_pickup_incheck);
    }

    @Override
    public void convert(ViewHolder holder, InCheckBean bean, int position) {
        TextView tv_yundanhao = (TextView) holder.getView(R.id.tv_yundanhao);       //运单号
        TextView tv_qujianma = (TextView) holder.getView(R.id.tv_qujianma);         //取件码
        TextView tv_expcom = (TextView) holder.getView(R.id.tv_expcom);             //快递公司

        tv_yundanhao.setText(bean.getMailno());
        tv_qujianma.setText(bean.getPass());
        try {
            tv_expcom.setText(ExpcomDao.get().queryNameByCode(bean.getExpcom()));
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the raw courier code so the row still shows something when the name
            // lookup throws.
            tv_expcom.setText(bean.getExpcom());
        }


        // Only the exact string "1" selects the list2 drawable. Every other flag value, blank or
        // not, falls to the listi drawable.
        if (!StringUtils.isBlank(bean.getFlag()) && bean.getFlag().equals("1")) {
            holder.getConvertView().setBackgroundResource(R.drawable.select_passwd_qujian_list2);
        } else {
            holder.getConvertView().setBackgroundResource(R.drawable.select_passwd_qujian_listi);
        }
    }
}
