package com.lanranix.galrilix.c;

/**
 * Same failure as {@link com.lanranix.galrilix.exception.ServerFormatException}, under the name this package's callers use.
 */
public class ServerFormatException extends com.lanranix.galrilix.exception.ServerFormatException {
    public ServerFormatException(String message) {
        super(message);
    }
}
