package com.lanranix.galrilix.exception;

/**
 * A response could not be turned into the expected object.
 */
public class ResponseException extends RuntimeException {
    public ResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
