package com.braberio.library.boot;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.log.Logger;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * 崩溃日志: CrashWatchDog hands each uncaught exception to handleException, which writes one
 * file per crash, Logger.getDirPath()/crash/crash_yyyyMMdd_HHmmss_SSS.log, and marks the crash in
 * PlatformPreferences. autoClear deletes crash files older than
 * PlatformPreferences.getCrashAutoClearDays() days (5 unless set).
 */
public class CrashHandler {

    private static final String CRASH_DIR_NAME = "crash";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the crash file and returns the stack trace text. Never throws: a failed write is only
     * printed.
     */
    public String handleException(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String stackTrace = writer.toString();

        BaseApplication app = BaseApplication.getApplication();
        StringBuilder builder = new StringBuilder();
        builder.append("time: ").append(DateUtils.dateTimeMillsFormat(new Date())).append("\r\n");
        if (app != null) {
            builder.append("version: ").append(AppUtils.getVersionName(app)).append("\r\n");
        }
        builder.append("thread: ").append(thread == null ? "" : thread.getName()).append("\r\n");
        builder.append(stackTrace);

        String fileName = getCrashDir() + File.separator + "crash_"
                + DateUtils.dateFormat(new Date(), "yyyyMMdd_HHmmss_SSS") + ".log";
        try {
            FileUtils.writeFileByNio(fileName, builder.toString(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (app != null) {
            PlatformPreferences.get().setCrash(true);
        }
        return stackTrace;
    }

    /**
     * 自动清除崩溃日志
     */
    public void autoClear() {
        File[] files = new File(getCrashDir()).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        if (files == null) {
            return;
        }
        long keepMillis = PlatformPreferences.get().getCrashAutoClearDays() * 24L * 60 * 60 * 1000;
        long oldest = System.currentTimeMillis() - keepMillis;
        for (File file : files) {
            if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    private String getCrashDir() {
        return Logger.getDirPath() + File.separator + CRASH_DIR_NAME;
    }
}
