package com.elvolio.words.connect;

import android.app.Activity;
import android.os.Bundle;

import com.syletia.tolersdk.AdManager;

/**
 * The launcher activity: starts the ads, shows a banner at the bottom and loads an interstitial.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdManager.getInstance().init(this);
        AdManager.getInstance().loadBanner(findViewById(R.id.banner_container), "main");
        AdManager.getInstance().loadInterstitial(getApplicationContext());
    }
}
