// Stand-in for Google Mobile Ads (not served here): an ad error.
package com.google.android.gms.ads;

public class a {
    private final String message;

    public a(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
