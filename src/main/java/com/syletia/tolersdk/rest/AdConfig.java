/*
 * Parses an ad configuration JSON into a list of ad networks, each with its units. While parsing,
 * it also sorts every unit by its type string into rewarded, interstitial and banner lists. A
 * fixed AdRank of source order comes with every instance. Failed parsing is silent, so callers
 * only see missing fields or a null network list.
 */
package com.syletia.tolersdk.rest;

import android.text.TextUtils;

import com.syletia.tolersdk.AdConst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    public static final String TAG = "AdConfig";

    private static final String AD_VERSION = "ad_version";
    private static final String APP_ID = "app_id";
    private static final String ADS = "ads";
    private static final String SOURCE = "source";
    private static final String UNITS = "units";
    private static final String UNIT_ID = "unit_id";
    private static final String TYPE = "type";

    public int ad_version;
    public int app_id;
    public List<AdNetwork> ads;

    /**
     * Built with its default order; load never changes it.
     */
    public AdRank mRank = new AdRank();

    public ArrayList<AdUnit> mRewards = new ArrayList<>();
    public ArrayList<AdUnit> mInters = new ArrayList<>();
    public ArrayList<AdUnit> mBanners = new ArrayList<>();

    /**
     * Returns 0 when the JSON cannot be parsed or has no ad_version. For example, an empty string
     * gives 0.
     */
    public static int getAdVersion(String json) {
        int version = 0;
        try {
            JSONObject object = new JSONObject(json);
            version = object.optInt(AD_VERSION);
        } catch (JSONException e) {
        }
        return version;
    }

    public AdConfig(String json) {
        load(json);
    }

    public boolean isAvailable() {
        // Needs at least four networks: three parsed networks give false.
        return ads != null && ads.size() > 3;
    }


    /**
     * The type lists are appended to and never cleared, so each call adds to what earlier calls
     * stored.
     */
    public void load(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optInt leaves both numbers at 0 when a key is absent.
            ad_version = object.optInt(AD_VERSION);
            app_id = object.optInt(APP_ID);

            JSONArray array = object.optJSONArray(ADS);
            // Without an ads array, ads stays null, which getNetworkBySource cannot iterate.
            if(array != null) {
                ads = new ArrayList<>();
                int length = array.length();
                for(int i=0; i<length; ++i) {
                    JSONObject obj = array.optJSONObject(i);

                    AdNetwork network = new AdNetwork();
                    network.source = obj.optString(SOURCE);
                    network.app_id = obj.optString(APP_ID);

                    JSONArray unitArray = obj.optJSONArray(UNITS);
                    if(unitArray != null) {
                        network.units = new ArrayList<AdUnit>();
                        int unitLength = unitArray.length();
                        for(int j=0; j<unitLength; ++j) {
                            JSONObject unitObj = unitArray.optJSONObject(j);
                            AdUnit unit = new AdUnit();
                            unit.unit_id = unitObj.optString(UNIT_ID);
                            unit.source = unitObj.optString(SOURCE);
                            unit.type = unitObj.optString(TYPE);

                            network.units.add(unit);

                            // A unit whose type matches none of the three constants is kept only
                            // in its network's units list.
                            if(TextUtils.equals(AdConst.TYPE_REWARDED_VIDEO, unit.type)) {
                                mRewards.add(unit);
                            } else if(TextUtils.equals(AdConst.TYPE_INTERSTITIAL, unit.type)) {
                                mInters.add(unit);
                            } else if(TextUtils.equals(AdConst.TYPE_BANNER, unit.type)) {
                                mBanners.add(unit);
                            }
                        }
                    }

                    // A network is added even when it has no units array, in which case its units
                    // stay null.
                    ads.add(network);
                }
            }
        } catch (JSONException e) {
        }

    }

    /**
     * Returns the first network whose source matches, or null if none does; ads must be non-null.
     */
    public AdNetwork getNetworkBySource(String source) {
        for(AdNetwork network : ads) {
            if(TextUtils.equals(source, network.source)) {
                return network;
            }
        }
        return null;
    }
}
