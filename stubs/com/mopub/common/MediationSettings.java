/*
 * Stand-in for the MoPub SDK (not served here; no network): settings for a mediated network.
 */
package com.mopub.common;

public interface MediationSettings {
}
