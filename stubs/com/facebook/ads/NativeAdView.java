// Stand-in for Facebook Audience Network (not served here): the native ad renderer.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
