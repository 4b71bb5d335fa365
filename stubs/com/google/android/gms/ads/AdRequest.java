// Stand-in for Google Mobile Ads (not served here): the named ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest extends f_2 {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
