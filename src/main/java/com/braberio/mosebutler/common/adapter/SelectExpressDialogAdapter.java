/*
 * List-view counterpart of SelectExpressDialogRecycleAdapter: an AbsCommonAdapter that puts each
 * ExpcomBean's name into tv_expcom of view_adapter_select_dialog rows, leaving the bean's other
 * fields unused.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

import java.util.List;

public class SelectExpressDialogAdapter extends AbsCommonAdapter<ExpcomBean> {

    public SelectExpressDialogAdapter(List<ExpcomBean> dataList) {
        super(dataList, R.layout.view_adapter_select_dialog);
    }

    @Override
    public void convert(ViewHolder holder, ExpcomBean item, int position) {
        TextView tvExpcomName = holder.getView(R.id.tv_expcom);
        tvExpcomName.setText(item.getName());
    }
}
