/*
 * Base unchecked exception for the app; its four constructors only forward message and cause to
 * RuntimeException, so throwing it needs no throws clause.
 */
package com.braberio.mosebutler.common.error;

/**
 *
 * 运行时异常
 */

public class MbRuntimeException extends RuntimeException {

    public MbRuntimeException() {
        super();
    }

    public MbRuntimeException(final String message) {
        super(message);
    }

    public MbRuntimeException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public MbRuntimeException(final Throwable cause) {
        super(cause);
    }
}
