/*
 * A content provider that serves no data and exists only for its startup hooks. Android calls
 * attachInfo and then onCreate while the app process starts, and onCreate hands the application
 * object to LifeCycleManager so it can install its lifecycle listener. attachInfo checks the
 * manifest entry first and fails fast if the authority was not given a per-app value.
 */
package com.syletia.tolersdk.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.syletia.tolersdk.lifecycle.LifeCycleManager;

public class LifeCycleProvider extends ContentProvider {

    public LifeCycleProvider() {
    }

    @Override
    public boolean onCreate() {
        // Skips registration when no context or application context is available, instead of
        // passing null to the lifecycle manager.
        if(getContext() != null && getContext().getApplicationContext() != null) {
            LifeCycleManager.getInstance().initApplicationLifeCycleListener((Application)getContext().getApplicationContext());
        }
        // Always reports success, whether or not the listener was registered.
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo providerInfo) {
        // A null ProviderInfo is rejected before the superclass sees it.
        if (providerInfo == null) {
            throw new NullPointerException("LifeCycleInitProvider ProviderInfo cannot be null.");
        } else if ("com.syletia.tolersdk.provider.LifeCycleProvider".equals(providerInfo.authority)) {
            throw new IllegalStateException("Incorrect provider authority in manifest. Most likely due to a "
                    + "missing applicationId variable in application's build.gradle.");
        } else {
            super.attachInfo(context, providerInfo);
        }
    }

    /**
     * The data methods below are no-ops: they return 0 or null and touch nothing.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
