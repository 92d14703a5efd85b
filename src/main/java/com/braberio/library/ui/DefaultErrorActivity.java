/*
 * Crash-recovery screen shown after the app has crashed. In a non-debuggable build it decides
 * right away in onCreate whether to relaunch or quit; a debuggable build waits for the user's
 * buttons. Restarting reads the target activity class from the launching intent through
 * CrashWatchDog and starts it in a fresh task flagged with the APP_RESTART extra. Exiting starts
 * SplashActivity with the APP_EXIT extra, finishes this activity and ends the process. The
 * previous crash time is kept in PlatformPreferences, so two crashes close together end in exit
 * rather than a restart loop.
 */
package com.braberio.library.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.braberio.library.R;
import com.braberio.library.app.BaseApplication;
import com.braberio.library.SplashActivity;
import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.log.crash.CrashWatchDog;
import com.braberio.library.utils.AppUtils;

import java.util.Date;

/**
 * 默认的页面, 在应用崩溃后会重启app到这个页面
 */
public class DefaultErrorActivity extends AppCompatActivity {

    /**
     * The text typed into the exit dialog must equal this value exactly before a non-debuggable
     * build is allowed to exit.
     */
    private static final String EXIT_PASSWORD = "159357";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_crash_error);
        // Only non-debuggable builds decide automatically; a debuggable build stays on this screen
        // so the stack trace can be viewed through the buttons.
        if (!AppUtils.isDebugable(this)) {
            // 如果发现app连续崩溃, 就退出app
            long now = new Date().getTime();
            // The stored time is read before it is overwritten with now, so the check below
            // compares against the previous crash and not the current one.
            long lastCrashTime = PlatformPreferences.get().getLastCrashTime();
            PlatformPreferences.get().setLastCrashTime(now);
            // Restart only when more than 40000 ms (40 s) have passed since the previous crash.
            // For example, a previous crash at 100000 and now at 130000 gives 30000, so the app
            // exits instead. onRestartAppClick never reads its view argument, so passing null is
            // fine.
            if (now - lastCrashTime > 40000) {
                onRestartAppClick(null);
            } else {
                exitApp();
            }
        }
    }

    /**
     * 显示崩溃错误
     */
    public void onShowCrashMessageClick(View view) {
        // Shows the stack trace carried by the launching intent; the positive button has no
        // listener and only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.error_report)
                .setMessage(CrashWatchDog.getStackTraceFromIntent(getIntent()))
                .setPositiveButton(R.string.dialog_positive, null)
                .show();
    }

    /**
     * 重新启动应用
     */
    public void onRestartAppClick(View view) {
        // The class to relaunch is taken from the crash intent; when it is null, only a toast is
        // shown and nothing is started.
        Class<?> restartActivityClass = CrashWatchDog.getRestartActivityFromIntent(getIntent());
        if (restartActivityClass != null) {
            Toast.makeText(this, R.string.restart_app, Toast.LENGTH_SHORT).show();
            // 开启重启页面
            Intent intent = new Intent(this, restartActivityClass);
            /*
             * flag_activity_clear_top
             * 如果activity已经存在于它的task中了，那么它上面的activity都会被关闭。
             * flag_activity_clear_task
             * 启动前清空目标activity所在的task, 一般与FLAG_ACTIVITY_NEW_TASK一起使用。
             */
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_CLEAR_TASK exists from API 11, so on older devices only NEW_TASK and
            // CLEAR_TOP are set.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                // 清空目标activity所在的task
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // 关闭目标activity上面的activity
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 标记为重启
            intent.putExtra(BaseApplication.APP_RESTART, true);
            startActivity(intent);
        } else {
            Toast.makeText(this, "restartActivity is null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 退出程序
     */
    public void onExitAppClick(View view) {
        // A debuggable build exits at once; any other build has to pass the password dialog first.
        if (AppUtils.isDebugable(this)) {
            exitApp();
        } else {
            showExitDialog();
        }
    }

    /**
     * 显示退出程序的密码对话框
     */
    private void showExitDialog() {
        // Inflated with a null parent because the dialog supplies its own container; the EditText
        // is final so that the click listener can read it.
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.input_exit_app_password_layout, null);
        final EditText editText = (EditText) dialogContentView.findViewById(R.id.et_exit_app);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.exit_app)
                .setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Requires an exact string match; any other input, including empty text,
                        // only shows a toast, and the dialog still closes as its button is
                        // pressed.
                        if (EXIT_PASSWORD.equals(editText.getText().toString())) {
                            exitApp();
                        } else {
                            Toast.makeText(DefaultErrorActivity.this, R.string.password_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setView(dialogContentView)
                .create();
        dialog.show();
    }

    /**
     * 退出应用
     */
    private void exitApp() {
        // sdk版本大于10的清理回退栈
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // HONEYCOMB is API 11, the same threshold as the > GINGERBREAD_MR1 check in
        // onRestartAppClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(BaseApplication.APP_EXIT, true);
        startActivity(intent);
        finish();
        // System.exit does not return, so nothing placed after an exitApp() call in a caller runs.
        System.exit(0);
    }

    /**
     * 崩溃页面屏蔽返回键
     */
    @Override
    public void onBackPressed() {
    }
}
