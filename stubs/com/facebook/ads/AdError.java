/*
 * Stand-in for Facebook Audience Network (not served here; no network): why a load failed.
 */
package com.facebook.ads;

public class AdError {
    private final String mErrorMessage;

    AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
