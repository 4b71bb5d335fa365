// Stand-in for Facebook Audience Network (not served here): the native ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    /**
     * No request here: a null or empty id gives No fill, otherwise it loads.
     */
    public void loadAd(LoadConfig<NativeAdListener> config) {
        NativeAdListener listener = config.getListener();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }
}
