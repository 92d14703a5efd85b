/*
 * Binds CauseGobackBean items to RecyclerView rows, writing each bean's name into tvName of
 * view_adapter_select_list_common, the layout also used by SelectDestinationAdapter.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.CauseGobackBean;

import java.util.List;

public class SelectGoBackReasonAdapter extends AbsRecyclerViewAdapter<CauseGobackBean> {

    public SelectGoBackReasonAdapter(List<CauseGobackBean> dataList) {
        super(dataList, R.layout.view_adapter_select_list_common);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, CauseGobackBean b, int position) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(b.getName());
    }
}
