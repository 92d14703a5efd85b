package com.braberio.mosebutler.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.WindowManager;

import com.braberio.library.data.PlatformPreferences;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.login.activity.LoginSettingActivity;
import com.braberio.mosebutler.login.activity.ServerSettingActivity;
import com.braberio.mosebutler.login.activity.SwitchSettingActivity;
import com.braberio.mosebutler.login.activity.UploadSettingActivity;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MoreSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginSettingTest extends AppTestSupport {

    private final MbPreferences preferences = MbPreferences.getInstance();

    /** The settings live on in the app's preferences: put back what the tests changed. */
    @After
    public void restoreSettings() {
        PlatformPreferences.get().setSoftInputModeSwitch(true);
        preferences.setX7SelfSfz(false);
        preferences.setDjsjSpotPhone(false);
        preferences.setQrScanModeIsZxing(true);
        preferences.setCheckUnSendTime(2);
    }

    private LoginSettingActivity openLoginSettings() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.btn_set);
        return launch(LoginSettingActivity.class, nextStarted(login, LoginSettingActivity.class));
    }

    @Test
    public void serverSettingPointsTheAppAtTheServerTyped() throws Exception {
        String url = preferences.getServerUrl();
        preferences.setServerUrl("http://127.0.0.1:1/");
        preferences.setOrderServiceUrl("http://127.0.0.1:1/");
        LoginSettingActivity settings = openLoginSettings();
        clickRow(settings, R.id.recyclerView, "服务器设置");
        ServerSettingActivity server = launch(ServerSettingActivity.class,
                nextStarted(settings, ServerSettingActivity.class));
        type(server, R.id.et_url, url);
        type(server, R.id.etOrderUrl, url + "order/");
        clickText(server, "修改");
        clickDialog("修改");

        assertTrue(server.isFinishing());
        assertEquals(url, preferences.getServerUrl());
        assertEquals(url + "order/", preferences.getOrderServiceUrl());
        logIn("1001", "123456"); // ApiServiceFactory now reaches the stand-in server
    }

    @Test
    public void serverSettingRefusesAnAddressNotEndingInSlash() throws Exception {
        String url = preferences.getServerUrl();
        ServerSettingActivity server = launch(ServerSettingActivity.class, new Intent());
        type(server, R.id.et_url, "http://127.0.0.1:1/pda");
        clickText(server, "修改");
        clickDialog("修改");
        assertEquals("数据地址最后一个符号应为'/',请改正", ShadowToast.getTextOfLatestToast());
        assertFalse(server.isFinishing());
        assertEquals(url, preferences.getServerUrl());
    }

    @Test
    public void switchSettingSavesWhatItsReadersRead() throws Exception {
        PlatformPreferences.get().setSoftInputModeSwitch(true);
        preferences.setX7SelfSfz(false);
        preferences.setDjsjSpotPhone(false);
        preferences.setQrScanModeIsZxing(true);
        LoginSettingActivity settings = openLoginSettings();
        clickRow(settings, R.id.recyclerView, "开关设置");
        SwitchSettingActivity switches = launch(SwitchSettingActivity.class,
                nextStarted(settings, SwitchSettingActivity.class));
        tapText(switches, "软键盘自动弹出");
        tapText(switches, "X7身份证识别");
        tapText(switches, "识别手机号");
        tapText(switches, "ZBar");

        assertFalse(PlatformPreferences.get().getSoftInputModeSwitch());
        assertTrue(preferences.getX7SelfSfz());
        assertTrue(preferences.isDjsjSpotPhone());
        assertFalse(preferences.isQrScanZxingMode());
        // every screen opened afterwards keeps the keyboard hidden (BaseActivity reads the switch)
        LoginActivity next = launch(LoginActivity.class, new Intent());
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN,
                next.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        // and the switch screen shows the saved states again
        SwitchSettingActivity again = launch(SwitchSettingActivity.class, new Intent());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_x7_sfz)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_soft_input)).isChecked());
    }

    @Test
    public void uploadSettingSavesTheUnsentCheckInterval() throws Exception {
        MainActivity main = openMain();
        MoreSettingActivity more = launch(MoreSettingActivity.class, openMenuItem(main, 3, "设置", MoreSettingActivity.class));
        clickRow(more, R.id.recyclerView, "上传设置");
        UploadSettingActivity upload = launch(UploadSettingActivity.class, nextStarted(more, UploadSettingActivity.class));
        type(upload, R.id.etTime, "15");
        clickText(upload, "保存");
        assertTrue(upload.isFinishing());
        assertEquals(15, preferences.getCheckUnSendTime());

        // more than three digits is refused and nothing changes
        upload = launch(UploadSettingActivity.class, new Intent());
        type(upload, R.id.etTime, "0012");
        clickText(upload, "保存");
        assertEquals("输入错误!", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        // 0 turns the check off only once confirmed
        type(upload, R.id.etTime, "0");
        clickText(upload, "保存");
        clickDialog("取消");
        assertEquals(15, preferences.getCheckUnSendTime());
        type(upload, R.id.etTime, "0");
        clickText(upload, "保存");
        clickDialog("确定");
        assertEquals(0, preferences.getCheckUnSendTime());
        assertTrue(upload.isFinishing());
    }
}
