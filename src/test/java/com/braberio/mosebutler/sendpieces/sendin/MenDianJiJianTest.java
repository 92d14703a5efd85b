package com.braberio.mosebutler.sendpieces.sendin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.MenDianJiJianDao;
import com.braberio.mosebutler.db.entity.MdJjEntity;
import com.braberio.mosebutler.sendpieces.sendin.activity.MenDianJiJianActivity;
import com.braberio.mosebutler.sendpieces.sendin.activity.SelectMdjjExpcomActivity;
import com.braberio.mosebutler.sendpieces.sendin.activity.SendInScanRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenDianJiJianTest extends AppTestSupport {

    @Test
    public void storeSendInIsSavedListedAndUploaded() throws Exception {
        MenDianJiJianActivity send = openSendForm();

        type(send, R.id.et_yundanhao, "LP12345678");
        click(send, R.id.et_yundanhao);
        waitForToast("单号错误!");

        fill(send, "776000000123", "13800138000", "310104", "12.50");
        tap(send, R.id.rb_zhifubao);
        clickText(send, "保存");
        assertEquals("1", text(send, R.id.tv_already_save));
        MdJjEntity saved = new MenDianJiJianDao().getAll().get(0);
        assertEquals("776000000123", saved.getMailno());
        assertEquals("sto", saved.getExpcom());
        assertEquals("N", saved.getIself());
        assertEquals("alipay", saved.getPaymode());
        assertEquals("12.50", saved.getFreight());

        clickText(send, "查看记录");
        SendInScanRecordActivity records = launch(SendInScanRecordActivity.class, nextStarted(send, SendInScanRecordActivity.class));
        assertEquals("1", text(records, R.id.tvCount));
        assertNotNull(findText(records.findViewById(R.id.recyclerView), "776000000123"));

        waitUntil("the upload", () -> serverKnows("776000000123").contains("寄件:in"));
    }

    @Test
    public void sendFormRefusesAWrongPhoneDestinationWeightOrFreight() throws Exception {
        MenDianJiJianActivity send = openSendForm();

        fill(send, "776000000124", "1380013800", "310104", "12");
        clickText(send, "保存");
        waitForToast("寄件人手机号错误!");
        assertEquals("", text(send, R.id.et_telphone));

        fill(send, "776000000124", "13800138000", "999999", "12");
        clickText(send, "保存");
        waitForToast("目的地错误!");

        fill(send, "776000000124", "13800138000", "310104", "12");
        type(send, R.id.et_weight, "");
        clickText(send, "保存");
        waitForToast("重量不能为空!");

        fill(send, "776000000124", "13800138000", "310104", "12元");
        clickText(send, "保存");
        waitForToast("运费不正确或超出!");
        assertEquals("", text(send, R.id.et_yunfei));
        assertEquals("13800138000", text(send, R.id.et_telphone));

        assertEquals(0, new MenDianJiJianDao().getAll().size());
    }

    /** From the main screen's send tab to the send form of 申通快递. */
    private MenDianJiJianActivity openSendForm() throws Exception {
        SelectMdjjExpcomActivity select = launch(SelectMdjjExpcomActivity.class,
                openMenuItem(openMainSynced(), 2, "门店寄件", SelectMdjjExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, "申通快递");
        return launch(MenDianJiJianActivity.class, nextStarted(select, MenDianJiJianActivity.class));
    }

    private static void fill(MenDianJiJianActivity send, String mailno, String phone, String dest, String freight) {
        type(send, R.id.et_yundanhao, mailno);
        type(send, R.id.et_telphone, phone);
        type(send, R.id.et_dest, dest);
        type(send, R.id.et_weight, "1.5");
        type(send, R.id.et_yunfei, freight);
    }
}
