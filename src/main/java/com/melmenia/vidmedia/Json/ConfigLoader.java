package com.melmenia.vidmedia.Json;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the fetched remote config in SharedPreferences; every screen reads it back from here.
 * Before a config is kept, every setting reads null.
 */
public class ConfigLoader {
    private static final String KEY_CONFIG = "config";
    private final SharedPreferences preferences;

    public ConfigLoader(Context context) {
        preferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public void saveConfig(AppConfig config) {
        preferences.edit().putString(KEY_CONFIG, new Gson().toJson(config)).apply();
    }

    public AppConfig getConfig() {
        return new Gson().fromJson(preferences.getString(KEY_CONFIG, "{}"), AppConfig.class);
    }

    public AppConfig loadConfig() {
        return getConfig();
    }
}
