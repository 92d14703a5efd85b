/*
 * Appends timestamped image-processing log lines to one text file per day under the img folder,
 * and deletes old day files. logger builds the line, writes it and swallows any exception, so a
 * failure never reaches the caller. autoClear removes files by comparing their names with a past
 * date.
 */
package com.braberio.mosebutler.common.log;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;

/**
 *
 * 图片处理日志
 */

public class ImgLogger {

    public final static String IMG_DIR_NAME = "img";

    public static void logger(String log){
        try {
            String dirPath = BaseApplication.DEFAULT_FILE_PATH + IMG_DIR_NAME;
            File file = new File(dirPath);
            // mkdir creates only the last folder, so DEFAULT_FILE_PATH must already exist.
            if(!file.exists() || !file.isDirectory()){
                file.mkdir();
            }
            String fileName = dirPath + File.separator + DateUtils.dateFormat(new Date()) + ".txt";
            StringBuilder builder = new StringBuilder();
            builder.append(DateUtils.dateTimeMillsFormat(new Date()))
                    .append(":");
            if(!StringUtils.isBlank(log)){
                builder.append(log);
            }
            builder.append("\r\n");
            // LoggerUtils.d has an empty body, so only the file receives this line.
            LoggerUtils.d(builder.toString());
            FileUtils.writeFileByNio(fileName, builder.toString(), true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 自动清除日志
     */
    public static void autoClear(){
        try {
            FileUtils.delete(BaseApplication.DEFAULT_FILE_PATH + IMG_DIR_NAME, new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    String tab = FileUtils.getFileNameWithoutExtension(name);
                    // Names are compared as strings against getOtherDay(-2), and equality counts,
                    // so a file named exactly that day is deleted too; the order holds only if
                    // both use one fixed-width date format.
                    return DateUtils.getOtherDay(-2).compareTo(tab) >= 0;
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
