/*
 * Binds a list of AreaBean items to RecyclerView rows using the shared
 * view_adapter_select_list_common layout, writing each bean's name into tvName; no other field of
 * the bean is shown.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.AreaBean;

import java.util.List;

public class SelectDestinationAdapter extends AbsRecyclerViewAdapter<AreaBean> {

    public SelectDestinationAdapter(List<AreaBean> dataList) {
        super(dataList, R.layout.view_adapter_select_list_common);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, AreaBean b, int position) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(b.getName());
    }
}
