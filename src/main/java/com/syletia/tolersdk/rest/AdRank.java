/*
 * Default source order for each ad type, as three lists.
 */
package com.syletia.tolersdk.rest;

import com.syletia.tolersdk.AdConst;

import java.util.ArrayList;

public class AdRank {

    public ArrayList<String> mRewardedRanks = new ArrayList<>();
    public ArrayList<String> mInterRanks = new ArrayList<>();
    public ArrayList<String> mBannerRanks = new ArrayList<>();

    /**
     * Each list starts with SOURCE_ADMOB followed by SOURCE_FB. The lists are separate, so
     * changing one leaves the others as they are.
     */
    public AdRank() {
        initRank(mRewardedRanks);
        initRank(mInterRanks);
        initRank(mBannerRanks);
    }

    private void initRank(ArrayList<String> ranks) {
        ranks.add(AdConst.SOURCE_ADMOB);
        ranks.add(AdConst.SOURCE_FB);
    }
}
