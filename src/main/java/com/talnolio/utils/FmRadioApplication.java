package com.talnolio.utils;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for classes that have none of their own, such as Cache.
 */
public class FmRadioApplication extends Application {

    /**
     * Null until Application.onCreate runs; reading it earlier gets null.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
