// Stand-in for Google Mobile Ads (not served here): a banner ad view subclass.
package com.google.android.gms.ads;

import android.content.Context;

public class i extends k {
    public i(Context context) {
        super(context);
    }
}
