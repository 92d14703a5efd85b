/*
 * Binds each MenuItemEntity to one cell of a recycler view, showing a label and an icon and
 * applying an enabled state. convert takes the label from the entity's name or its BizEnum, and
 * wraps long labels onto two lines. It substitutes a placeholder when no icon id is set, and
 * applies the enabled flag to the cell, icon and text together.
 */
package com.braberio.mosebutler.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.main.MenuItemEntity;

import java.util.List;

public class FragmentMenuAdapter extends AbsRecyclerViewAdapter<MenuItemEntity> {


    public FragmentMenuAdapter(List<MenuItemEntity> list) {
        super(list, R.layout.view_adapter_fragment_menu);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, MenuItemEntity entity, int position) {

        LinearLayout layoutItem = (LinearLayout) holder.getView(R.id.layutItem);
        ImageView ivIcon = (ImageView) holder.getView(R.id.icon);
        TextView tvName = (TextView) holder.getView(R.id.tvName);

        // The label falls back from a non-blank entity name to the BizEnum's name, and stays empty
        // when there is neither.
        String bizName = "";
        if (!StringUtils.isBlank(entity.getName())) {
            bizName = entity.getName();
        } else if (entity.getBizEnum() != null) {
            bizName = entity.getBizEnum().getBizName();
        }
        // A label over five characters breaks after its fourth character, so "ABCDEFG" shows as
        // "ABCD" over "EFG". A five-character label stays on one line.
        if (bizName.length() > 5) {
            tvName.setText(bizName.substring(0, 4) + "\n" + bizName.substring(4));
        } else {
            tvName.setText(bizName);
        }


        // An icon id of 0 means no icon was set, so the nologo image is shown instead.
        if (entity.getIcon() == 0) {
            ivIcon.setImageResource(R.mipmap.nologo);
        } else {
            ivIcon.setImageResource(entity.getIcon());
        }

        // All three views receive the same state on every bind, which also resets a recycled cell
        // left in the other state.
        if (entity.isEnable()) {
            ivIcon.setEnabled(true);
            layoutItem.setEnabled(true);
            tvName.setEnabled(true);
        } else {
            ivIcon.setEnabled(false);
            layoutItem.setEnabled(false);
            tvName.setEnabled(false);
        }
    }
}
