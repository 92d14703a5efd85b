package com.braberio.library.utils;

import java.io.File;

/**
 * 文件大小工具类
 */
public final class FileSizeUtil {

    private FileSizeUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * Size of a file, or of everything under a directory, in the unit named by sizeType:
     * 1 = B, 2 = KB, 3 = MB, 4 = GB (1024 based); any other value gives bytes. A missing path
     * gives 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = sizeOf(new File(filePath));
        switch (sizeType) {
            case 2:
                return bytes / 1024d;
            case 3:
                return bytes / (1024d * 1024d);
            case 4:
                return bytes / (1024d * 1024d * 1024d);
            default:
                return bytes;
        }
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
