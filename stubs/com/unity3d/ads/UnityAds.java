// Stand-in for Unity Ads (not served here): the ads entry point.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays no ad: show just posts start then COMPLETED to the listener on the main thread, or
 * NOT_INITIALIZED if no game ID was given.
 */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static boolean ready;
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        ready = gameId != null && !gameId.isEmpty();
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        boolean canShow = ready;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (canShow) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            } else {
                listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "not ready");
            }
        });
    }

    public static void setListener(IUnityAdsListener newListener) {
        listener = newListener;
    }
}
