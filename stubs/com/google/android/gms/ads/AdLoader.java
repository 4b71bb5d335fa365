// Stand-in for Google Mobile Ads (not served here): the named native ad loader and its builder.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader extends e_2 {
    AdLoader(String unitId, NativeAd.OnNativeAdLoadedListener loadedListener, c_2 adListener) {
        super(unitId, loadedListener, adListener);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder extends e_2.a {
        public Builder(Context context, String unitId) {
            super(context, unitId);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            c(listener);
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            e(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(unitId, loadedListener, adListener);
        }
    }
}
