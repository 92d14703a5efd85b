package com.braberio.mosebutler.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CompoundButton;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.login.activity.LoginSettingActivity;
import com.braberio.mosebutler.login.activity.SwitchSettingActivity;
import com.braberio.mosebutler.AndroidSystem;
import com.braberio.mosebutler.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** The alarms AlarmClockManager sets run the goods download and the heartbeat. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledJobsTest extends AppTestSupport {

    @Test
    public void alarmsDownloadGoodsAndSendPulseWithPosition() throws Exception {
        // GPS switched on in the login settings
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.btn_set);
        LoginSettingActivity settings = launch(LoginSettingActivity.class, nextStarted(login, LoginSettingActivity.class));
        clickRow(settings, R.id.recyclerView, "开关设置");
        SwitchSettingActivity switches = launch(SwitchSettingActivity.class, nextStarted(settings, SwitchSettingActivity.class));
        CompoundButton gpsSwitch = (CompoundButton) switches.findViewById(R.id.switch_gps);
        if (!gpsSwitch.isChecked()) {
            gpsSwitch.performClick();
        }
        assertTrue(gpsSwitch.isChecked());

        openMain();
        waitUntil("the goods notices and the first pulse after login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ExpressMsgDao.get().queryAll().size() == 3 && server.user("1001").has("last_pulse");
            }
        });

        // the goods alarm downloads the notices again
        ExpressMsgDao.get().deleteAll();
        AndroidSystem.fireAlarm(AlarmClockManager.AUTO_DOWNLOAD_GOODS_ACTION);
        waitUntil("goods notices downloaded by the alarm", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ExpressMsgDao.get().queryAll().size() == 3;
            }
        });
        assertEquals("collect", ExpressMsgDao.get().queryByBarcode("731234567890").getType());

        // a GPS fix arrives; the next heartbeat alarm tells the server where the device is
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.19);
        fix.setLongitude(121.43);
        fix.setTime(System.currentTimeMillis());
        LocationManager gps = ReflectionHelpers.getField(GpsManager.getInstance(), "lm");
        shadowOf(gps).simulateLocation(fix);
        AndroidSystem.fireAlarm(AlarmClockManager.AUTO_PULSE_ACTION);
        waitUntil("the pulse with the position", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject user = server.user("1001");
                return "121.43".equals(user.get("longitude").getAsString());
            }
        });
        assertEquals("31.19", server.user("1001").get("latitude").getAsString());
    }
}
