// Stand-in for Google Mobile Ads (not served here): the native ad and its image asset.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract b e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public static abstract class b {
        public abstract Drawable a();
    }
}
