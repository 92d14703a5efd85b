/*
 * NetworkException subtype with an optional message, so callers can catch it separately.
 */
package com.braberio.library.error;

public class TimeoutException extends NetworkException {
    public TimeoutException(){}
    public TimeoutException(String message) {
        super(message);
    }
}
