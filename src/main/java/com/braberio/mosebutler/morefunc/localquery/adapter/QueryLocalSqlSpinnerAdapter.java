/*
 * Lists business types in the platform's one-line list item layout, showing each type's getBizName
 * text in the built-in text1 view.
 */
package com.braberio.mosebutler.morefunc.localquery.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.enums.BizEnum;

import java.util.List;

public class QueryLocalSqlSpinnerAdapter extends AbsCommonAdapter<BizEnum> {

    public QueryLocalSqlSpinnerAdapter(List<BizEnum> datas) {
        super(datas, android.R.layout.simple_list_item_1);
    }

    @Override
    public void convert(ViewHolder holder, BizEnum data, int position) {
        TextView textView = (TextView) holder.getView(android.R.id.text1);
        textView.setText(data.getBizName());
    }
}
