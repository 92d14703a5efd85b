/*
 * Binds MenuEntity items to view_adapter_menu rows in a RecyclerView, setting each row's text to
 * the item's title and its image to the item's resource id.
 */
package com.braberio.mosebutler.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.entity.MenuEntity;

import java.util.List;

/**
 * 菜单Adapter
 */

public class MenuAdapter extends AbsRecyclerViewAdapter<MenuEntity> {
    public MenuAdapter(List<MenuEntity> dataList) {
        super(dataList, R.layout.view_adapter_menu);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, MenuEntity item, int position) {
        TextView tvMenuName = holder.getView(R.id.tvMenuName);
        ImageView ivMenu = holder.getView(R.id.ivMenu);
        tvMenuName.setText(item.getTitle());

        // getResId is 0 for entities built without an icon, and that value is passed on as is.
        ivMenu.setImageResource(item.getResId());
    }
}
