/*
 * Starts the MobileAds SDK with the given context; init only forwards to initialize, so both names
 * do the same.
 */
package com.melmenia.vidmedia.Json;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the mobile ads SDK.
 */
public class AdInitializer {

    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }

    public static void init(Context context) {
        initialize(context);
    }
}
