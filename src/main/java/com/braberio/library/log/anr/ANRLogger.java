package com.braberio.library.log.anr;

import com.braberio.library.log.Logger;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;

/**
 * ANR 日志: one file a day, Logger.getDirPath()/anr/yyyy-MM-dd.txt.
 */
public class ANRLogger {

    public final static String ANR_DIR_NAME = "anr";

    /**
     * autoClear keeps the files of the last 7 days.
     */
    private static final int KEEP_DAYS = 7;

    public static synchronized void logger(String log) {
        // Failures are printed and swallowed; logging never throws to the watchdog.
        try {
            String fileName = getDir() + File.separator + DateUtils.dateFormat(new Date()) + ".txt";
            StringBuilder builder = new StringBuilder();
            builder.append(DateUtils.dateTimeMillsFormat(new Date())).append(":");
            if (!StringUtils.isBlank(log)) {
                builder.append(log);
            }
            builder.append("\r\n");
            FileUtils.writeFileByNio(fileName, builder.toString(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动清除日志
     */
    public static void autoClear() {
        try {
            final String oldest = DateUtils.getOtherDay(-KEEP_DAYS);
            FileUtils.delete(getDir(), new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // yyyy-MM-dd names sort as text
                    return oldest.compareTo(FileUtils.getFileNameWithoutExtension(name)) >= 0;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getDir() {
        return Logger.getDirPath() + File.separator + ANR_DIR_NAME;
    }
}
