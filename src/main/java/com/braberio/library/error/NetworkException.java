package com.braberio.library.error;

/**
 * 网络异常: a checked exception for failed requests and bad server replies. The message is meant
 * for the user (ErrorCodeTools shows it as it is).
 */
public class NetworkException extends Exception {
    public NetworkException() {
    }

    public NetworkException(String message) {
        super(message);
    }

    /**
     * Wraps the cause; the message is then the cause's toString().
     */
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
