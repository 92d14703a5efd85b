package com.braberio.mosebutler.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.braberio.library.utils.MD5Utils;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.MsgDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.login.activity.LoginDetailActivity;
import com.braberio.mosebutler.login.activity.LoginSettingActivity;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MessageActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MoreSettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PulseAndMessagesTest extends AppTestSupport {

    @Test
    public void pulseBringsTheServersMessagesAndMessageActivityShowsThem() throws Exception {
        // 1001 was logged in elsewhere before, so the app's own login brings no message
        serverCall("user.login", "user", "1001", "pass", MD5Utils.getMD5Encoding("123456"));
        final long before = new MsgDao().count();
        LoginDetailActivity detail = launch(LoginDetailActivity.class, logIn("1001", "123456"));
        assertEquals(before, new MsgDao().count());
        // the station server restarts: its message counts as not yet delivered to this user
        restartServer(new File("stubs/server/seed.json"));

        clickText(detail, "下一步");
        MainActivity main = launch(MainActivity.class, nextStarted(detail, MainActivity.class)); // starts the pulse
        waitUntil("the pulse's message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new MsgDao().count() == before + 1;
            }
        });
        MoreSettingActivity more = launch(MoreSettingActivity.class, openMenuItem(main, 3, "设置", MoreSettingActivity.class));
        clickRow(more, R.id.recyclerView, "消息列表");
        MessageActivity messages = launch(MessageActivity.class, nextStarted(more, MessageActivity.class));
        assertNotNull(findText(messages.getWindow().getDecorView(), "欢迎使用驿站管家，到件请及时上架。"));
    }

    @Test
    public void pulseRefusedSendsTheUserBackToLogin() throws Exception {
        // a branch in arrears: the pulse alarm's answer asks for a recharge, then back to login
        LoginDetailActivity detail = launch(LoginDetailActivity.class, logIn("2001", "123456"));
        firePulseAlarm();
        waitUntil("the arrears prompt", () -> dialogShows("您已欠费，请尽快充值"));
        clickDialog("确定");
        nextStarted(detail, LoginActivity.class);

        // the password changed elsewhere: the session is gone and the screen says so
        launch(LoginDetailActivity.class, logIn("1002", "mb@2024"));
        serverCall("user.password", "pass", MD5Utils.getMD5Encoding("mb@2024"), "newpass", "other");
        firePulseAlarm();
        waitUntil("the dropped prompt", () -> dialogShows("该账号已掉线!!"));
    }

    @Test
    public void upgradeCheckOffersOnlyANewerVersion() throws Exception {
        try {
            // the server's version equals the app's: nothing to download
            downloadConfigFromLoginSettings();
            assertEquals("1.0", MbPreferences.getInstance().getNewPDAVer());
            launch(LoginActivity.class, new Intent());
            assertEquals("该版本为最新版本", ShadowToast.getTextOfLatestToast());
            assertFalse(dialogShows("升级提示"));

            // a newer version on the server is offered, also when it has one more part than the app's
            JsonObject seed = seed();
            seed.getAsJsonObject("config").getAsJsonObject("pdavers").addProperty("number", "1.0.1");
            restartServer(seed);
            downloadConfigFromLoginSettings();
            launch(LoginActivity.class, new Intent());
            assertTrue(dialogShows("升级提示"));
        } finally {
            MbPreferences.getInstance().setNewPDAVer("1.0"); // later screens of this run are not offered 1.0.1
        }
    }

    private void downloadConfigFromLoginSettings() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.btn_set);
        LoginSettingActivity settings = launch(LoginSettingActivity.class, nextStarted(login, LoginSettingActivity.class));
        clickRow(settings, R.id.recyclerView, "下载全部资料");
        clickDialog("确定");
        waitForToast("下载成功!");
    }

    /** The pulse alarm goes off: its broadcast reaches MbService, which starts a pulse. */
    private static void firePulseAlarm() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("auto_pulse_action"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
