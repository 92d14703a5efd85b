/*
 * Appends timestamped upload log lines to one .log file per day under the upload folder, and
 * echoes each line to logcat with tag MbApp. A day file over the size limit is deleted before the
 * write, so the new line starts a fresh file. Any exception is printed and swallowed, so callers
 * never see a failure. autoClear deletes day files by name.
 */
package com.braberio.mosebutler.common.log;

import android.util.Log;

import com.braberio.library.app.BaseApplication;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileSizeUtil;
import com.braberio.library.utils.FileUtils;
import com.braberio.library.utils.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;

/**
 *
 * 上传日志
 */

public class UploadLogger {

    public final static String UPLOAD_DIR_NAME = "upload";

    public static void logger(String log){
        try {
            Log.e("MbApp", log);
            String dirPath = BaseApplication.DEFAULT_FILE_PATH + UPLOAD_DIR_NAME;
            File file = new File(dirPath);
            if(!file.exists() || !file.isDirectory()){
                // mkdir creates only the last folder, so its parent must already exist.
                file.mkdir();
            }
            String fileName = dirPath + File.separator + DateUtils.dateFormat(new Date()) + ".log";
            // 单个日志文件超过10MB时删除重建
            if(FileUtils.isFileExist(fileName) && FileSizeUtil.getFileOrFilesSize(fileName, 3) > 10){
                FileUtils.deleteFile(fileName);
            }
            StringBuilder builder = new StringBuilder();
            builder.append(DateUtils.dateTimeFormat(new Date()))
                    .append(":");
            if(!StringUtils.isBlank(log)){
                builder.append(log);
            }
            builder.append("\r\n");
            // Append mode true adds to the day's file instead of replacing it.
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
            FileUtils.delete(BaseApplication.DEFAULT_FILE_PATH + UPLOAD_DIR_NAME, new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    String tab = FileUtils.getFileNameWithoutExtension(name);
                    // Uses getOtherDay(-1) where ImgLogger uses -2, so upload logs are kept one
                    // day less; a file named exactly that date is deleted too.
                    return DateUtils.getOtherDay(-1).compareTo(tab) >= 0;
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
