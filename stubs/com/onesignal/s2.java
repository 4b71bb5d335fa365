// Stand-in for OneSignal (not served here): the SDK entry point.
package com.onesignal;

import android.content.Context;

public class s2 {
    public enum z { VERBOSE, NONE }

    private static z logLevel;
    private static z visualLogLevel;
    private static Context context;
    private static String appId;
    private static boolean privacyConsentRequired;

    public static void A1(z newLogLevel, z newVisualLogLevel) {
        logLevel = newLogLevel;
        visualLogLevel = newVisualLogLevel;
    }

    public static void K0(Context newContext) {
        context = newContext;
    }

    public static void x1(String newAppId) {
        appId = newAppId;
    }

    public static void d1(boolean required) {
        privacyConsentRequired = required;
    }
}
