package com.braberio.mosebutler.morefunc;

import android.app.Activity;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MoreSettingActivity;

/** Shared step of the "more" tab tests: a screen of the settings menu. */
public abstract class MoreTestSupport extends AppTestSupport {

    /** From the main screen: the 设置 item of tab 3, then the settings entry with this title. */
    protected <T extends Activity> T openSetting(MainActivity main, String title, Class<T> screen) throws Exception {
        MoreSettingActivity settings = launch(MoreSettingActivity.class,
                openMenuItem(main, 3, "设置", MoreSettingActivity.class));
        clickRow(settings, R.id.recyclerView, title);
        return launch(screen, nextStarted(settings, screen));
    }
}
