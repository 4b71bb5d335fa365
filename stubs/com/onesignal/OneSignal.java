// Stand-in for OneSignal (not served here): the SDK entry point.
package com.onesignal;

import android.content.Context;

/**
 * Only stores each setting in static fields; unlike the real SDK, it starts nothing and sends
 * nothing.
 */
public class OneSignal {
    public enum LOG_LEVEL { VERBOSE, NONE }

    private static LOG_LEVEL logLevel;
    private static LOG_LEVEL visualLogLevel;
    private static Context context;
    private static String appId;
    private static boolean privacyConsentRequired;

    public static void setLogLevel(LOG_LEVEL newLogLevel, LOG_LEVEL newVisualLogLevel) {
        logLevel = newLogLevel;
        visualLogLevel = newVisualLogLevel;
    }

    public static void initWithContext(Context newContext) {
        context = newContext;
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static void setRequiresUserPrivacyConsent(boolean required) {
        privacyConsentRequired = required;
    }
}
