/*
 * Checks the five interstitial singletons outside any screen. Each is initialised on a bare
 * activity, loads an ad with its own unit id from the config, retries a failed load once, and on
 * show either calls the listener at once when there is no ad or calls it on dismissal, then loads
 * again. Every case resets the singletons and clears the log first, because the assertions count
 * and match entries logged under the "interstitialAd" tag.
 */
package com.melmenia.vidmedia.Json;

import static com.melmenia.vidmedia.TestSupport.idle;
import static com.melmenia.vidmedia.TestSupport.keepConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melmenia.vidmedia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/**
 * The interstitial singletons: load with the config's unit id, retry a failed load once, show and
 * preload.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    /**
     * A plain Activity, built fresh in each setUp, that each singleton is initialised with.
     */
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String loadLog() {
        // Joins the messages logged under "interstitialAd" in order, separated by ", ", so a whole
        // sequence of loads and failures can be compared as one string.
        return ShadowLog.getLogsForTag("interstitialAd").stream().map(log -> log.msg).collect(Collectors.joining(", "));
    }

    private void initAll() {
        InterstitialAdManager.getInstance().init(activity);
        InterstitialAdLoader.getInstance().init(activity);
        InterstitialAdPresenter.getInstance().init(activity);
        InterstitialAdHolder.getInstance().init(activity);
        InterstitialAdController.getInstance().init(activity);
        // The idle after all five inits comes before any load result is checked.
        idle();
    }

    @Test
    public void eachSingletonLoadsItsOwnUnitId() {
        // With these two unit ids blanked, exactly two singletons, InterstitialAdManager and
        // InterstitialAdHolder, end up without an ad, and the other three still load. So each one
        // reads its own id key.
        keepConfig("admobInterstitialStartId", "", "admobInterstitialTabsId", "");
        initAll();
        assertFalse(InterstitialAdManager.getInstance().isAdLoaded());
        assertTrue(InterstitialAdLoader.getInstance().isAdLoaded());
        assertTrue(InterstitialAdPresenter.getInstance().isAdLoaded());
        assertFalse(InterstitialAdHolder.getInstance().isAdLoaded());
        assertTrue(InterstitialAdController.getInstance().isAdLoaded());
    }

    @Test
    public void aFailedLoadIsRetriedOnceThenShowLeadsOnAtOnceAndLoadsAgain() {
        keepConfig("admobInterstitialSecondId", "");
        InterstitialAdLoader loader = InterstitialAdLoader.getInstance();
        loader.init(activity);
        idle();
        // The retry starts before the first failure is logged.
        assertEquals("is loding = Personalized ads, is loding = Personalized ads, false one time load, true no more load", loadLog());
        boolean[] closed = {false};
        // With no ad loaded, showAd calls the listener before it returns, so the caller leads on
        // without waiting.
        loader.showAd(() -> closed[0] = true);
        assertTrue(closed[0]);
        idle();
        // After that show, one more load is started; it fails and, as before, is not retried.
        assertTrue(loadLog().endsWith("true no more load, is loding = Personalized ads, true no more load"));
    }

    @Test
    public void anAdThatFailsToShowLetsTheCallerGoOnAndLoadsAnother() {
        keepConfig();
        initAll();
        // The screen the ads were loaded for is gone, so none of them can show.
        activity.finish();
        int[] closed = {0};
        InterstitialAdManager.getInstance().showAd(() -> closed[0]++);
        InterstitialAdLoader.getInstance().showAd(() -> closed[0]++);
        InterstitialAdPresenter.getInstance().showAd(() -> closed[0]++);
        InterstitialAdHolder.getInstance().showAd(() -> closed[0]++);
        InterstitialAdController.getInstance().showAd(() -> closed[0]++);
        idle();
        // Each of the five singletons must call its listener once even though its show failed.
        assertEquals(5, closed[0]);
        // The count of ten entries fixes how much all five inits and failed shows log together, so
        // changing what a failed show logs or reloads changes it.
        assertEquals(10, ShadowLog.getLogsForTag("interstitialAd").size());
    }

    @Test
    public void showCallsTheListenerWhenTheAdIsDismissedThenPreloads() {
        keepConfig();
        InterstitialAdLoader loader = InterstitialAdLoader.getInstance();
        loader.init(activity);
        idle();
        int[] closed = {0};
        loader.showAd(() -> closed[0]++);
        // With an ad loaded, showAd does not call the listener at once; it waits for the dismissal
        // that follows the idle.
        assertEquals(0, closed[0]);
        idle();
        assertEquals(1, closed[0]);
        // An ad is loaded again after the dismissal, so the next show does not have to wait for a
        // load.
        assertTrue(loader.isAdLoaded());
        assertEquals(2, ShadowLog.getLogsForTag("interstitialAd").size());
    }
}
