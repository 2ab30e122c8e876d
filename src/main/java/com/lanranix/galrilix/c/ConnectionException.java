package com.lanranix.galrilix.c;

/**
 * Same failure as {@link com.lanranix.galrilix.exception.ConnectionException}, under the name this package's callers use.
 */
public class ConnectionException extends com.lanranix.galrilix.exception.ConnectionException {
    public ConnectionException(String message) {
        super(message);
    }
}
