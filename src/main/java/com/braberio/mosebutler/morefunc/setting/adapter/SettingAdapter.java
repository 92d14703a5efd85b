/*
 * Shows menu entries as a list whose rows hold only the entry's title; no click handling is
 * attached here.
 */
package com.braberio.mosebutler.morefunc.setting.adapter;

import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.entity.MenuEntity;

import java.util.List;

public class SettingAdapter extends AbsRecyclerViewAdapter<MenuEntity> {

    public SettingAdapter(List<MenuEntity> data) {
        super(data, R.layout.view_adapter_setting);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, MenuEntity datum, int position) {

        TextView tvName = (TextView) holder.getView(R.id.tvName);
        // Only the title is bound; any other data in the menu entity is not shown by this adapter.
        tvName.setText(datum.getTitle());
    }
}
