package com.lanranix.galrilix.exceptions;

/**
 * The city list could not be loaded: the server refused the request (the same failure as
 * {@link com.lanranix.galrilix.exception.ServerReturnFailException}, under the name
 * MoreFunctionActivity catches).
 */
public class CityListException extends com.lanranix.galrilix.exception.ServerReturnFailException {
    public CityListException(String message) {
        super("", "", message);
    }
}
