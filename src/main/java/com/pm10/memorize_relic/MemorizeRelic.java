package com.pm10.memorize_relic;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.pm10.memorize_relic.utils.PreferencesHelper;

/**
 * The application: keeps the app context and the Persian typeface, and readies the preferences
 * before any activity reads them.
 */
public class MemorizeRelic extends Application {

    public static Context appContext;
    public static Typeface typeface;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSANS.TTF");
        PreferencesHelper.init(this);
    }
}
