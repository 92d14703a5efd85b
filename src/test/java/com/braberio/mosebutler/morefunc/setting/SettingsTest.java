package com.braberio.mosebutler.morefunc.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.dao.XiugaiKuaidiGongsiDao;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.MoreTestSupport;
import com.braberio.mosebutler.morefunc.about.AboutActivity;
import com.braberio.mosebutler.morefunc.setting.activity.BasicConfigActivity;
import com.braberio.mosebutler.morefunc.setting.activity.BlueSettingActivity;
import com.braberio.mosebutler.morefunc.setting.activity.DownloadGoodsTimeSettingActivity;
import com.braberio.mosebutler.morefunc.setting.activity.DownloadSettingActivity;
import com.braberio.mosebutler.morefunc.setting.activity.LoggerDisplayActivity;
import com.braberio.mosebutler.morefunc.setting.activity.ModifyPasswdActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MoreSettingActivity;
import com.braberio.mosebutler.morefunc.setting.activity.PickupCodePrintSettingActivity;
import com.braberio.mosebutler.morefunc.setting.activity.ReUploadDatasActivity;
import com.braberio.mosebutler.morefunc.setting.activity.ShangJiaSettingActivity;
import com.braberio.mosebutler.morefunc.setting.activity.SmsSettingActivity;
import com.braberio.mosebutler.print.PrintPickupCodeTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MoreTestSupport {

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        MainActivity main = openMain();
        // 123456 is a weak password: the main screen sends the user to change it at once
        nextStarted(main, ModifyPasswdActivity.class);
        ModifyPasswdActivity screen = openSetting(main, "修改密码", ModifyPasswdActivity.class);
        type(screen, R.id.et_new_pwd, "mb@7788");
        type(screen, R.id.et_new_pwd_again, "mb@7789");
        clickText(screen, "修改");
        waitForToast("前后两次密码输入不正确,请重新输入");

        type(screen, R.id.et_new_pwd_again, "mb@7788");
        clickText(screen, "修改");
        nextStarted(screen, LoginActivity.class);
        waitForToast("修改成功");

        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_user, "1001");
        type(login, R.id.et_passwd, "123456");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码不正确");
        logIn("1001", "mb@7788");
    }

    @Test
    public void switchScreensChangeWhatTheAppReads() throws Exception {
        MainActivity main = openMain();
        MbPreferences preferences = MbPreferences.getInstance();
        ShangJiaSettingActivity shelving = openSetting(main, "上架设置", ShangJiaSettingActivity.class);
        tap(shelving, R.id.rb_pk_allow);
        assertTrue(preferences.isPengKu());
        tap(shelving, R.id.rb_pk_forbid);
        assertFalse(preferences.isPengKu());

        SmsSettingActivity sms = openSetting(main, "短信通知设置", SmsSettingActivity.class);
        tap(sms, R.id.rb_ass_allow);
        tap(sms, R.id.rb_svs_forbid);
        assertTrue(preferences.isAutoSendMsg());
        assertFalse(preferences.isSendVoiceMsg());
        tap(sms, R.id.rb_svs_allow);
        assertTrue(preferences.isSendVoiceMsg());

        // 蓝牙设置 of the menu opens the system's page; this screen is started by nothing, so directly
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(reader).setName("SFZ-READER");
        shadowOf(adapter).setBondedDevices(Collections.singleton(reader));
        BlueSettingActivity blue = launch(BlueSettingActivity.class, new Intent());
        tap(blue, R.id.rb_open);
        ((Spinner) blue.findViewById(R.id.sp_pair_device)).setSelection(1);
        blue.finish();
        assertTrue(preferences.getSfzEnable());
        assertEquals("00:11:22:33:44:55", preferences.getBlueMac());
        assertEquals("SFZ-READER", preferences.getBlueName());
    }

    @Test
    public void choiceScreensChangeWhatTheAppReads() throws Exception {
        MainActivity main = openMain();
        PickupCodePrintSettingActivity print = openSetting(main, "取件码打印设置", PickupCodePrintSettingActivity.class);
        boolean auto = MbPreferences.getInstance().getAutoPrintPickupCode();
        tap(print, R.id.switch_auto);
        assertEquals(!auto, MbPreferences.getInstance().getAutoPrintPickupCode());
        clickText(print, "打印模板");
        clickDialog("70*40");
        assertEquals(PrintPickupCodeTemplate.TEMPLATE_70_40, PrintPickupCodeTemplate.getCurrentTemplate());
        assertEquals("70*40", text(print, R.id.tv_print_template));

        DownloadGoodsTimeSettingActivity timing = openSetting(main, "定时下载设置", DownloadGoodsTimeSettingActivity.class);
        click(timing, R.id.tvSelect);
        clickDialog("30分");
        assertEquals(30, MbPreferences.getInstance().getDownloadGoodsTime());
        assertEquals("30分", text(timing, R.id.tvSelect));
    }

    @Test
    public void infoScreensShowTheStationAndDownloadItsConfig() throws Exception {
        MainActivity main = openMain();
        BasicConfigActivity config = openSetting(main, "基础配置信息", BasicConfigActivity.class);
        assertEquals("MB001", text(config, R.id.tv_current_site));
        assertEquals("300 秒", text(config, R.id.tv_pulse));
        assertEquals("20 条", text(config, R.id.tv_upload_limit));
        assertFalse(config.findViewById(R.id.btn_upgrade).isEnabled());
        click(config, R.id.btn_download);
        waitForToast("下载成功!");

        AboutActivity about = openSetting(main, "关于", AboutActivity.class);
        assertEquals("1.0", text(about, R.id.tvVersion));
        // nothing in the app starts the log page
        LoggerDisplayActivity log = launch(LoggerDisplayActivity.class, new Intent());
        assertEquals("调试日志", text(log, R.id.tv_title));
    }

    @Test
    public void downloadScreenDownloadsOneTable() throws Exception {
        MainActivity main = openMain();
        waitUntil("the companies of the login download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ExpcomDao.get().count() == 5;
            }
        });
        ExpcomDao.get().deleteAll();
        final DownloadSettingActivity screen = openSetting(main, "资料下载", DownloadSettingActivity.class);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil("the tables", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        layOut(list);
        rowOf(list, "快递公司表").findViewById(R.id.btn_download).performClick();
        waitForToast("下载成功!");
        assertEquals(5, ExpcomDao.get().count());
        waitUntil("the new count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(list);
                return "5条".equals(text(rowOf(list, "快递公司表"), R.id.tv_dl_size));
            }
        });
    }

    @Test
    public void clearShelfNumbersEmptiesTheShelfTable() throws Exception {
        MainActivity main = openMain();
        ShelfInfoDao.get().saveInDb("A01", "3");
        MoreSettingActivity settings = launch(MoreSettingActivity.class,
                openMenuItem(main, 3, "设置", MoreSettingActivity.class));
        clickRow(settings, R.id.recyclerView, "清除货架号");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否清空货架信息表!", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("the shelf table emptied", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShelfInfoDao.get().count() == 0;
            }
        });
    }

    @Test
    public void reUploadSendsADaysRecordsAgain() throws Exception {
        MainActivity main = openMain();
        XgKdGsEntity sent = unsent(new XgKdGsEntity(), "modify_expcom", "773000000002", "sto");
        sent.setCode("d");
        sent.setUpload_status("已");
        final XiugaiKuaidiGongsiDao dao = new XiugaiKuaidiGongsiDao();
        dao.insert(sent);

        ReUploadDatasActivity screen = openSetting(main, "数据重传", ReUploadDatasActivity.class);
        clickText(screen, "查询");
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil("the counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        layOut(list);
        assertEquals("1", text(rowOf(list, "修改快递公司"), R.id.tvUnCount));
        rowOf(list, "修改快递公司").findViewById(R.id.btnReUpload).performClick();
        waitUntil("the upload", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return serverCall("mail.query", "mailno", "773000000002", "type", "modify_expcom")
                        .get("remark").getAsString().contains("修改快递公司");
            }
        });
        waitUntil("the record marked sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.countTotalUnsend() == 0;
            }
        });
    }
}
