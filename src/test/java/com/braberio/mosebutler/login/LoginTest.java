package com.braberio.mosebutler.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.LoginDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.login.activity.LoginActivity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void seededUserLogsInAndIsRemembered() throws Exception {
        logIn("1001", "123456");
        assertNotNull(LoginDao.get().queryByCode("1001"));
        assertEquals("1001", MbPreferences.getInstance().getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() throws Exception {
        final LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_user, "1001");
        type(login, R.id.et_passwd, "wrong");
        click(login, R.id.btn_login);
        waitUntil("the error toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
