// Stand-in for Google Mobile Ads (not served here): the interstitial ad.
package com.google.android.gms.ads.e0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;

public class a {
    private l callback;

    public static void a(Context context, String unitId, f_2 request, b_2 callback) {
        MobileAds.load(unitId, () -> callback.b(new a()), error -> callback.a(error));
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                callback.c(new com.google.android.gms.ads.a("The activity is gone"));
            } else {
                callback.e();
                callback.b();
            }
        });
    }
}
