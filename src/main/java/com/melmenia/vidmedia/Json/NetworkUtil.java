/*
 * Static helpers over platform calls: a connectivity check, a toast and a string resource lookup.
 */
package com.melmenia.vidmedia.Json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtil {

    /**
     * False when there is no active network or it is not connected; only a connected active
     * network gives true.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
