// Stand-in for Google Mobile Ads (not served here): the named ad listener.
package com.google.android.gms.ads;

public abstract class AdListener extends c_2 {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void g(m error) {
        onAdFailedToLoad((LoadAdError) error);
    }
}
