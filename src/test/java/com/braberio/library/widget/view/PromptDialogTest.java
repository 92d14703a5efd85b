package com.braberio.library.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.login.activity.UploadSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/** The prompt dialogs the screens rest on: a question's buttons call back, a loading box shows and goes. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest extends AppTestSupport {

    @Test
    public void confirmDialogButtonsCallBackTheScreen() {
        MbPreferences.getInstance().setCheckUnSendTime(30);
        UploadSettingActivity screen = launch(UploadSettingActivity.class, new Intent());
        type(screen, R.id.etTime, "0");

        clickText(screen, "保存");
        AlertDialog question = question(screen);
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((StdEditText) screen.findViewById(R.id.etTime)).getContent());
        assertEquals(30, MbPreferences.getInstance().getCheckUnSendTime());
        assertFalse(screen.isFinishing());

        type(screen, R.id.etTime, "0");
        clickText(screen, "保存");
        question(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MbPreferences.getInstance().getCheckUnSendTime());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingShowsWhileTheRequestRunsAndGoesWhenItFails() throws Exception {
        MbPreferences.getInstance().setServerUrl(deadServerUrl());
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_user, "1001");
        type(login, R.id.et_passwd, "123456");
        click(login, R.id.btn_login);

        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertNotNull(findText(loading.getWindow().getDecorView(), "正在登录中..."));
        waitUntil("the failure toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith("登录失败");
            }
        });
        assertFalse(loading.isShowing());
        assertFalse(PromptDialogTools.isShowing());
    }

    /** An address where nothing listens, so the request fails at once. */
    static String deadServerUrl() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return "http://127.0.0.1:" + port + "/";
    }

    private static AlertDialog question(UploadSettingActivity screen) {
        AlertDialogFragment fragment = (AlertDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("tag");
        assertNotNull("no question shown", fragment);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "确定取消本地自动上传机制"));
        return dialog;
    }
}
