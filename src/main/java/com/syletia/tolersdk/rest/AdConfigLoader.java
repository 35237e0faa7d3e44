/*
 * Picks which ad configuration to use: the JSON bundled as an asset, or a version stored in
 * private shared preferences. It compares their ad_version values and builds an AdConfig from the
 * winner, which getConfig then returns.
 */
package com.syletia.tolersdk.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.syletia.tolersdk.AdConst;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AdConfigLoader {

    private static final String AD_CONFIG = "ad_config";
    private static final String AD_VERSION = "ad_version";

    private static final String FILE_NAME_AD_CONFIG = "ad_config.txt";

    private AdConfig mAdConfig;

    /**
     * Null until load has been called.
     */
    public AdConfig getConfig() {
        return mAdConfig;
    }

    public void load(Context context) {
        // With nothing stored, the data is empty and the version is 0.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_AD_CONFIG, Context.MODE_PRIVATE);
        String adConfigData = sp.getString(AD_CONFIG, "");
        int adVersion = sp.getInt(AD_VERSION, 0);

        String configData = loadDefaultConfigData(context);
        int version = AdConfig.getAdVersion(configData);

        // The asset wins ties. An asset at version 5 beats a stored 5 but loses to a stored 7.
        if(version >= adVersion) {
            mAdConfig = new AdConfig(configData);
        } else {
            mAdConfig = new AdConfig(adConfigData);
        }
    }

    private String loadDefaultConfigData(Context context){
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The reader and the asset stream are closed on every path.
        try (InputStream is = assetManager.open(AdConst.ASSETS_AD_FILE_NAME);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which JSON parsing tolerates.
                sb.append(line);
            }
        } catch (IOException e) {

        }
        return sb.toString();
    }
}
