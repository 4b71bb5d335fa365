// Stand-in for Google Mobile Ads (not served here): the named native ad, a blank one.
package com.google.android.gms.ads.nativead;

public class NativeAd extends b_2 {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return "An advertisement";
    }

    @Override
    public String c() {
        return "Open";
    }

    @Override
    public String d() {
        return "Sponsored";
    }

    @Override
    public b_2.b e() {
        return null;
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public Double g() {
        return null;
    }

    @Override
    public String h() {
        return null;
    }
}
