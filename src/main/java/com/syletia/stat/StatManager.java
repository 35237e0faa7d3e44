package com.syletia.stat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syletia.stat.network.Networking;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends app and ad events to the stats server, one form-encoded POST an event, through the shared
 * Volley queue. The server address is the app manifest's meta-data named SERVER_URL.
 */
public class StatManager {
    public static final String TAG = "StatManager";

    public static final String SERVER_URL = "com.syletia.stat.SERVER_URL";

    private static StatManager sInstance;

    private StatManager() {
    }

    public static synchronized StatManager getInstance() {
        if (sInstance == null) {
            sInstance = new StatManager();
        }
        return sInstance;
    }

    public void onEvent(Context context, String event) {
        Map<String, String> params = new HashMap<>();
        params.put("event", event);
        send(context, params);
    }

    /**
     * @param platform the ad platform that served the ad, empty when none did
     * @param unitIdOrType the unit id, or the ad type for a load failure
     * @param action 0 impression or reward, 1 click, 2 load failure
     */
    public void onAdEvent(Context context, String platform, String unitIdOrType, int action) {
        Map<String, String> params = new HashMap<>();
        params.put("event", "ad");
        params.put("platform", platform);
        params.put("unit", unitIdOrType);
        params.put("action", String.valueOf(action));
        send(context, params);
    }

    private void send(Context context, final Map<String, String> params) {
        params.put("package", context.getPackageName());
        StringRequest request = new StringRequest(Request.Method.POST, getServerUrl(context), null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w(TAG, "event not sent: " + params, error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Every event is sent; none is answered from Volley's cache.
        request.setShouldCache(false);
        Networking.getRequestQueue(context).add(request);
    }

    private String getServerUrl(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(SERVER_URL);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
