/*
 * Shows each ExpcomBean as an icon and a name in a view_adapter_select_expcom row of a
 * RecyclerView.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

import java.util.List;

public class SelectExpcomAdapter extends AbsRecyclerViewAdapter<ExpcomBean> {
    public SelectExpcomAdapter(List<ExpcomBean> dataList) {
        super(dataList, R.layout.view_adapter_select_expcom);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ExpcomBean e, int position) {
        ImageView ivExpcom = holder.getView(R.id.ivExpcom);
        TextView tvExpcomName = holder.getView(R.id.tvExpcomName);

        // The icon resource is looked up from the bean's code through CommonUtils.getExpcomPicRes
        // and the returned id goes straight to setImageResource, while the text shows the bean's
        // name rather than its code.
        int res = CommonUtils.getExpcomPicRes(e.getCode());
        ivExpcom.setImageResource(res);
        tvExpcomName.setText(e.getName());
    }
}
