/*
 * Defines an abstract menu fragment that shows a three-column grid of entries. Subclasses fill it
 * by calling addItem from loadingItems. The root view is inflated and bound only once, but every
 * onCreateView clears the list, rereads the flow flag and reloads the items, so enablement always
 * follows the current preferences. Each entry is enabled or disabled from bits of the operate type
 * stored in MbPreferences. Tapping an enabled entry starts its activity with the entry name under
 * BaseActivity.KEY_INTENT_BIZ_NAME, while a disabled entry shows a toast.
 */
package com.braberio.mosebutler.common.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.menu.MenuGridItemDecoration;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.main.MenuItemEntity;
import com.braberio.mosebutler.main.adapter.FragmentMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    private FragmentMenuAdapter adapter;
    protected RecyclerView recyclerView;
    protected View rootView;
    /**
     * The backing list given to the adapter in initView. onCreateView clears and refills it before
     * calling notifyDataSetChanged.
     */
    private List<MenuItemEntity> itemEntitie = new ArrayList<>();
    private boolean isFlow = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeping rootView means initView runs once, so the adapter exists by the time
        // notifyDataSetChanged is called below.
        if (rootView == null) {
            LoggerUtils.e("Fragment onCreateView");
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        // Refreshed before loadingItems so subclasses can check isFlow() while they add items.
        isFlow = "flow".equals(MbPreferences.getInstance().getBranchOwner());
        itemEntitie.clear();
        loadingItems();
        adapter.notifyDataSetChanged();
        return rootView;
    }

    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        adapter = new FragmentMenuAdapter(itemEntitie);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectItemEvent(position);
            }
        });

        //网格布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new MenuGridItemDecoration(getContext()));

        recyclerView.setAdapter(adapter);
    }

    protected int getLayoutId() {
        return R.layout.fragment_comom_menu;
    }


    protected abstract void loadingItems();
    protected abstract int getFragmentTab();

    public boolean isFlow() {
        return isFlow;
    }

    protected void addItem(MenuItemEntity item) {
        // Enablement is fixed when the item is added, from the operate type read at that moment.
        item.setEnable(isFuncEnable(item.getName()));
        itemEntitie.add(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        //注销事件
        EventBus.getDefault().unregister(this);
        super.onPause();
    }


    protected void selectItemEvent(int position) {
        MenuItemEntity item = itemEntitie.get(position);

        if (item != null) {
            gotoNextActivity(position, item);
        }
    }

    protected void gotoNextActivity(int position, MenuItemEntity item) {
        // A disabled entry only shows a toast, and an entry with no target class does nothing.
        if (!item.isEnable()) {
            showDisableToast();
            return;
        }
        Class clazz = item.getmClass();
        if (clazz != null) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra(BaseActivity.KEY_INTENT_BIZ_NAME, item.getName());
            startActivity(intent);
        }
    }

    protected void showDisableToast() {
        ToastTools.showToast("该功能禁用!");
    }

    public boolean isFuncEnable(String bizTypeName) {
        // A blank name is always disabled, and a name that matches no rule below is always
        // enabled.
        if (StringUtils.isBlank(bizTypeName)) return false;
        int operateType = MbPreferences.getInstance().getOperateType();

        // Each rule tests one bit of operateType. For example, a value of 0x9 (0x1 | 0x8) enables
        // the three shelving entries and HuoJiaQuJian, and disables the other entries listed here.
        if (bizTypeName.equals(BizEnum.DaoJianShangJia.getBizName())
                || bizTypeName.equals(BizEnum.GeKouShangJia.getBizName())
                || bizTypeName.equals(BizEnum.GuiTaiShangJia.getBizName())) {
            return (operateType & 0x1) > 0;
        } else if (bizTypeName.equals(BizEnum.WaiPaiJianDaoJian.getBizName())) {
            return (operateType & 0x2) > 0;
        } else if (bizTypeName.equals(getString(R.string.ocr_djsj))) {
            return (operateType & 0x4) > 0;
        } else if (bizTypeName.equals(BizEnum.HuoJiaQuJian.getBizName())) {
            return (operateType & 0x8) > 0;
        } else if (bizTypeName.equals(BizEnum.ChaoShiQuJian.getBizName())) {
            return (operateType & 0x10) > 0;
        } else if (bizTypeName.equals(BizEnum.WaiPaiJianQianShou.getBizName())) {
            return (operateType & 0x20) > 0;
        } else if (bizTypeName.equals(getString(R.string.menu_today_dispatch))) {
            return (operateType & 0x40) > 0;
        }
        return true;
    }
}
