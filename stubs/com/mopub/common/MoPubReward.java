/*
 * Stand-in for the MoPub SDK (not served here; no network): the reward that a watched video earns.
 */
package com.mopub.common;

public class MoPubReward {
}
