// Stand-in for Google Mobile Ads (not served here): the rewarded ad load callback.
package com.google.android.gms.ads.h0;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.m;

public abstract class c_2 {
    public void a(m error) {
    }

    public void a(LoadAdError error) {
        a((m) error);
    }

    public abstract void b(b_2 ad);
}
