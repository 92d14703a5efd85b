/*
 * Binds ExpcomBean names into the tv_expcom text of view_adapter_select_dialog rows for a
 * RecyclerView, the same layout and view that the mobile and string dialog adapters fill with
 * plain strings.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

import java.util.List;

public class SelectExpressDialogRecycleAdapter extends AbsRecyclerViewAdapter<ExpcomBean> {

    public SelectExpressDialogRecycleAdapter(List<ExpcomBean> dataList) {
        super(dataList, R.layout.view_adapter_select_dialog);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ExpcomBean expcomBean, int position) {
        TextView tvExpcomName = holder.getView(R.id.tv_expcom);
        tvExpcomName.setText(expcomBean.getName());
    }
}
