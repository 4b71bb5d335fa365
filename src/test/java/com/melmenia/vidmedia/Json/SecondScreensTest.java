/*
 * Checks the screens that launch modes 2 and 3 put before the main screen: TUBE_ZZB with its Start
 * button, and TUBE_ZZE with therd_Start. For each screen flow and interstitial network, the tests
 * check where Start leads, and they cover the update dialog, rating, sharing, ads and back. Each
 * case resets the singletons, and open stores the config with keepConfig before it builds the
 * screen. Then start taps a button, and the class read from nextStartedClass is the screen the tap
 * led to.
 */
package com.melmenia.vidmedia.Json;

import static com.melmenia.vidmedia.TestSupport.idle;
import static com.melmenia.vidmedia.TestSupport.keepConfig;
import static com.melmenia.vidmedia.TestSupport.nextStarted;
import static com.melmenia.vidmedia.TestSupport.nextStartedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenia.vidmedia.Activity.TUBE_SCDS;
import com.melmenia.vidmedia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * TUBE_ZZB and TUBE_ZZE, the screens that launch modes 2 and 3 put before the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondScreensTest {

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    /**
     * Generic over the screen class, so one helper builds either screen with its own config.
     */
    private <T extends Activity> T open(Class<T> screen, String... config) {
        keepConfig(config);
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds the screen, taps the given button, and returns the class that was started, or null
     * when the tap led nowhere.
     */
    private String start(Class<? extends Activity> screen, int button, String... config) {
        open(screen, config).findViewById(button).performClick();
        idle();
        return nextStartedClass();
    }

    @Test
    public void secondScreenStartLeadsByScreenFlowThroughTheInterstitial() {
        // On TUBE_ZZB, mode 2 leads to the main screen and mode 3 to TUBE_ZZE.
        assertEquals(TUBE_SCDS.class.getName(), start(TUBE_ZZB.class, R.id.Start, "screens", "2"));
        assertEquals(TUBE_ZZE.class.getName(), start(TUBE_ZZB.class, R.id.Start, "screens", "3"));
        // Turning ads off does not change the route in mode 3.
        assertEquals(TUBE_ZZE.class.getName(), start(TUBE_ZZB.class, R.id.Start, "screens", "3", "adsStatus", "YES"));
        // Start on TUBE_ZZB leads nowhere in mode 1.
        assertNull(start(TUBE_ZZB.class, R.id.Start, "screens", "1"));
        // Admob runs through InterstitialAdLoader, which TUBE_ZZB initialises.
        TUBE_ZZB activity = open(TUBE_ZZB.class, "screens", "3", "interstitialNetwork", "Admob");
        // The ad is already loaded after open, before any tap.
        assertTrue(InterstitialAdLoader.getInstance().isAdLoaded());
        activity.findViewById(R.id.Start).performClick();
        // The interstitial is shown first, so nothing has started when performClick returns.
        assertNull(nextStarted());
        idle();
        // Once the ad has run out after the idle, the mode-3 route goes on to TUBE_ZZE.
        assertEquals(TUBE_ZZE.class.getName(), nextStartedClass());
        assertEquals(TUBE_SCDS.class.getName(), start(TUBE_ZZB.class, R.id.Start, "screens", "2", "interstitialNetwork", "Unity"));
        assertEquals(TUBE_SCDS.class.getName(), start(TUBE_ZZB.class, R.id.Start, "screens", "2", "interstitialNetwork", "Facebook"));
        // A video that fails to load for a blank unit id still leads on by screen flow.
        assertEquals(TUBE_ZZE.class.getName(), start(TUBE_ZZB.class, R.id.Start, "screens", "3", "interstitialNetwork", "VideoAds", "admobVideoId", ""));
    }

    /** Taps the button four times: a video loads, shows, loads again and shows again. */
    private void startTwiceThroughVideo(Class<? extends Activity> screen, int button, String next, String... config) {
        // One screen is tapped four times, so the second pair of taps shows that a shown video is
        // not shown again and a new one must be loaded.
        Activity activity = open(screen, config);
        for (int i = 0; i < 2; i++) {
            activity.findViewById(button).performClick();
            idle();
            // An odd tap only loads the video, so nothing starts.
            assertNull(nextStartedClass());
            activity.findViewById(button).performClick();
            idle();
            // An even tap shows the video, and the screen leads on to the expected screen after
            // the reward.
            assertEquals(next, nextStartedClass());
        }
    }

    @Test
    public void aShownVideoIsSpentAndTheNextStartLoadsAnother() {
        startTwiceThroughVideo(TUBE_ZZB.class, R.id.Start, TUBE_SCDS.class.getName(), "screens", "2", "interstitialNetwork", "VideoAds");
        startTwiceThroughVideo(TUBE_ZZB.class, R.id.Start, TUBE_ZZE.class.getName(), "screens", "3", "interstitialNetwork", "VideoAds");
        // TUBE_ZZE follows the same rule with its own button and always leads to the main screen.
        startTwiceThroughVideo(TUBE_ZZE.class, R.id.therd_Start, TUBE_SCDS.class.getName(), "screens", "3", "interstitialNetwork", "VideoAds");
    }

    @Test
    public void secondScreenRateUpdateAdsAndBack() {
        // On this screen, Update_Second shows the update dialog, while the entry screen shows none
        // for it.
        TUBE_ZZB activity = open(TUBE_ZZB.class, "updateMode", "Update_Second", "bannerNetwork", "Admob_90", "nativeNetwork", "Admob_Full");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("VidMedia 2", ((TextView) dialog.findViewById(R.id.UpdatedApp)).getText().toString());
        // The playbuttonsgoo button opens the app link and finishes the screen.
        dialog.findViewById(R.id.playbuttonsgoo).performClick();
        assertEquals("https://example.org/app", nextStarted().getDataString());
        assertTrue(activity.isFinishing());
        // An "Admob_90" banner name still adds an AdMob banner.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adMob_banner_2)).getChildCount());
        // An "Admob_Full" native ad is inflated with a media view.
        assertTrue(activity.findViewById(R.id.admob_nativ_2).findViewById(R.id.ad_media) != null);

        activity = open(TUBE_ZZB.class, "screens", "3");
        // Rating opens the app's own link with ACTION_VIEW.
        activity.findViewById(R.id.rateApp_second).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://example.org/app", rate.getDataString());
        activity.onBackPressed();
        // Back from TUBE_ZZB returns to the entry screen TUBE_ZZA.
        assertEquals(TUBE_ZZA.class.getName(), nextStartedClass());
    }

    @Test
    public void thirdScreenStartLeadsToTheMainScreen() {
        // Start on TUBE_ZZE leads to the main screen in mode 3 for each network.
        assertEquals(TUBE_SCDS.class.getName(), start(TUBE_ZZE.class, R.id.therd_Start, "screens", "3"));
        assertEquals(TUBE_SCDS.class.getName(), start(TUBE_ZZE.class, R.id.therd_Start, "screens", "3", "interstitialNetwork", "Admob"));
        assertEquals(TUBE_SCDS.class.getName(), start(TUBE_ZZE.class, R.id.therd_Start, "screens", "3", "interstitialNetwork", "Unity"));
        // A Facebook interstitial with a blank unit id still leads on.
        assertEquals(TUBE_SCDS.class.getName(), start(TUBE_ZZE.class, R.id.therd_Start, "screens", "3", "interstitialNetwork", "Facebook", "facebookInterstitialId", ""));
        // In mode 2, Start on TUBE_ZZE leads nowhere.
        assertNull(start(TUBE_ZZE.class, R.id.therd_Start, "screens", "2"));
    }

    @Test
    public void thirdScreenSharesTheAppAndGoesBackToTheSecond() {
        TUBE_ZZE activity = open(TUBE_ZZE.class, "screens", "3", "bannerNetwork", "Facebook", "nativeNetwork", "Admob");
        activity.findViewById(R.id.shareApp1).performClick();
        // Sharing goes through a chooser, so the text is found in the intent it wraps under
        // EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is a fixed recommendation line followed by the app link, with
        // surrounding blank lines.
        assertEquals("\nLet me recommend you this application\n\nhttps://example.org/app\n\n", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.facebook_banner_5)).getChildCount());
        assertEquals("Sponsored", ((TextView) activity.findViewById(R.id.admob_nativ_5).findViewById(R.id.ad_headline)).getText().toString());
        activity.onBackPressed();
        // Back from TUBE_ZZE returns to TUBE_ZZB.
        assertEquals(TUBE_ZZB.class.getName(), nextStartedClass());

        activity = open(TUBE_ZZE.class, "updateMode", "Update_Second", "fullScreen", "YES");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("https://example.org/app", nextStarted().getDataString());
        assertTrue(activity.isFinishing());
        // "YES" for fullScreen sets the same system UI flags on this screen as on the entry
        // screen.
        assertEquals(4098, activity.getWindow().getDecorView().getSystemUiVisibility());
        // With no app for the store link, the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = open(TUBE_ZZE.class, "updateMode", "Update_Second", "appUrl", "market://details?id=app");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // When the link cannot be opened, the screen stays rather than finishing.
        assertTrue(!activity.isFinishing());
    }
}
