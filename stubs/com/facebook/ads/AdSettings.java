// Stand-in for Facebook Audience Network (not served here): ad settings (test devices).
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
