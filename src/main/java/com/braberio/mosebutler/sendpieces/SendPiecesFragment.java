/*
 * Builds the menu for the send-pieces tab. loadingItems registers entries through addItem, each
 * pairing a BizEnum or label with an icon selector and the activity it opens. When isFlow()
 * returns true only the last two entries are added. Key events arrive on the main thread through
 * EventBus and are handed to selectItemEvent, and getFragmentTab reports this fragment as tab 2.
 */
package com.braberio.mosebutler.sendpieces;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.RealNameModeSelectActivity;
import com.braberio.mosebutler.common.activity.base.BaseFragment;
import com.braberio.mosebutler.common.event.ThirdFragmentKeyEvent;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.main.MenuItemEntity;
import com.braberio.mosebutler.sendpieces.bindsfz.BindSfzIdentifyActivity;
import com.braberio.mosebutler.sendpieces.order.activity.OrderSendPiecesListActivity;
import com.braberio.mosebutler.sendpieces.print.activity.BarcodePrintQueryActivity;
import com.braberio.mosebutler.sendpieces.sendcanel.activity.JiJianQuXiaoActivity;
import com.braberio.mosebutler.sendpieces.sendin.activity.SelectMdjjExpcomActivity;
import com.braberio.mosebutler.sendpieces.sendout.activity.JiJianJiaoJieActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 寄件Fragment
 */
public class SendPiecesFragment extends BaseFragment {

    @Override
    protected void loadingItems() {
        // When isFlow() is true the five entries in this block are skipped; the print and order
        // entries below are added in either case.
        if (!isFlow()) {
            addItem(new MenuItemEntity(BizEnum.MenDianJiJian, R.drawable.selector_mdjj, SelectMdjjExpcomActivity.class));
            addItem(new MenuItemEntity(BizEnum.JiJianJiaoJie, R.drawable.selector_jjjj, JiJianJiaoJieActivity.class));
            addItem(new MenuItemEntity(BizEnum.JiJianQuXiao, R.drawable.selector_jjqx, JiJianQuXiaoActivity.class));
            addItem(new MenuItemEntity("实名寄件", R.drawable.selector_smjj, RealNameModeSelectActivity.class));
            addItem(new MenuItemEntity(getString(R.string.real_name_bind), R.drawable.selector_realname_bind, BindSfzIdentifyActivity.class));
        }
        addItem(new MenuItemEntity(getString(R.string.print_barcode), R.drawable.selector_print, BarcodePrintQueryActivity.class));
        addItem(new MenuItemEntity(getString(R.string.mend_send_order), R.drawable.selector_scan, OrderSendPiecesListActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdFragmentKeyEvent(ThirdFragmentKeyEvent event) {
        // The key code is passed on unchanged, and selectItemEvent in the base class decides which
        // item it selects.
        selectItemEvent(event.getKeyCode());
    }

    @Override
    protected int getFragmentTab() {
        // Fixed tab index reported to BaseFragment for this fragment.
        return 2;
    }
}
