// Stand-in for Google Mobile Ads (not served here): the named ad load error.
package com.google.android.gms.ads;

public class LoadAdError extends m {
    public LoadAdError(String message) {
        super(message);
    }
}
