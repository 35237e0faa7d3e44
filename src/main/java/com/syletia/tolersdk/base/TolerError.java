package com.syletia.tolersdk.base;

/**
 * An error with a message and/or an error code
 *
 */

public class TolerError {
    /**
     * A constructor that does not set a field leaves its default, a null message or error code 0.
     */
    public String message;
    public int errorCode;

    public TolerError(String msg) {
        message = msg;
    }

    public TolerError(String msg, int code) {
        message = msg;
        errorCode = code;
    }

    public TolerError(int code) {
        errorCode = code;
    }
}
