// Stand-in for Google Mobile Ads (not served here): the banner ad view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class k extends FrameLayout {
    private g_2 adSize;
    private String adUnitId;
    private c_2 listener;

    public k(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void b(f_2 request) {
        MobileAds.load(adUnitId, () -> {
            if (listener != null) {
                listener.p();
            }
        }, error -> {
            if (listener != null) {
                listener.g(error);
            }
        });
    }
}
