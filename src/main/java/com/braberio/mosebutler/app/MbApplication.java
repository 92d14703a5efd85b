package com.braberio.mosebutler.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.boot.DefaultAppLifecycle;
import com.braberio.library.error.NetworkException;
import com.braberio.library.log.Logger;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.LogUtils;
import com.braberio.mosebutler.common.log.ImgLogger;
import com.braberio.mosebutler.common.log.UploadLogger;
import com.braberio.mosebutler.data.db.MbResDbManager;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.db.biz.BizDaoManager;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.manager.GpsManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.service.MbService;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The app's Application: opens the two local databases (the DBFlow resource database and the
 * greenDAO business database), keeps the upload service MbService bound for the life of the
 * process and holds the login state.
 */
public class MbApplication extends BaseApplication {

    /**
     * 应用在外部存储上的目录名(日志、图片), 也是日志的 tag
     */
    private static final String ROOT_DIR = "MoseButler";
    /**
     * 拍照签收图片目录
     */
    private static final String PIC_DIR = "pic";

    private volatile boolean isLogin = false;
    private boolean isUploadServiceBound = false;

    /**
     * MbService returns no binder; the binding only keeps the service created while the process
     * lives. Uploads are requested through its broadcasts.
     */
    private final ServiceConnection uploadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d("MbService connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("MbService disconnected");
        }
    };

    @Override
    public void onCreate() {
        // Registered before super.onCreate so nothing can create the default lifecycle first.
        registerAppLifecycle(new MbAppLifecycle(this));
        super.onCreate();

        //资源数据库(DBFlow); its indexes are created at every start, after any upgrade added their columns
        FlowManager.init(new FlowConfig.Builder(this).build());
        MbResDbManager.createIndex();
        //业务数据库(greenDAO), opened now so its create/upgrade runs at start
        BizDaoManager.getInstance().init();
    }

    @Override
    public String getRootDir() {
        return ROOT_DIR;
    }

    @Override
    public Class<? extends Activity> getFirstActivity() {
        return LoginActivity.class;
    }

    /**
     * 绑定上传服务
     */
    @Override
    public void bindUploadService() {
        if (!isUploadServiceBound) {
            Intent intent = new Intent(this, MbService.class);
            isUploadServiceBound = bindService(intent, uploadServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void unBindUploadService() {
        if (isUploadServiceBound) {
            unbindService(uploadServiceConnection);
            isUploadServiceBound = false;
        }
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Folder of the picture-sign photos, ending with a separator. It lies under
     * Logger.getDirPath(), which PictureSignUploader checks before reading a photo.
     */
    public String getPicSaveDir() {
        return Logger.getDirPath() + FileUtils.SEP + PIC_DIR + FileUtils.SEP;
    }

    /**
     * The default hooks plus the app's own: log folder, voice prompts, old log cleanup and GPS.
     */
    private static class MbAppLifecycle extends DefaultAppLifecycle {

        MbAppLifecycle(MbApplication application) {
            super(application);
        }

        @Override
        public void initializeOnWorkThread() throws NetworkException {
            initLogConfig(application.getRootDir());
            // The default hooks create the shared SoundPool that MbSoundManager loads into.
            super.initializeOnWorkThread();
            MbSoundManager.getInstance().initSoundPool();
            ImgLogger.autoClear();
            UploadLogger.autoClear();
        }

        @Override
        public void initializeOnMainThread() {
            super.initializeOnMainThread();
            // Location listeners need the main looper.
            if (MbPreferences.getInstance().getGpsEnable()) {
                GpsManager.getInstance().initGps();
            }
        }

        @Override
        public void onDestroy() {
            GpsManager.getInstance().release();
            super.onDestroy();
        }
    }
}
