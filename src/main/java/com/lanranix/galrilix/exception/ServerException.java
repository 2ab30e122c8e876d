package com.lanranix.galrilix.exception;

/**
 * The backend answered with an HTTP error status.
 */
public class ServerException extends Exception {
    private final int statusCode;

    public ServerException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
