package com.lanranix.galrilix.exception;

/**
 * An id has no address in the backend's api list.
 */
public class BadApiKeyException extends Exception {
    public BadApiKeyException(String message) {
        super(message);
    }
}
