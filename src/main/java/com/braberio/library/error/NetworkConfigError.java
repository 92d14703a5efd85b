/*
 * NetworkException subtype with an optional message, so callers can catch it separately.
 */
package com.braberio.library.error;

public class NetworkConfigError extends NetworkException {
    public NetworkConfigError(){}
    public NetworkConfigError(String message) {
        super(message);
    }
}
