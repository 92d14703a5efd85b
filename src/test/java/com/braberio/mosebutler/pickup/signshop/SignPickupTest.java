package com.braberio.mosebutler.pickup.signshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.ChaoShiQuJianDao;
import com.braberio.mosebutler.db.entity.CsQjEntity;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.signshop.activity.CsQjYanZhengMaActivity;
import com.braberio.mosebutler.pickup.signshop.activity.QuJianFangShiActivity;
import com.braberio.mosebutler.pickup.signshop.activity.SignScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SignPickupTest extends PickupTestSupport {

    /**
     * 签收 -> pickup way; by code: the receiver's phone lists the parcel, its waybill signs
     * it; by scan: a shelved waybill is checked against the shelf table and signed.
     */
    @Test
    public void signByPickupCodeAndByScan() throws Exception {
        QuJianFangShiActivity way = openPickup("签收", QuJianFangShiActivity.class);

        click(way, R.id.btn_yanzhengma);
        final CsQjYanZhengMaActivity code = launch(CsQjYanZhengMaActivity.class,
                nextStarted(way, CsQjYanZhengMaActivity.class));
        type(code, R.id.et_code, "13700137000");
        click(code, R.id.btn_query);
        waitUntil("the pickup list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) code.findViewById(R.id.list_view)).getCount() == 1;
            }
        });
        type(code, R.id.et_yundanhao, "773000000002");
        clickText(code, "下一件");
        assertTrue(ShadowToast.showedToast("在上架表中未找到该单号!"));
        type(code, R.id.et_yundanhao, "YT1234567890123");
        clickText(code, "下一件");
        assertEquals("0", ((TextView) code.findViewById(R.id.tv_dai_qujian)).getText().toString());
        waitServer("YT1234567890123", "已签收");

        click(way, R.id.btn_scandan);
        final SignScanActivity scan = launch(SignScanActivity.class, nextStarted(way, SignScanActivity.class));
        type(scan, R.id.et_yundanhao, "773000000002");
        clickText(scan, "下一件");
        waitUntil("the scan saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(((TextView) scan.findViewById(R.id.tv_already_save)).getText().toString());
            }
        });
        waitServer("773000000002", "已签收");

        List<CsQjEntity> saved = new ChaoShiQuJianDao().getAll();
        assertEquals(2, saved.size());
        assertEquals("13700137000", saved.get(0).getReceiver_mobile());
        assertEquals("13900139000", saved.get(1).getReceiver_mobile());
        assertEquals("sign_shop", saved.get(1).getType());
    }

    /**
     * The sign scan refuses a malformed waybill, one not in the shelf table and one signed in the
     * last two minutes; only the shelved parcel is signed, once.
     */
    @Test
    public void signScanRefusesMalformedUnshelvedAndRepeated() throws Exception {
        QuJianFangShiActivity way = openPickup("签收", QuJianFangShiActivity.class);
        click(way, R.id.btn_scandan);
        final SignScanActivity scan = launch(SignScanActivity.class, nextStarted(way, SignScanActivity.class));

        type(scan, R.id.et_yundanhao, "77-3");
        clickText(scan, "下一件");
        assertTrue(ShadowToast.showedToast("该运单号不符合规则!"));
        type(scan, R.id.et_yundanhao, "773000000009");
        clickText(scan, "下一件");
        waitForToast("该单号未上架");
        type(scan, R.id.et_yundanhao, "773000000002");
        clickText(scan, "下一件");
        waitUntil("the sign saved", () -> new ChaoShiQuJianDao().count() == 1);
        type(scan, R.id.et_yundanhao, "773000000002");
        clickText(scan, "下一件");
        assertTrue(ShadowToast.showedToast("2分钟内不能重复扫描!"));
        assertEquals(1, new ChaoShiQuJianDao().count());
        assertEquals("1", ((TextView) scan.findViewById(R.id.tv_already_save)).getText().toString());
    }
}
