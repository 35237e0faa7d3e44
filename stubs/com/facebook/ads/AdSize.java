/*
 * Stand-in for Facebook Audience Network (not served here; no network): a banner height in dp.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int mHeight;

    private AdSize(int height) {
        mHeight = height;
    }
}
