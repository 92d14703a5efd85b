package com.braberio.mosebutler.main;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MoreSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTestSupport {

    @Test
    public void menuItemOpensItsScreen() throws Exception {
        MainActivity main = openMain();
        openMenuItem(main, 3, "设置", MoreSettingActivity.class);
    }
}
