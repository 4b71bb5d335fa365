// Stand-in for Google Mobile Ads (not served here): the ad listener.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void e() {
    }

    public void g(m error) {
    }

    public void p() {
    }
}
