// Stand-in for Google Mobile Ads (not served here): an ad load error.
package com.google.android.gms.ads;

public class m extends a {
    public m(String message) {
        super(message);
    }
}
