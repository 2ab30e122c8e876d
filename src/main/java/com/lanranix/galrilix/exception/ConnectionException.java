package com.lanranix.galrilix.exception;

/**
 * The backend could not be reached, or answered with an HTTP error status.
 */
public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
