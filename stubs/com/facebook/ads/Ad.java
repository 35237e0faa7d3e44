/*
 * Stand-in for Facebook Audience Network (not served here; no network): an ad that callbacks
 * name.
 */
package com.facebook.ads;

public interface Ad {
}
