package com.braberio.mosebutler.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.dao.InCheckDao;
import com.braberio.mosebutler.data.db.dao.LoginDao;
import com.braberio.mosebutler.data.db.dao.OutCheckDao;
import com.braberio.mosebutler.data.db.dao.RosterQueryDao;
import com.braberio.mosebutler.data.db.dao.SiteDao;
import com.braberio.mosebutler.data.db.dao.UserDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.login.activity.LoginActivity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        waitForToast("用户名或密码不正确");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginDownloadsTheBaseTablesIntoTheResourceDatabase() throws Exception {
        logIn("1001", "123456");
        waitUntil("the downloads after login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ExpcomDao.get().count() == 5 && InCheckDao.get().count() > 0
                        && OutCheckDao.get().count() > 0 && RosterQueryDao.get().count() > 0
                        && ExpressMsgDao.get().count() == 3;
            }
        });
        assertEquals("申通快递", ExpcomDao.get().queryNameByCode("sto"));
        assertEquals("阳光苑驿站", SiteDao.get().queryByCode("MB002").getName());
        assertEquals("李店员", UserDao.get().queryNameByCode("1002"));
        assertNotNull(InCheckDao.get().queryByCode("773000000002"));
        assertNotNull(RosterQueryDao.get().queryByCode("13800138000"));
        assertNotNull(OutCheckDao.get().queryByCode("776000000001"));
    }
}
