package com.braberio.mosebutler.morefunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends MoreTestSupport {

    @Test
    public void logOutGoesBackToLoginEvenWithUnsentRecords() throws Exception {
        MainActivity main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View more = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
        // a record waits for upload: the user is reminded by voice but not held back
        UploadResultSubject.getInstance().addUnSendCount(1);

        assertTrue(more.findViewById(R.id.btn_exist_login).performClick());
        Intent login = nextStarted(main, LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(SoundManager.getInstance().getSoundPool()).wasResourcePlayed(R.raw.promt_upload_data));
    }
}
