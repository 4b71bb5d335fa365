// Stand-in for Google Mobile Ads (not served here): the reward item.
package com.google.android.gms.ads.h0;

public class a {
    public final String type;
    public final int amount;

    public a(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
