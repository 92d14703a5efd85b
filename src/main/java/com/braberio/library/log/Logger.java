package com.braberio.library.log;

import android.util.Log;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Date;

/**
 * 日志: every line goes to logcat and is appended to a daily file
 * getDirPath()/log/yyyy-MM-dd.log (formatted by the LogConfig's LogFormat).
 * <p>
 * debug lines are kept only while debug logging is on (PlatformPreferences.isDebug, on until
 * switched off with debug(false)); error lines are always kept. Works with defaults before
 * initLogConfig is called.
 */
public final class Logger {

    private static final String LOG_DIR_NAME = "log";

    /**
     * autoClear keeps the files of the last 7 days.
     */
    private static final int KEEP_DAYS = 7;

    private static volatile LogConfig config = new LogConfig.Builder().build();

    private Logger() {
        throw new UnsupportedOperationException();
    }

    public static void initLogConfig(LogConfig logConfig) {
        config = logConfig;
    }

    /**
     * Folder of the app's logs and saved images, without a trailing separator: the LogConfig's
     * logDirectoryName, else the application's getRootDir(), else the folder of
     * BaseApplication.DEFAULT_FILE_PATH. A relative name is taken under FileUtils.SDPATH.
     */
    public static String getDirPath() {
        String name = config.getLogDirectoryName();
        if (StringUtils.isBlank(name)) {
            BaseApplication app = BaseApplication.getApplication();
            name = app == null ? null : app.getRootDir();
        }
        if (StringUtils.isBlank(name)) {
            name = BaseApplication.DEFAULT_FILE_PATH;
        }
        String path = new File(name).isAbsolute() ? name : FileUtils.SDPATH + name;
        while (path.length() > 1 && path.endsWith(FileUtils.SEP)) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    public static boolean isDebug() {
        // Before the application exists PlatformPreferences cannot be created; its default is on.
        if (BaseApplication.getApplication() == null) {
            return true;
        }
        return PlatformPreferences.get().isDebug();
    }

    /**
     * 打开 / 关闭调试日志 (stored, so it lasts across restarts)
     */
    public static void debug(boolean enable) {
        PlatformPreferences.get().setDebugEnable(enable);
    }

    public static void debug(String msg) {
        debug(config.getTag(), msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            log(Log.DEBUG, tag, msg, null);
        }
    }

    public static void debug(String msg, Throwable throwable) {
        if (isDebug()) {
            log(Log.DEBUG, config.getTag(), msg, throwable);
        }
    }

    public static void error(String msg) {
        log(Log.ERROR, config.getTag(), msg, null);
    }

    public static void error(String msg, Throwable throwable) {
        log(Log.ERROR, config.getTag(), msg, throwable);
    }

    /**
     * 自动清除日志: deletes the daily files older than KEEP_DAYS days.
     */
    public static void autoClear() {
        final String oldest = DateUtils.getOtherDay(-KEEP_DAYS);
        FileUtils.delete(getLogDir(), new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // yyyy-MM-dd names sort as text
                return oldest.compareTo(FileUtils.getFileNameWithoutExtension(name)) >= 0;
            }
        });
    }

    private static String getLogDir() {
        return getDirPath() + FileUtils.SEP + LOG_DIR_NAME;
    }

    private static void log(int level, String tag, String msg, Throwable throwable) {
        LogConfig current = config;
        LogInfo info = new LogInfo(level, tag, msg, throwable);
        LogFormat format = current.getLogFormat();
        Log.println(level, String.valueOf(tag), format.formatConsole(info));
        write(format.formatOutput(info));
    }

    private static synchronized void write(String text) {
        String fileName = getLogDir() + FileUtils.SEP + DateUtils.dateFormat(new Date()) + ".log";
        try {
            FileUtils.writeFileByNio(fileName, text + "\r\n", true);
        } catch (IOException e) {
            // a failed write must not break the caller; logcat still has the line
            Log.w("Logger", "write " + fileName + " failed", e);
        }
    }
}
