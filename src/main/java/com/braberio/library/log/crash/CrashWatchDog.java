package com.braberio.library.log.crash;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.boot.CrashHandler;
import com.braberio.library.log.Logger;
import com.braberio.library.ui.DefaultErrorActivity;

import java.io.Serializable;

/**
 * 全局异常捕获: installs the default uncaught-exception handler. On a crash it has the
 * CrashHandler write the crash log, logs it through Logger, opens DefaultErrorActivity in a new
 * task (extras: the stack trace and the activity to restart, the application's splash activity)
 * and ends the process.
 * <p>
 * A crash inside DefaultErrorActivity itself, or while a crash is being handled, goes to the
 * handler that was installed before, so the error page cannot reopen itself forever.
 */
public class CrashWatchDog {

    private static final String EXTRA_STACK_TRACE = "com.braberio.library.log.crash.EXTRA_STACK_TRACE";
    private static final String EXTRA_RESTART_ACTIVITY_CLASS = "com.braberio.library.log.crash.EXTRA_RESTART_ACTIVITY_CLASS";

    /**
     * Longer stack traces are cut so the intent stays well under the binder transaction limit.
     */
    private static final int MAX_STACK_TRACE_LENGTH = 128 * 1024;

    /**
     * Installs the handler once; calling it again (the splash runs again on restart) keeps the
     * handler already in place.
     */
    public void watch(BaseApplication application, CrashHandler handler) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof WatchHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new WatchHandler(application, handler, current));
    }

    public static String getStackTraceFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * Null when the intent names no activity class.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> getRestartActivityFromIntent(Intent intent) {
        Serializable value = intent.getSerializableExtra(EXTRA_RESTART_ACTIVITY_CLASS);
        if (value instanceof Class && Activity.class.isAssignableFrom((Class<?>) value)) {
            return (Class<? extends Activity>) value;
        }
        return null;
    }

    /**
     * Opens the error page with the crash details.
     */
    protected void openErrorActivity(BaseApplication application, String stackTrace) {
        if (stackTrace.length() > MAX_STACK_TRACE_LENGTH) {
            stackTrace = stackTrace.substring(0, MAX_STACK_TRACE_LENGTH) + "\n...";
        }
        Intent intent = new Intent(application, DefaultErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_STACK_TRACE, stackTrace);
        intent.putExtra(EXTRA_RESTART_ACTIVITY_CLASS, application.getSplashActivity());
        application.startActivity(intent);
    }

    /**
     * Ends the crashed process; Android starts a new one for the error page. (Under Robolectric
     * killProcess does nothing, so a test JVM survives a watched crash.)
     */
    protected void killProcess() {
        Process.killProcess(Process.myPid());
    }

    private static boolean isErrorActivityCrash(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                if (DefaultErrorActivity.class.getName().equals(element.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private class WatchHandler implements Thread.UncaughtExceptionHandler {
        private final BaseApplication application;
        private final CrashHandler handler;
        private final Thread.UncaughtExceptionHandler previous;
        private volatile boolean handling = false;

        WatchHandler(BaseApplication application, CrashHandler handler, Thread.UncaughtExceptionHandler previous) {
            this.application = application;
            this.handler = handler;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            if (handling || isErrorActivityCrash(throwable)) {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                } else {
                    killProcess();
                }
                return;
            }
            handling = true;
            try {
                String stackTrace = handler.handleException(thread, throwable);
                Logger.error("crash in thread " + thread.getName(), throwable);
                openErrorActivity(application, stackTrace);
            } catch (Throwable t) {
                // reporting failed: still end the process below
                t.printStackTrace();
            }
            killProcess();
        }
    }
}
