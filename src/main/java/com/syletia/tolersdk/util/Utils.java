package com.syletia.tolersdk.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Utils {

    /**
     * Converts dp to pixels by the display density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Puts a loaded banner into its container in place of whatever the container held.
     */
    public static void fillBannerViewToViewGroup(View banner, ViewGroup container) {
        container.removeAllViews();
        container.addView(banner);
    }

    /**
     * Takes a failed banner out of its container.
     */
    public static void removeBannerViewToViewGroup(ViewGroup container, View banner) {
        container.removeView(banner);
    }
}
