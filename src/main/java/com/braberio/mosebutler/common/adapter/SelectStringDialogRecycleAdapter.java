/*
 * Shows each string of the list in the tv_expcom text of view_adapter_select_dialog rows, with
 * code matching SelectMobileDialogRecycleAdapter apart from the parameter name.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;

import java.util.List;

public class SelectStringDialogRecycleAdapter extends AbsRecyclerViewAdapter<String> {

    public SelectStringDialogRecycleAdapter(List<String> dataList) {
        super(dataList, R.layout.view_adapter_select_dialog);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, String s, int position) {
        TextView tvExpcomName = holder.getView(R.id.tv_expcom);
        tvExpcomName.setText(s);
    }
}
