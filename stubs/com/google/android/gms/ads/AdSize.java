// Stand-in for Google Mobile Ads (not served here): the named banner ad size.
package com.google.android.gms.ads;

public class AdSize extends g_2 {
    public AdSize(int width, int height) {
        super(width, height);
    }
}
