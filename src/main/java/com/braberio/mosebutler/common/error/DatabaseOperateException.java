/*
 * Unchecked exception for failed database operations; each constructor only forwards its message
 * and cause to MbRuntimeException, so it can be thrown without a throws clause.
 */
package com.braberio.mosebutler.common.error;

/**
 *
 * 数据库操作错误
 */

public class DatabaseOperateException extends MbRuntimeException{

    public DatabaseOperateException() {
        super();
    }

    public DatabaseOperateException(final String message) {
        super(message);
    }

    public DatabaseOperateException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public DatabaseOperateException(final Throwable cause) {
        super(cause);
    }
}
