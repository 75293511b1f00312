/*
 * Sends backend requests through Volley on one shared queue, with the base URL read from app
 * resources. loadRelicChildren first asks for the Relic_Children count. Inside that reply it
 * requests a page of children sorted by ID, sized by the count and starting at the stored
 * LAST_SAVED_ID offset. The rows go to the caller's callback. Both steps report failures to the
 * same error listener.
 */
package com.pm10.memorize_relic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pm10.memorize_relic.MemorizeRelic;
import com.pm10.memorize_relic.R;

import org.json.JSONArray;

public class NetworkHelper {

    /**
     * Fields are initialised when the class is first used, so MemorizeRelic.appContext must
     * already be set by then.
     */
    private static final String backendUrl =
            MemorizeRelic.appContext.getResources().getString(R.string.backendless_api_url);
    /**
     * One queue for all requests, so its dispatcher threads are started once.
     */
    private static final RequestQueue requestQueue = Volley.newRequestQueue(MemorizeRelic.appContext);

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which gives false
        // here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void loadRelicChildren(Context context, ServerJsonArray callBack,
                                         Response.ErrorListener errorListener) {
        fetchChildrenCount(context, count -> {
            // Needs PreferencesHelper.init to have run. It stores "0" under this key, and an empty
            // or non-numeric value throws NumberFormatException.
            int lastSavedId = Integer.parseInt(
                    PreferencesHelper.getString(PreferencesHelper.LAST_SAVED_ID)
            );
            // The count response body is inserted as is. For a count of 12 and a stored id of 5
            // the query ends in "sortBy=ID&pageSize=12&offset=5".
            String url =  backendUrl + "data/Relic_Children?sortBy=ID&pageSize=" +
                    count + "&offset=" + lastSavedId;

            JsonArrayRequest req = new JsonArrayRequest(
                    Request.Method.GET, url, null, callBack::onJsonArray,
                    error -> {
                        // Failures are logged and handed to the caller's error listener.
                        Log.i("NetworkHelper", String.valueOf(error.getMessage()));
                        // The same listener also receives count failures, so the caller cannot
                        // tell which request failed.
                        errorListener.onErrorResponse(error);
                    }
            );
            requestQueue.add(req);
        }, errorListener);
    }

    /**
     * The listener receives the raw response body of the count endpoint as a string. Volley
     * delivers it on the main thread.
     */
    public static void fetchChildrenCount(Context context, Response.Listener<String> countListener,
                                          Response.ErrorListener errorListener) {
        String url = backendUrl + "data/Relic_Children/count";
        // A failed count request reaches errorListener, not countListener.
        StringRequest req = new StringRequest(Request.Method.GET, url, countListener, errorListener);

        requestQueue.add(req);
    }

    /**
     * Lets callers receive the parsed children array without depending on Volley's listener type.
     */
    public interface ServerJsonArray {
        void onJsonArray(JSONArray response);
    }
}
