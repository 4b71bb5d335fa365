// Stand-in for Google Mobile Ads (not served here): the native ad, a blank one, and its image asset.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getAdvertiser() {
        return null;
    }

    public String getBody() {
        return "An advertisement";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getHeadline() {
        return "Sponsored";
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }
}
