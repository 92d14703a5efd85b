/*
 * Unchecked exception for network responses that cannot be parsed; it extends RuntimeException
 * directly, so catching MbRuntimeException does not catch it, and createNoResponseHead builds the
 * null response head case.
 */
package com.braberio.mosebutler.common.error;

/**
 *
 * 网络响应信息解析失败
 */

public class ParseResponseException extends RuntimeException {

    public ParseResponseException() {
        super();
    }

    public ParseResponseException(String s) {
        super(s);
    }

    public ParseResponseException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ParseResponseException(Throwable throwable) {
        super(throwable);
    }

    public static ParseResponseException createNoResponseHead(){
        return new ParseResponseException("ResponseHead is null");
    }

}
