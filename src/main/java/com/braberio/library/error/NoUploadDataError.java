/*
 * NetworkException subtype with an optional message, so callers can catch it separately.
 */
package com.braberio.library.error;

public class NoUploadDataError extends NetworkException {
    public NoUploadDataError(){}
    public NoUploadDataError(String message) {
        super(message);
    }
}
