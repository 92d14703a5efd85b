/*
 * Shows a three-column grid menu whose title and entries come from a subclass, and routes every
 * selection, whether a tap or a digit key, through selectPosition. Each entry opens its target
 * activity class if it has one, otherwise an implicit intent built from its action string,
 * otherwise resultOtherPosition, which subclasses may override. onCreate must run setContentView
 * and the toolbar setup before init, since init looks up the grid view in that layout.
 */
package com.braberio.mosebutler.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.adapter.MenuAdapter;
import com.braberio.mosebutler.common.entity.MenuEntity;
import com.braberio.mosebutler.common.menu.MenuGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: java类作用描述("菜单界面")
 */
public abstract class BaseMenuActivity extends BaseActivity {

    /**
     * Filled once by loadData during init, then read by the key handler and selectPosition to map
     * a position to an entry.
     */
    private List<MenuEntity> dataList = new ArrayList<>();
    private MenuAdapter adapter = null;
    private RecyclerView recyclerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        setupToolbar(getSettingTitle(), true);
        init();
    }

    /**
     * 获取标题
     */
    protected abstract String getSettingTitle();

    protected void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The subclass fills the list before the adapter is built from it.
        loadData(dataList);
        adapter = new MenuAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new MenuGridItemDecoration(this));
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPosition(position);
            }
        });
    }

    protected abstract void loadData(List<MenuEntity> dataList);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 数字键 1-9 对应第 1-9 项，数字键 0 对应第 10 项
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Key codes for 1 to 9 are consecutive, so key 1 gives position 0 and key 3 gives
            // position 2; key 0 would give -1 here and is remapped to the tenth entry just below.
            int position = keyCode - KeyEvent.KEYCODE_1;

            if (keyCode == KeyEvent.KEYCODE_0) {
                position = 9;
            }

            // A digit beyond the list length is ignored; the event still goes to the superclass
            // either way.
            if (position < dataList.size()) {
                selectPosition(position);
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    private void selectPosition(int position) {
        MenuEntity entity = dataList.get(position);
        // An explicit activity class wins over an action string, even when both are set.
        if (entity.getNextCls() != null) {
            startActivity(new Intent(mContext, entity.getNextCls()));
        } else if (!StringUtils.isBlank(entity.getAction())) {
            startActivity(new Intent(entity.getAction()));
        } else {//处理其它菜单位点击事件
            resultOtherPosition(entity);
        }
    }

    /**
     * 处理其它点击事件
     *
     * @param entity
     */
    protected void resultOtherPosition(MenuEntity entity) {
        ToastTools.showToast("功能未开启");
    }

    @Override
    protected void backPreActivity() {
        finish();
    }
}
