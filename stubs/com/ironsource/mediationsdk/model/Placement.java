/*
 * Stand-in for the IronSource SDK (not served here; no network): the placement an ad was shown
 * in.
 */
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String mPlacementName;

    public Placement(String placementName) {
        mPlacementName = placementName;
    }
}
