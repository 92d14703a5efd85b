/*
 * NetworkException subtype with an optional message, so callers can catch it separately.
 */
package com.braberio.library.error;

public class ParseException extends NetworkException {
    public ParseException(){}
    public ParseException(String message) {
        super(message);
    }
}
