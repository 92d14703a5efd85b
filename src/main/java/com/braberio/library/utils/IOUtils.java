package com.braberio.library.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具类
 */
public final class IOUtils {

    private IOUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 关闭流. A null argument is ignored and a failure while closing is only printed, so this can
     * be called from finally blocks for streams that may never have been opened.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
