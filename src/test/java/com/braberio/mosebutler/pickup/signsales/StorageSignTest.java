package com.braberio.mosebutler.pickup.signsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.SignSalesBizDao;
import com.braberio.mosebutler.db.entity.SignSalesEntity;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.signsales.activity.AddressBooksActivity;
import com.braberio.mosebutler.pickup.signsales.activity.StorageSignScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StorageSignTest extends PickupTestSupport {

    /**
     * A flow station: a parcel scanned before a storage point is chosen is refused; with
     * one chosen from the address book and an SMS asked for, the parcel is signed there, one SMS
     * is counted off and the record reaches the server.
     */
    @Test
    public void signsAParcelIntoTheChosenStoragePoint() throws Exception {
        flowStation();
        final StorageSignScanActivity screen = openPickup("暂存点签收", StorageSignScanActivity.class);
        arrive("776400000001", "sto", "13900139011", "E01");
        waitUntil("the SMS count", () -> "剩余条数:200".equals(text(screen, R.id.tvSmsCount)));

        type(screen, R.id.etBarcode, "776400000001");
        clickText(screen, "下一件");
        assertTrue(ShadowToast.showedToast("请先选择暂存点名称!"));

        clickText(screen, "通讯录");
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        AddressBooksActivity books = launch(AddressBooksActivity.class, request.intent);
        final RecyclerView list = (RecyclerView) books.findViewById(R.id.recyclerView);
        waitUntil("the address book", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.llContent).performClick();
        assertTrue(books.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(books).getResultCode(), shadowOf(books).getResultIntent());
        assertEquals("张三", text(screen, R.id.tvStorageName));

        CompoundButton sms = (CompoundButton) screen.findViewById(R.id.switchSendMsg);
        sms.performClick();
        assertTrue(sms.isChecked());
        type(screen, R.id.etMobile, "13800138000");
        type(screen, R.id.etBarcode, "776400000001");
        clickText(screen, "下一件");
        waitUntil("the sign saved", () -> new SignSalesBizDao().count() == 1);
        SignSalesEntity saved = new SignSalesBizDao().getAll().get(0);
        assertEquals("Y", saved.getSend_sms());
        assertEquals("张三(漕溪北路88号)", saved.getAddress());
        assertEquals("剩余条数:199", text(screen, R.id.tvSmsCount));
        waitServer("776400000001", "已签收");
    }
}
