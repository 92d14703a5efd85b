/*
 * Shows one courier company name per list row, filling the name from ExpcomDao on the bean itself.
 */
package com.braberio.mosebutler.pickup.todaydispatch.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;

import java.util.List;

public class SelectBatchSignExpcomAdapter extends AbsCommonAdapter<TodayDispatchBean> {

    public SelectBatchSignExpcomAdapter(List<TodayDispatchBean> list) {
        super(list, R.layout.view_select_batch_sign_expcom);
    }

    @Override
    public void convert(final ViewHolder holder, final TodayDispatchBean bean, int position) {
        TextView tvExpcom = (TextView) holder.getView(R.id.tvName);

        // Position 0 keeps whatever name its bean already carries. Every other row looks up its
        // name by company code on each bind and stores it back into the bean.
        if (position != 0) {
            String expcomCode = bean.getExpcom();
            String name = ExpcomDao.get().queryNameByCode(expcomCode);
            bean.setExpcomName(name);
        }

        tvExpcom.setText(bean.getExpcomName());
    }
}
