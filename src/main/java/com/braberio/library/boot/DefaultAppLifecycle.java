/*
 * Default AppLifecycle that installs crash and ANR monitoring, prepares the sound pool and the
 * default file directory, and can bind the library's background service. The worker-thread step
 * clears old crash logs, initializes sounds and calls the initSpeech hook; the main-thread step
 * creates the directory, starts the crash and ANR watchdogs, applies system settings and binds the
 * service if that was enabled. onDestroy reverses this by stopping the ANR watchdog, restoring
 * system settings and releasing sounds. Subclasses change behaviour through the protected hooks
 * and onServiceBinder.
 */
package com.braberio.library.boot;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.braberio.library.app.AppLifecycle;
import com.braberio.library.app.BaseApplication;
import com.braberio.library.error.NetworkException;
import com.braberio.library.log.LogConfig;
import com.braberio.library.log.Logger;
import com.braberio.library.log.anr.ANRError;
import com.braberio.library.log.anr.ANRLogger;
import com.braberio.library.log.anr.ANRWatchDog;
import com.braberio.library.log.crash.CrashWatchDog;
import com.braberio.library.manager.SoundManager;
import com.braberio.library.service.FskjService;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.FileUtils;

public class DefaultAppLifecycle implements AppLifecycle {
    protected BaseApplication application;
    private ANRWatchDog anrWatchDog;
    /**
     * Off by default; it takes effect only if set before initializeOnMainThread runs.
     */
    private boolean autoBindService = false;

    public DefaultAppLifecycle(BaseApplication application) {
        this.application = application;
    }

    public void setAutoBindServiceEnabled(boolean enabled) {
        autoBindService = enabled;
    }

    @Override
    public void initializeOnWorkThread() throws NetworkException {
        CrashHandler.getInstance().autoClear();
        SoundManager.getInstance().initSoundPool();

        initSpeech();
    }

    @Override
    public void initializeOnMainThread() {
        FileUtils.makeDirs(BaseApplication.DEFAULT_FILE_PATH);
        watchCrash();
        listenANR();
        configSystemSettings();
        if (autoBindService) {
            bindService();
        }
    }

    @Override
    public void onInitializeCompleted() {

    }

    @Override
    public void onDestroy() {
        // Teardown order: stop ANR monitoring, then restore system settings, then release the
        // sound pool.
        unlistenANR();
        recoverSystemSettings();
        SoundManager.getInstance().release();
    }

    /**
     * Passes the bound service's binder to onServiceBinder; a disconnect is ignored and no rebind
     * is attempted here.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("ServiceConnection", "onServiceConnected success");
            onServiceBinder(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    protected void initSpeech() {
    }

    /*** 初始化系统配置 ***/
    protected void configSystemSettings() {
        initAutoLockKeyboardTime();
    }

    private void bindService() {
        Intent intent = new Intent(application, FskjService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running; binding through the
        // application context ties it to the process rather than to any single activity.
        application.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void onServiceBinder(IBinder service) {
    }


    protected void recoverSystemSettings() {

    }

    /*** 初始化日志配置 ***/
    protected void initLogConfig(String dir) {
        // The same dir string is used both as the log tag and as the log directory name; old logs
        // are auto-cleared right after the configuration is installed.
        LogConfig logConfig = new LogConfig.Builder()
                .tag(dir)
                .logDirectoryName(dir)
                .build();
        Logger.initLogConfig(logConfig);
        Logger.autoClear();

        AppUtils.isDebugable(application);
    }

    /*** 监听ANR ***/
    private void listenANR() {
        // Each detected ANR is written both to the general Logger and to the dedicated ANR log.
        anrWatchDog = new ANRWatchDog(4500).setANRListener(new ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRError error) {
                Logger.error("ANR", error);
                ANRLogger.logger("ANR" + error.getMessage());
            }
        });
        // Old ANR logs are cleared before the new watchdog starts.
        ANRLogger.autoClear();
        anrWatchDog.setReportMainThreadOnly();
        anrWatchDog.start();
    }

    private void unlistenANR() {
        if (anrWatchDog != null) {
            // Interrupts the watchdog only if it exists and is not already interrupted; exceptions
            // from interrupt are printed, so onDestroy still goes on to restore settings and
            // release sounds.
            if (!anrWatchDog.isInterrupted()) {
                try {
                    anrWatchDog.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*** 捕获全局异常 ***/
    protected void watchCrash() {
        // Installs CrashHandler as the handler for uncaught exceptions across the whole
        // application.
        new CrashWatchDog().watch(application, CrashHandler.getInstance());
    }

    /*** 初始化键盘自动锁屏时间 ***/
    private void initAutoLockKeyboardTime() {

    }
}
