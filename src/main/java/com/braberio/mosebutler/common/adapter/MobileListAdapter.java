/*
 * Fills item_mobile_list rows of an AbsCommonAdapter with strings from the list, showing each
 * string in tv_mobile.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.R;

import java.util.List;

public class MobileListAdapter extends AbsCommonAdapter<String> {
    public MobileListAdapter(List<String> dataList) {
        super(dataList, R.layout.item_mobile_list);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        TextView tv_mobile = holder.getView(R.id.tv_mobile);
        tv_mobile.setText(item);

        // Only the first row is marked selected and given focus; other rows have selected cleared
        // so that a view reused from row 0 does not stay selected.
        if (position == 0) {
            holder.getConvertView().setSelected(true);
            holder.getConvertView().setFocusable(true);
            holder.getConvertView().requestFocus();
        } else {
            holder.getConvertView().setSelected(false);
        }
    }
}
