package com.braberio.mosebutler.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.list.SelectGoBackReasonActivity;
import com.braberio.mosebutler.db.biz.dao.TuiJianDengJiDao;
import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.db.entity.TjDjEntity;
import com.braberio.mosebutler.dispatch.gobackin.activity.QuestionPieceRegActivity;
import com.braberio.mosebutler.dispatch.gobackout.activity.TuiJianJiaoJieActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoBackTest extends DispatchTestSupport {

    /** A problem piece is registered with its reason; its company is found from the waybill. */
    @Test
    public void problemPieceIsRegisteredWithItsReason() throws Exception {
        MainActivity main = openMainSynced();
        QuestionPieceRegActivity reg = launch(QuestionPieceRegActivity.class,
                openMenuItem(main, 0, "问题件登记", QuestionPieceRegActivity.class));
        scan(reg, R.id.etBarcode, "773000000002");
        assertTrue(ShadowToast.showedToast("请先选择退件原因"));

        clickText(reg, "退回原因");
        Intent pick = nextStarted(reg, SelectGoBackReasonActivity.class);
        SelectGoBackReasonActivity reasons = launch(SelectGoBackReasonActivity.class, pick);
        clickRowWhenShown(reasons, R.id.recyclerView, "客户拒收");
        returnResult(reg, pick, reasons);
        assertEquals("客户拒收", ((TextView) reg.findViewById(R.id.tvGoBackReason)).getText().toString());

        scan(reg, R.id.etBarcode, "773000000002");
        waitUntil("the save", () -> new TuiJianDengJiDao().count() == 1);
        TjDjEntity saved = (TjDjEntity) new TuiJianDengJiDao().getAll().get(0);
        assertEquals("sto", saved.getExpcom());
        assertEquals("02", saved.getCode());
        assertEquals("申通快递", ((TextView) reg.findViewById(R.id.tvExpcom)).getText().toString());
        type(reg, R.id.etBarcode, "773000000002");
        clickText(reg, "下一件");
        assertTrue(ShadowToast.showedToast("单号重复扫描"));
        assertEquals(1, new TuiJianDengJiDao().count());
        assertNotNull(listRow(reg, R.id.recyclerView, "773000000002"));
        waitUntil("the upload", () -> serverKnows("773000000002").contains("问题件"));
    }

    /** A piece at the station is handed back to the courier, once. */
    @Test
    public void returnHandoverSendsThePieceBack() throws Exception {
        MainActivity main = openMainSynced();
        TuiJianJiaoJieActivity handover = launch(TuiJianJiaoJieActivity.class,
                openMenuItem(main, 0, "退件交接", TuiJianJiaoJieActivity.class));
        scan(handover, R.id.etBarcode, "776199999999");
        waitForToast("该单号未上架");
        scan(handover, R.id.etBarcode, "773000000002");
        waitUntil("the save", () -> new TuiJianJiaoJieDao().count() == 1);
        scan(handover, R.id.etBarcode, "773000000002");
        assertTrue(ShadowToast.showedToast("单号重复扫描"));
        assertEquals(1, new TuiJianJiaoJieDao().count());
        assertNotNull(listRow(handover, R.id.recyclerView, "773000000002"));
        waitUntil("the upload", () -> serverKnows("773000000002").contains("已退回"));
        assertTrue(serverKnows("773000000002").contains("退件交接"));
    }
}
