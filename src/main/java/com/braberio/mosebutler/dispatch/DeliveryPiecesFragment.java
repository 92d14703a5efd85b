/*
 * Builds the dispatch menu shown on fragment tab 0 and picks its entries by isFlow(). Taps and
 * forwarded hardware keys both end in BaseFragment's item handling. The quick-shelving entry is
 * refused with a toast on devices where BuildModel.isKailiPDA() is false.
 */
package com.braberio.mosebutler.dispatch;

import com.braberio.library.tools.ToastTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.BuildModel;
import com.braberio.mosebutler.common.activity.base.BaseFragment;
import com.braberio.mosebutler.common.event.FirstFragmentKeyEvent;
import com.braberio.mosebutler.dispatch.gobackin.activity.QuestionPieceRegActivity;
import com.braberio.mosebutler.dispatch.gobackout.activity.TuiJianJiaoJieActivity;
import com.braberio.mosebutler.dispatch.storebranch.StoreBranchSelectExpcomActivity;
import com.braberio.mosebutler.dispatch.storegoback.activity.SelectTJFJHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storegrid.StoreGridSelectExpcomActivity;
import com.braberio.mosebutler.dispatch.storein.activity.StoreInSelectExpcomActivity;
import com.braberio.mosebutler.dispatch.storemove.activity.YiKuSelectHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.QuickSjInputActivity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutSelectExpcomActivity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.main.MenuItemEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryPiecesFragment extends BaseFragment {
    @Override
    protected int getFragmentTab() {
        // Reports tab index 0 to BaseFragment, the same tab whose key presses arrive through
        // FirstFragmentKeyEvent below.
        return 0;
    }

    @Override
    protected void loadingItems() {
        // Flow mode shows four entries: delivery_scan plus the three return entries below. Other
        // modes show ten. Entries appear in the order they are added.
        if (isFlow()) {
            // Flow mode opens StoreInSelectExpcomActivity under the delivery_scan label, the same
            // activity that the WaiPaiJianDaoJian entry opens in the other modes.
            addItem(new MenuItemEntity(getString(R.string.delivery_scan), R.drawable.selector_scan, StoreInSelectExpcomActivity.class));
        }
        if (!isFlow()) {
            addItem(new MenuItemEntity(BizEnum.DaoJianShangJia, R.drawable.selector_grounding, StorePutSelectExpcomActivity.class));
            addItem(new MenuItemEntity(BizEnum.GeKouShangJia, R.drawable.selector_cs, StoreGridSelectExpcomActivity.class));
            addItem(new MenuItemEntity(BizEnum.GuiTaiShangJia, R.drawable.selector_guitai, StoreBranchSelectExpcomActivity.class));
            addItem(new MenuItemEntity(BizEnum.YiKu, R.drawable.selector_move, YiKuSelectHuoJiaActivity.class));
        }
        addItem(new MenuItemEntity(BizEnum.CuoQuFanJia, R.drawable.selector_returnic, SelectTJFJHuoJiaActivity.class));
        addItem(new MenuItemEntity(BizEnum.TuiHuoDengJi, R.drawable.selector_question, QuestionPieceRegActivity.class));
        addItem(new MenuItemEntity(BizEnum.TuiHuoJiaoJie, R.drawable.selector_hand, TuiJianJiaoJieActivity.class));
        if (!isFlow()) {
            addItem(new MenuItemEntity(BizEnum.WaiPaiJianDaoJian, R.drawable.selector_scan, StoreInSelectExpcomActivity.class));
            // The OCR entry opens StorePutSelectExpcomActivity, the same target as the
            // DaoJianShangJia entry; only its label and icon differ.
            addItem(new MenuItemEntity(getString(R.string.ocr_djsj), R.drawable.selector_acr, StorePutSelectExpcomActivity.class));
            // Quick shelving; gotoNextActivity lets it through on Kaili PDAs only.
            addItem(new MenuItemEntity(getString(R.string.quick_sj), R.drawable.selector_grounding, QuickSjInputActivity.class));
        }
    }

    @Override
    protected void gotoNextActivity(int position, MenuItemEntity item) {
        // The entry is matched by its displayed label, so the check depends on the quick_sj entry
        // being built from that same string resource. Every other entry, and quick shelving on a
        // device that passes the check, goes on to the base navigation.
        if (item.getName().equals(getString(R.string.quick_sj)) && !BuildModel.isKailiPDA()) {
            ToastTools.showToast("该设备不支持该功能!");
        } else {
            super.gotoNextActivity(position, item);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstKeyDownEvent(FirstFragmentKeyEvent event) {
        // ThreadMode.MAIN delivers the key event on the main thread, so selectItemEvent can touch
        // the menu views directly.
        selectItemEvent(event.getKeyCode());
    }
}
