/*
 * Stand-in for the MoPub SDK (not served here; no network): the user's consent to personal data collection.
 */
package com.mopub.common.privacy;

public enum ConsentStatus {
    UNKNOWN
}
