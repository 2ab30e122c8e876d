package com.lanranix.galrilix.exception;

/**
 * The backend answered with something that could not be read (not JSON, missing fields).
 */
public class ServerFormatException extends Exception {
    public ServerFormatException() {
        super();
    }

    public ServerFormatException(String message) {
        super(message);
    }

    public ServerFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
