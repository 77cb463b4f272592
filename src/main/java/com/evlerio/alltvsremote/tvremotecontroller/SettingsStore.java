package com.evlerio.alltvsremote.tvremotecontroller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the ad flag that FirstActivity fetches.
 */
public class SettingsStore {

    private static SettingsStore instance;
    private final SharedPreferences preferences;

    private SettingsStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public void setAdFlag(boolean adFlag) {
        preferences.edit().putBoolean("ad_flag", adFlag).apply();
    }
}
