/*
 * Shows each ExpcomBean as one row of the view_adapter_select_express layout, with only the
 * company name filled into its text view.
 */
package com.braberio.mosebutler.common.activity.list;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

import java.util.List;

/**
 * 选择快递公司adapter
 */
public class SelectExpressAdapter extends AbsCommonAdapter<ExpcomBean>{

    public SelectExpressAdapter(List<ExpcomBean> dataList) {
        super(dataList, R.layout.view_adapter_select_express);
    }

    /**
     * Called by the base adapter for each row with that row's holder; the text id must exist in
     * the row layout, or setText fails.
     */
    @Override
    public void convert(ViewHolder holder, ExpcomBean data, int position) {
        TextView textView = (TextView) holder.getView(R.id.text);
        textView.setText(data.getName());
    }
}
