package com.braberio.mosebutler.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutSelectExpcomActivity;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.main.activity.MainActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MoreSettingActivity;
import com.braberio.mosebutler.pickup.signbranch.activity.HuoJiaQuJianActivity;
import com.braberio.mosebutler.sendpieces.sendout.activity.JiJianJiaoJieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTestSupport {

    @Test
    public void bottomBarAndPagesStayInStep() throws Exception {
        MainActivity main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        BottomNavigationView bar = (BottomNavigationView) main.findViewById(R.id.bottomNacigationView);
        TextView title = (TextView) main.findViewById(R.id.tv_title);

        tapBottom(main, R.id.action_main_send);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("寄件", title.getText().toString());
        tapBottom(main, R.id.action_main_more);
        assertEquals(3, pager.getCurrentItem());

        pager.setCurrentItem(1); // what a swipe ends in
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.action_main_sign, bar.getSelectedItemId());
        assertEquals("取件", title.getText().toString());
    }

    @Test
    public void digitKeyOpensTheItemOfTheVisibleTab() throws Exception {
        MainActivity main = openMain();
        press(main, KeyEvent.KEYCODE_1);
        nextStarted(main, StorePutSelectExpcomActivity.class);
        tapBottom(main, R.id.action_main_sign);
        press(main, KeyEvent.KEYCODE_1);
        nextStarted(main, HuoJiaQuJianActivity.class);
        tapBottom(main, R.id.action_main_send);
        press(main, KeyEvent.KEYCODE_2);
        nextStarted(main, JiJianJiaoJieActivity.class);
        tapBottom(main, R.id.action_main_more);
        press(main, KeyEvent.KEYCODE_1);
        nextStarted(main, MoreSettingActivity.class);
    }

    @Test
    public void backKeyExitsTwicePressedOrAsksWhenDataIsUnsent() throws Exception {
        for (BizEnum biz : BizEnum.values()) {
            biz.getDao().deleteAll();
        }
        MainActivity main = openMain();
        waitForUnsentCount(0);
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(ShadowToast.showedToast("再按一次退出程序")); // a login download may toast after it
        assertFalse(main.isFinishing());
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
        assertTrue(appAskedToExit());

        // a scanned record not yet uploaded
        DjSjEntity record = new DjSjEntity();
        record.setType("store_put");
        record.setMailno("773000000002");
        record.setUpload_status("未");
        assertTrue(new DaoJianShangJiaDao().insert(record));
        try {
            main = launch(MainActivity.class, new Intent());
            waitForUnsentCount(1);
            press(main, KeyEvent.KEYCODE_BACK);
            assertTrue(dialogShows("有未发数据未上传,您确定要退出吗?"));
            clickDialog("退出");
            assertTrue(main.isFinishing());
            assertFalse(appAskedToExit());
        } finally {
            new DaoJianShangJiaDao().delete(record); // the business database lives on in this run
        }
    }

    /** Whether the splash screen was started to end the app (BaseApplication.exitApp). */
    private static boolean appAskedToExit() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getBooleanExtra(BaseApplication.APP_EXIT, false)) {
                return true;
            }
        }
        return false;
    }

    private static void tapBottom(MainActivity main, int itemId) {
        assertTrue(main.findViewById(itemId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(MainActivity main, int keyCode) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen counts the unsent records on a worker thread when it opens. */
    private static void waitForUnsentCount(final int count) throws Exception {
        waitUntil("the unsent count " + count, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UploadResultSubject.getInstance().getUnSendCount() == count;
            }
        });
    }
}
