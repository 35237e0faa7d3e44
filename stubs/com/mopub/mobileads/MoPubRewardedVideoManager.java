/*
 * Stand-in for the MoPub SDK (not served here; no network): loads and shows rewarded videos by ad unit id. A load with an ad unit id succeeds through
 * the Google Play Services adapter, an empty one fails; a loaded video stays ready until shown, and
 * show plays started, completed and closed. Answers come on the main looper after a short delay.
 */
package com.mopub.mobileads;

import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MoPubRewardedVideoManager {

    /** The adapter that served each unit's last video, and the units with a video ready. */
    static class RewardedAdData {
        private final Map<String, Object> mCustomEvents = new HashMap<>();
        final Set<String> mReadyUnits = new HashSet<>();

        Object getCustomEvent(String adUnitId) {
            return mCustomEvents.get(adUnitId);
        }
    }

    private static MoPubRewardedVideoManager sInstance;

    final RewardedAdData mRewardedAdData = new RewardedAdData();
    MoPubRewardedVideoListener mListener;

    static synchronized MoPubRewardedVideoManager getInstance() {
        if (sInstance == null) {
            sInstance = new MoPubRewardedVideoManager();
        }
        return sInstance;
    }

    void load(final String adUnitId) {
        MoPub.reply(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    mListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.MISSING_AD_UNIT_ID);
                    return;
                }
                mRewardedAdData.mCustomEvents.put(adUnitId, new GooglePlayServicesRewardedVideo());
                mRewardedAdData.mReadyUnits.add(adUnitId);
                mListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    void show(final String adUnitId) {
        if (!mRewardedAdData.mReadyUnits.remove(adUnitId)) {
            return;
        }
        MoPub.reply(new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoStarted(adUnitId);
                mListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                mListener.onRewardedVideoClosed(adUnitId);
            }
        });
    }
}
