/*
 * Fills the menu of the pickup tab and routes key events to it. loadingItems reads the
 * pickup-enable flag from MbPreferences and adds entries whose set and order depend on isFlow():
 * one branch starts with a sign entry and ends with address book, storage signing and online
 * recharge, the other starts with four pickup and signing entries, while real-name signing and
 * today's dispatch appear in both. Each SecondFragmentKeyEvent is handled on the main thread and
 * its key code goes to selectItemEvent.
 */
package com.braberio.mosebutler.pickup;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.RealNameModeSelectActivity;
import com.braberio.mosebutler.common.activity.base.BaseFragment;
import com.braberio.mosebutler.common.event.SecondFragmentKeyEvent;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.main.MenuItemEntity;
import com.braberio.mosebutler.pickup.signbranch.activity.HuoJiaQuJianActivity;
import com.braberio.mosebutler.pickup.signhome.activity.WaiPaiJianSignScanActivity;
import com.braberio.mosebutler.pickup.signsales.activity.AddressBooksActivity;
import com.braberio.mosebutler.pickup.signsales.activity.OnLineRechargeActivity;
import com.braberio.mosebutler.pickup.signsales.activity.StorageSignScanActivity;
import com.braberio.mosebutler.pickup.signshop.activity.PictureSignActivity;
import com.braberio.mosebutler.pickup.signshop.activity.QuJianFangShiActivity;
import com.braberio.mosebutler.pickup.todaydispatch.activity.TodayDispatchActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetPiecesFragment extends BaseFragment {

    /**
     * The default true is overwritten from preferences each time loadingItems runs, then passed to
     * three entries.
     */
    boolean qujian = true;
    @Override
    protected void loadingItems() {
        qujian = MbPreferences.getInstance().getQuJianEnable();

        // Entries are added in the order of these lines, so menu position follows this sequence.
        if(isFlow()) {
            addItem(new MenuItemEntity(getString(R.string.sign), R.drawable.selector_signin, WaiPaiJianSignScanActivity.class));

        }
        if(!isFlow()) {
            addItem(new MenuItemEntity(BizEnum.HuoJiaQuJian, R.drawable.selector_shelves, HuoJiaQuJianActivity.class,qujian));
            addItem(new MenuItemEntity(BizEnum.ChaoShiQuJian, R.drawable.selector_signin, QuJianFangShiActivity.class,qujian));
            addItem(new MenuItemEntity(BizEnum.PictureSign, R.drawable.selector_camera, PictureSignActivity.class,qujian));
            // This entry gets no qujian flag, unlike the three above it.
            addItem(new MenuItemEntity(BizEnum.WaiPaiJianQianShou, R.drawable.selector_out, WaiPaiJianSignScanActivity.class));
        }
        addItem(new MenuItemEntity("实名签收", R.drawable.selector_name, RealNameModeSelectActivity.class));
        addItem(new MenuItemEntity(getString(R.string.menu_today_dispatch), R.drawable.selector_help, TodayDispatchActivity.class));
        if(isFlow()) {
            addItem(new MenuItemEntity(getString(R.string.address_book), R.drawable.selector_addr, AddressBooksActivity.class));
            addItem(new MenuItemEntity(BizEnum.SignSales, R.drawable.selector_zancun, StorageSignScanActivity.class));
            addItem(new MenuItemEntity(getString(R.string.online_recharge), R.drawable.selector_onlinepay, OnLineRechargeActivity.class));

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecondFragmentKeyEvent(SecondFragmentKeyEvent event) {
        selectItemEvent(event.getKeyCode());
    }

    @Override
    protected int getFragmentTab() {
        // Fixed tab number 1 is what this fragment reports to BaseFragment.
        return 1;
    }
}
