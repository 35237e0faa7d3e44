/*
 * Stand-in for Google Mobile Ads (not served here; no network): a request carries no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The load had no ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
