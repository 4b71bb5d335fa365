// Stand-in for Google Mobile Ads (not served here): the rewarded ad.
package com.google.android.gms.ads.h0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.f_2;

public class b_2 {
    public interface RewardListener {
        void onUserEarnedReward(a rewardItem);
    }

    public static void a(Context context, String unitId, f_2 request, c_2 callback) {
        MobileAds.load(unitId, () -> callback.b(new b_2()), error -> callback.a(error));
    }

    private boolean shown;

    // An ad shows once; a second show does nothing.
    public void c(Activity activity, RewardListener listener) {
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onUserEarnedReward(new a("reward", 1));
            }
        });
    }
}
