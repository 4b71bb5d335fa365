/*
 * Test helpers that write the app's stored config, drive Robolectric's paused main looper, read
 * the activities the app starts, and serve bytes over a small local HTTP server. keepConfig builds
 * an AppConfig from BASE_CONFIG plus overrides and saves it through ConfigLoader. resetSingletons
 * nulls the static instance fields of the ad classes and of TUBE_AS, so each test builds fresh
 * ones. Results that background threads post reach the app only when a test calls idle or waitFor,
 * and nextStarted consumes the started intents one at a time.
 */
package com.melmenia.vidmedia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melmenia.vidmedia.Json.AppConfig;
import com.melmenia.vidmedia.Json.ConfigLoader;
import com.melmenia.vidmedia.Json.InterstitialAdController;
import com.melmenia.vidmedia.Json.InterstitialAdHolder;
import com.melmenia.vidmedia.Json.InterstitialAdLoader;
import com.melmenia.vidmedia.Json.InterstitialAdManager;
import com.melmenia.vidmedia.Json.InterstitialAdPresenter;
import com.melmenia.vidmedia.Json.TUBE_AS;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the kept config, waiting for background work, an HTTP server on
 * 127.0.0.1 and a clean slate for the app's process-wide singletons.
 */
public final class TestSupport {
    /**
     * Flat name, value pairs read two at a time, so the length must stay even.
     */
    public static final String[] BASE_CONFIG = {
            "adsStatus", "NO", "screens", "1", "bannerNetwork", "none", "nativeNetwork", "none",
            "interstitialNetwork", "NO", "navAdType", "NO", "historyAdType", "NO", "fullScreen", "NO",
            "vpnCheck", "OFF", "vliveVisible", "YES", "updateMode", "none",
            "updateTitle", "VidMedia 2", "updateSize", "9 MB", "updateDescription", "Faster",
            "updateUrl", "https://example.org/update", "appUrl", "https://example.org/app",
            "moreAppsText", "More apps", "moreAppsUrl", "https://example.org/more",
            "oneSignalAppId", "push-app", "admobBannerId", "banner", "admobNativeId", "native",
            "admobVideoId", "video", "admobInterstitialStartId", "start",
            "admobInterstitialSecondId", "second", "admobInterstitialSitesId", "sites",
            "admobInterstitialTabsId", "tabs", "admobInterstitialSpareId", "spare",
            "facebookBannerId", "fb-banner", "facebookInterstitialId", "fb-interstitial",
            "facebookNativeId", "fb-native"};

    private TestSupport() {
    }

    /** Keeps BASE_CONFIG with the given settings (name, value pairs) changed, as TUBE_AAC does. */
    public static void keepConfig(String... changes) {
        // Changes are added after BASE_CONFIG and addProperty replaces an existing member, so the
        // later pair wins: keepConfig("screens", "3") stores screens as 3. An odd-length changes
        // array throws ArrayIndexOutOfBoundsException when the last name has no value.
        JsonObject json = new JsonObject();
        for (String[] pairs : new String[][]{BASE_CONFIG, changes}) {
            for (int i = 0; i < pairs.length; i += 2) {
                json.addProperty(pairs[i], pairs[i + 1]);
            }
        }
        // The JSON goes through Gson into AppConfig before saving, so a name that AppConfig has no
        // field for is dropped by Gson's default handling.
        new ConfigLoader(RuntimeEnvironment.getApplication()).saveConfig(new Gson().fromJson(json, AppConfig.class));
    }

    public static void resetSingletons() {
        for (Class<?> type : new Class<?>[]{InterstitialAdManager.class, InterstitialAdLoader.class,
                InterstitialAdPresenter.class, InterstitialAdHolder.class, InterstitialAdController.class, TUBE_AS.class}) {
            // Every listed class must declare a static field named instance, or ReflectionHelpers
            // throws. Run this between tests so a singleton built in one test does not carry its
            // state into the next.
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
    }

    /**
     * The paused main looper runs posted tasks only when idled; this runs every task that is due
     * now.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background threads post to it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of idle and a 25 ms sleep, about ten seconds plus run time, then the
        // test fails. The condition is checked right after each idle, so work that a background
        // thread posted is seen in the same round.
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    public static Intent nextStarted() {
        // Removes the intent it returns from the recorded starts, so each start is read once; null
        // when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String nextStartedClass() {
        Intent intent = nextStarted();
        // Expects an explicit intent, since getComponent is null for an implicit one.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Serves body at every path on 127.0.0.1. When gate is not null, half the body is sent, then
     * the rest once the gate opens.
     */
    public static HttpServer serve(byte[] body, CountDownLatch gate) throws IOException {
        // Port 0 lets the system pick a free port, which url reads back; backlog 0 takes the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The full length is declared up front, so with a gate the client gets the headers and
            // half the body, then blocks mid-stream until the gate is counted down.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // For a 7-byte body, bytes 0 to 2 go first (7 / 2 = 3) and the other 4 follow.
                out.write(body, 0, body.length / 2);
                out.flush();
                if (gate != null) {
                    gate.await();
                }
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (InterruptedException e) {
                // An interrupted wait skips the second half; the interrupt flag is set again on
                // the handler thread.
                Thread.currentThread().interrupt();
            }
        });
        // No executor is set, so exchanges run on the server's own dispatcher thread, and a gated
        // response holds up any other request until the gate opens.
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        // The path is appended as is, so it needs its leading slash.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
