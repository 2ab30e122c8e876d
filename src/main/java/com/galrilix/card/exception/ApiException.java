/*
 * Carries a failed backend reply's code and message. The superclass message is built before nulls
 * are replaced, so a null code appears as "null: ..." there.
 */
package com.galrilix.card.exception;

/** A card backend reply whose return_code is not "0000". */
public class ApiException extends Exception {
    private final String errorCode;
    private final String errorMessage;

    public ApiException(String errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        // The getters never return null; a missing part reads as "".
        this.errorCode = errorCode == null ? "" : errorCode;
        this.errorMessage = errorMessage == null ? "" : errorMessage;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
