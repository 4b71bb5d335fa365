// Stand-in for Google Mobile Ads (not served here): the rewarded ad load callback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public abstract void onAdLoaded(RewardedAd ad);
}
