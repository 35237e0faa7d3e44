/*
 * Stand-in for the MoPub SDK (not served here; no network): told when the SDK has initialised.
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
