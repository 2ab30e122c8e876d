/*
 * Carries a failed backend answer as three strings: its source, the return code and the message.
 * The exception message joins all three, and several getters expose the same two fields under
 * other names.
 */
package com.lanranix.galrilix.exception;

/**
 * The backend answered with a return_code other than "0000".
 */
public class ServerReturnFailException extends Exception {
    private final String source;
    private final String errorCode;
    private final String errorMessage;

    public ServerReturnFailException(String source, String errorCode, String errorMessage) {
        // For example, source "login", code "0001" and message "expired" give "login
        // return_code=0001 expired".
        super(source + " return_code=" + errorCode + " " + errorMessage);
        this.source = source;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ServerReturnFailException(int errorCode, String errorMessage) {
        // The numeric code is kept as its decimal text and the source is empty, so the message
        // begins with a space.
        this("", String.valueOf(errorCode), errorMessage);
    }

    public String getSource() {
        return source;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The backend's return_code. */
    public String getReturnCode() {
        return errorCode;
    }

    /** The backend's description. */
    public String getDescription() {
        return errorMessage;
    }

    public String getErrorDescription() {
        return errorMessage;
    }

    public String getServerMessage() {
        return errorMessage;
    }

    /** The code and message together, for logs. */
    public String getReason() {
        return errorCode + ": " + errorMessage;
    }
}
