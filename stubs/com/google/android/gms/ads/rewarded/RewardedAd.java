// Stand-in for Google Mobile Ads (not served here): the rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.load(unitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    private boolean shown;

    // An ad shows once; a second show does nothing.
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onUserEarnedReward(new RewardItem("reward", 1));
            }
        });
    }
}
