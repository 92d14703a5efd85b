package com.braberio.mosebutler.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.braberio.library.SplashActivity;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.login.activity.LoginDetailActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The app's start as Android does it: the launcher intent opens the splash, which runs the
 * lifecycle's initialisation and goes on by itself to the login screen; the seeded user logs in
 * and reaches the main screen with the downloaded lists in res_db. Each screen reached is
 * printed and the last one is saved as target/screens/MainActivity.png. Run with
 * -Dstation.url=http://127.0.0.1:PORT/ to use a stand-in server started separately (start.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestSupport {

    @Test
    public void launcherReachesLoginThenMainScreen() throws Exception {
        String url = System.getProperty("station.url");
        if (url != null && !url.isEmpty()) {
            MbPreferences.getInstance().setServerUrl(url);
            MbPreferences.getInstance().setOrderServiceUrl(url);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = reached(launch(SplashActivity.class, launch));

        LoginActivity login = reached(launch(LoginActivity.class, nextStarted(splash, LoginActivity.class)));
        assertNotNull(login.findViewById(R.id.et_passwd));
        type(login, R.id.et_user, "1001");
        type(login, R.id.et_passwd, "123456");
        click(login, R.id.btn_login);

        LoginDetailActivity detail = reached(launch(LoginDetailActivity.class, nextStarted(login, LoginDetailActivity.class)));
        clickText(detail, "下一步");
        MainActivity main = reached(launch(MainActivity.class, nextStarted(detail, MainActivity.class)));
        waitUntil("the express companies in res_db", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ExpcomDao.get().queryAll().isEmpty();
            }
        });
        System.out.println("screenshot: " + screenshot(main).getAbsolutePath());
    }

    private static <T extends Activity> T reached(T activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        return activity;
    }

    private static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
