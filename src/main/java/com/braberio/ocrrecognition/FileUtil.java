/*
 * Copies one bundled asset to a file path, but only when that file does not yet exist, so repeat
 * calls leave an existing copy untouched.
 */
package com.braberio.ocrrecognition;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static void assets2SDCard(Context ctx, String srcPath, String desPath)
            throws IOException {
        // 一个一个的文件来复制
        File desFile = new File(desPath);
        if (!desFile.exists()) {
            // The empty file is created before the asset is opened; if opening or copying throws,
            // the catch deletes it so a later call copies again instead of skipping the incomplete
            // file.
            desFile.createNewFile();
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = ctx.getAssets().open(srcPath);
                byte[] buffer = new byte[1024];

                fos = new FileOutputStream(desFile);
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } catch (IOException e) {
                desFile.delete();
                throw e;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
