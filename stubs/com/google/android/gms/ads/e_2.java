// Stand-in for Google Mobile Ads (not served here): the native ad loader and its builder.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public class e_2 {
    private final String unitId;
    private final NativeAd.OnNativeAdLoadedListener loadedListener;
    private final c_2 adListener;

    e_2(String unitId, NativeAd.OnNativeAdLoadedListener loadedListener, c_2 adListener) {
        this.unitId = unitId;
        this.loadedListener = loadedListener;
        this.adListener = adListener;
    }

    public void a(f_2 request) {
        MobileAds.load(unitId, () -> {
            if (loadedListener != null) {
                loadedListener.onNativeAdLoaded(new NativeAd());
            }
            if (adListener != null) {
                adListener.p();
            }
        }, error -> {
            if (adListener != null) {
                adListener.g(error);
            }
        });
    }

    public static class a {
        final String unitId;
        NativeAd.OnNativeAdLoadedListener loadedListener;
        c_2 adListener;

        public a(Context context, String unitId) {
            this.unitId = unitId;
        }

        public a c(NativeAd.OnNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public a e(c_2 listener) {
            this.adListener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(unitId, loadedListener, adListener);
        }
    }
}
