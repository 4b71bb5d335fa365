// Stand-in for Google Mobile Ads (not served here): the named base banner ad view.
package com.google.android.gms.ads;

import android.content.Context;

public class BaseAdView extends k {
    public BaseAdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        b(request);
    }
}
