// Stand-in for Google Mobile Ads (not served here): SDK start-up and the shared load helper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.function.Consumer;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void load(String unitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                onFailed.accept(new LoadAdError("No ad unit id"));
            } else {
                onLoaded.run();
            }
        });
    }
}
