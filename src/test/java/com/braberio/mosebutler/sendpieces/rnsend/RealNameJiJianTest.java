package com.braberio.mosebutler.sendpieces.rnsend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.RealNameModeSelectActivity;
import com.braberio.mosebutler.common.activity.list.SelectDestinationActivity;
import com.braberio.mosebutler.common.realname.SfzIdentifyActivity;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.MenDianJiJianDao;
import com.braberio.mosebutler.db.entity.MdJjEntity;
import com.yunda.bmapp.function.receive.activity.readIDCardAIDL.NFCIDCardReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealNameJiJianTest extends AppTestSupport {

    @Test
    public void senderReadFromTheIdCardSendsAPiece() throws Exception {
        MbPreferences.getInstance().setX7SelfSfz(true);
        NFCIDCardReader reader = nfcReader();
        RealNameModeSelectActivity mode = launch(RealNameModeSelectActivity.class,
                openMenuItem(openMainSynced(), 2, "实名寄件", RealNameModeSelectActivity.class));
        clickText(mode, "身份证识别");
        final SfzIdentifyActivity sfz = launch(SfzIdentifyActivity.class, nextStarted(mode, SfzIdentifyActivity.class));

        click(sfz, R.id.btnNext);
        waitForToast("请先识别身份证");
        reader.present(idCard("张三", "110101199003077777"));
        click(sfz, R.id.btn_get_sfz);
        waitUntil("the card", () -> "110101199003077777".equals(text(sfz, R.id.tv_id)));
        click(sfz, R.id.btnNext);

        SelectRealNameSendExpcomActivity select = launch(SelectRealNameSendExpcomActivity.class,
                nextStarted(sfz, SelectRealNameSendExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, "中通快递");
        RealNameJiJianActivity send = launch(RealNameJiJianActivity.class, nextStarted(select, RealNameJiJianActivity.class));
        assertEquals("中通快递", text(send, R.id.tv_express_company));

        click(send, R.id.tv_dest);
        Intent pick = nextStarted(send, SelectDestinationActivity.class);
        SelectDestinationActivity dest = launch(SelectDestinationActivity.class, pick);
        clickRowWhenShown(dest, R.id.recyclerView, "玄武区");
        returnResult(send, pick, dest);
        assertEquals("320102", text(send, R.id.et_dest));

        type(send, R.id.et_yundanhao, "731900000555");
        type(send, R.id.et_telphone, "13900139000");
        type(send, R.id.et_weight, "2");
        clickText(send, "保存");
        MdJjEntity saved = new MenDianJiJianDao().getAll().get(0);
        assertEquals("731900000555", saved.getMailno());
        assertEquals("zto", saved.getExpcom());
        assertEquals("320102", saved.getDest());
        assertEquals("Y", saved.getIself());

        waitUntil("the upload", () -> serverKnows("731900000555").contains("寄件:in"));
    }
}
