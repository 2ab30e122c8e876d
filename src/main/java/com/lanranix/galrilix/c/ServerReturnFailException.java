package com.lanranix.galrilix.c;

/**
 * Same failure as {@link com.lanranix.galrilix.exception.ServerReturnFailException}, under the name this package's callers use.
 */
public class ServerReturnFailException extends com.lanranix.galrilix.exception.ServerReturnFailException {
    public ServerReturnFailException(String source, String errorCode, String errorMessage) {
        super(source, errorCode, errorMessage);
    }
}
