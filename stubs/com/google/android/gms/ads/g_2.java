// Stand-in for Google Mobile Ads (not served here): the banner ad size.
package com.google.android.gms.ads;

public class g_2 {
    public static final g_2 a = new g_2(320, 50);
    public static final g_2 c = new g_2(320, 90);

    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
