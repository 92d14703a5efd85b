package com.braberio.mosebutler.pickup.signbranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.HuoJiaQuJianDao;
import com.braberio.mosebutler.db.entity.HjQjEntity;
import com.braberio.mosebutler.pickup.PickupTestSupport;
import com.braberio.mosebutler.pickup.signbranch.activity.HuoJiaQuJianActivity;
import com.braberio.mosebutler.pickup.signbranch.activity.SignBranchScanRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HuoJiaQuJianTest extends PickupTestSupport {

    /** Pickup code -> the shelved parcel listed; its waybill scanned -> signed, listed, uploaded. */
    @Test
    public void shelfPickupSignsTheParcelOfThePickupCode() throws Exception {
        final HuoJiaQuJianActivity screen = openPickup("货架取件", HuoJiaQuJianActivity.class);
        type(screen, R.id.et_code, "A01-1");
        click(screen, R.id.btn_query);
        waitUntil("the pickup list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) screen.findViewById(R.id.list_view)).getCount() == 1;
            }
        });
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_dai_qujian)).getText().toString());

        type(screen, R.id.et_yundanhao, "773000000009");
        clickText(screen, "下一件");
        assertTrue(ShadowToast.showedToast("在上架表中未找到该单号!"));

        type(screen, R.id.et_yundanhao, "773000000002");
        clickText(screen, "下一件");
        List<HjQjEntity> saved = new HuoJiaQuJianDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("773000000002", saved.get(0).getMailno());
        assertEquals("sign_branch", saved.get(0).getType());
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_dai_qujian)).getText().toString());
        waitServer("773000000002", "已签收");

        clickText(screen, "查看记录");
        SignBranchScanRecordActivity record = launch(SignBranchScanRecordActivity.class,
                nextStarted(screen, SignBranchScanRecordActivity.class));
        assertEquals("1", ((TextView) record.findViewById(R.id.tvCount)).getText().toString());
    }

    /** A scan before any pickup list is refused, and so is a pickup code the server knows nothing of. */
    @Test
    public void refusesScanWithoutListAndUnknownCode() throws Exception {
        HuoJiaQuJianActivity screen = openPickup("货架取件", HuoJiaQuJianActivity.class);
        type(screen, R.id.et_yundanhao, "773000000002");
        clickText(screen, "下一件");
        assertTrue(ShadowToast.showedToast("请先输入取件码或手机号获取上架信息!"));
        type(screen, R.id.et_code, "Z99-9");
        click(screen, R.id.btn_query);
        waitForToast("该取件码或手机号无法获取到信息!");
        assertEquals(0, new HuoJiaQuJianDao().count());
    }
}
