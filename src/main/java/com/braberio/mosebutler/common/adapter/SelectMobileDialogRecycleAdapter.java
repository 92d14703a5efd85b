/*
 * Binds plain strings into the tv_expcom text of view_adapter_select_dialog rows; the view id is
 * shared with the ExpcomBean dialog adapters, and the local variable keeps their name.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;

import java.util.List;

public class SelectMobileDialogRecycleAdapter extends AbsRecyclerViewAdapter<String> {

    public SelectMobileDialogRecycleAdapter(List<String> dataList) {
        super(dataList, R.layout.view_adapter_select_dialog);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, String mobile, int position) {
        TextView tvExpcomName = holder.getView(R.id.tv_expcom);
        tvExpcomName.setText(mobile);
    }
}
