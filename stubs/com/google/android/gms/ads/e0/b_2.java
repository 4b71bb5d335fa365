// Stand-in for Google Mobile Ads (not served here): the interstitial ad load callback.
package com.google.android.gms.ads.e0;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    public abstract void a(m error);

    public abstract void b(a ad);
}
