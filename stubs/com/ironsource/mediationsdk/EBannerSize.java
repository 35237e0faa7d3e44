/*
 * Stand-in for the IronSource SDK (not served here; no network): banner sizes, height in dp.
 */
package com.ironsource.mediationsdk;

public enum EBannerSize {
    BANNER(50);

    final int mHeight;

    EBannerSize(int height) {
        mHeight = height;
    }
}
