// Stand-in for Google Mobile Ads (not served here): the ad request and its builder.
package com.google.android.gms.ads;

public class f_2 {
    public static class a {
        public f_2 c() {
            return new f_2();
        }
    }
}
