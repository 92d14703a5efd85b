package com.braberio.mosebutler.morefunc.reminder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.morefunc.MoreTestSupport;
import com.braberio.mosebutler.morefunc.reminder.activity.DuanXinCuiJianActivity;
import com.braberio.mosebutler.morefunc.reminder.activity.VolCuiJianActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends MoreTestSupport {

    private String smsLeft() throws Exception {
        return serverCall("request.sync", "action", "sms_count").getAsJsonObject("rows").get("sms_count").getAsString();
    }

    @Test
    public void smsReminderReachesTheCustomer() throws Exception {
        DuanXinCuiJianActivity screen = launch(DuanXinCuiJianActivity.class,
                openMenuItem(openMain(), 3, "短信催件", DuanXinCuiJianActivity.class));
        assertEquals("200", smsLeft());
        type(screen, R.id.et_yundanhao, "773000000002");
        clickText(screen, "催件");
        waitForToast("已通知客户尽快提取快件(139****9000)");
        assertEquals("199", smsLeft());
        assertEquals("", text(screen, R.id.et_yundanhao));
    }

    @Test
    public void voiceReminderRefusesWhatItCannotRemind() throws Exception {
        openMain();
        // the voice reminder screen has no menu item: nothing in the app starts it
        VolCuiJianActivity screen = launch(VolCuiJianActivity.class, new Intent());
        type(screen, R.id.et_yundanhao, "LP0000000001");
        clickText(screen, "催件");
        waitForToast("单号错误!");
        type(screen, R.id.et_yundanhao, "731234567890");
        clickText(screen, "催件");
        waitForToast("该单号不在库或已签收");
        assertEquals("200", smsLeft());
        type(screen, R.id.et_yundanhao, "YT1234567890123");
        clickText(screen, "催件");
        waitForToast("已通知客户尽快提取快件(137****7000)");
        assertEquals("199", smsLeft());
    }
}
