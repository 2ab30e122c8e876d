package com.lanranix.galrilix.exceptions;

/**
 * The city list could not be loaded.
 */
public class CityListException extends Exception {
    public CityListException(String message) {
        super(message);
    }
}
