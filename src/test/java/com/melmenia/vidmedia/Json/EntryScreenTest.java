/*
 * Exercises the entry screen TUBE_ZZA under Robolectric, one config per case: where Go leads for
 * each launch mode and interstitial network, which banner and native ads appear, the update and
 * VPN dialogs, the more-apps link, back, fullscreen and push setup. Each case resets the
 * singletons first, then builds the screen through open, which stores the given key/value pairs
 * with keepConfig before the activity is created. A started activity is read back with nextStarted
 * or nextStartedClass, and a null from either means Go or back led nowhere.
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

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenia.vidmedia.Activity.TUBE_SCDS;
import com.melmenia.vidmedia.TestSupport;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * TUBE_ZZA, the entry screen: ads by config, update and VPN dialogs, Go, more apps, back.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {

    @Before
    public void setUp() {
        // Runs before every case so that no ad singleton loaded by one case leaks into the next.
        TestSupport.resetSingletons();
    }

    /**
     * Config is stored before the activity is built because the screen reads it while it is being
     * set up. The idle afterwards comes before any view is inspected.
     */
    private TUBE_ZZA open(String... config) {
        keepConfig(config);
        TUBE_ZZA activity = Robolectric.buildActivity(TUBE_ZZA.class).setup().get();
        idle();
        return activity;
    }

    /** Taps Go, lets the ads run, and returns the screen it led to. */
    private String go(String... config) {
        // Because each call builds a fresh screen, one test can compare several configs in turn.
        TUBE_ZZA activity = open(config);
        activity.findViewById(R.id.Go).performClick();
        idle();
        return nextStartedClass();
    }

    @Test
    public void goLeadsByLaunchModeWithAdsOff() {
        // Per the test name, "YES" for adsStatus turns ads off, so Go leads on with no
        // interstitial in the way.
        TUBE_ZZA activity = open("adsStatus", "YES", "screens", "1");
        activity.findViewById(R.id.Go).performClick();
        // No idle is needed here: with ads off, the start is already recorded when performClick
        // returns.
        Intent intent = nextStarted();
        assertEquals(TUBE_SCDS.class.getName(), intent.getComponent().getClassName());
        // Launch mode 1 must open the main screen as a new task that clears the one behind it, so
        // back cannot return to the entry screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertEquals(TUBE_ZZB.class.getName(), go("adsStatus", "YES", "screens", "2"));
        assertEquals(TUBE_ZZB.class.getName(), go("adsStatus", "YES", "screens", "3"));
        // A launch mode outside 1 to 3 starts nothing.
        assertNull(go("adsStatus", "YES", "screens", "4"));
    }

    @Test
    public void goPassesThroughTheChosenInterstitial() {
        // Without a screens entry, Go is expected to reach TUBE_SCDS for every network that works.
        assertEquals(TUBE_SCDS.class.getName(), go("interstitialNetwork", "NO"));
        assertEquals(TUBE_SCDS.class.getName(), go("interstitialNetwork", "Admob"));
        // Lowercase "admob" still leads on, so the network name is matched without regard to case,
        // at least for Admob.
        assertEquals(TUBE_ZZB.class.getName(), go("interstitialNetwork", "admob", "screens", "3"));
        assertEquals(TUBE_SCDS.class.getName(), go("interstitialNetwork", "Unity"));
        assertEquals(TUBE_ZZB.class.getName(), go("interstitialNetwork", "Unity", "screens", "2"));
        assertEquals(TUBE_SCDS.class.getName(), go("interstitialNetwork", "Facebook"));
        assertEquals(TUBE_ZZB.class.getName(), go("interstitialNetwork", "Facebook", "screens", "2"));
        // An unknown network name starts nothing, unlike "NO", which leads straight on.
        assertNull(go("interstitialNetwork", "Other"));
    }

    @Test
    public void videoAdLoadsOnTheFirstTapAndLeadsOnAfterTheReward() {
        TUBE_ZZA activity = open("interstitialNetwork", "VideoAds", "screens", "2");
        // Twice over: a shown video is spent, so the next tap loads a new one.
        for (int i = 0; i < 2; i++) {
            // The first tap only loads the video, so nothing starts yet.
            activity.findViewById(R.id.Go).performClick();
            idle();
            assertNull(nextStartedClass());
            // The second tap shows the loaded video, and the screen leads on only after it.
            activity.findViewById(R.id.Go).performClick();
            idle();
            assertEquals(TUBE_ZZB.class.getName(), nextStartedClass());
        }
        // A video that fails to load leads on at once.
        assertEquals(TUBE_SCDS.class.getName(), go("interstitialNetwork", "VideoAds", "admobVideoId", ""));
    }

    @Test
    public void bannerAndNativeAdFollowTheConfig() {
        TUBE_ZZA activity = open("bannerNetwork", "Admob", "nativeNetwork", "Admob");
        // One child in the AdMob banner container means the banner view was added.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adMob_banner_1)).getChildCount());
        TextView headline = activity.findViewById(R.id.admob_nativ_1).findViewById(R.id.ad_headline);
        // The headline is expected to read "Sponsored" after the native ad is bound.
        assertEquals("Sponsored", headline.getText().toString());

        // A banner name with a suffix such as "_90" is still taken as a Facebook banner, and its
        // container is made visible.
        activity = open("bannerNetwork", "Facebook_90", "nativeNetwork", "Facebook");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.facebook_banner_1).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.facebook_banner_1)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.facebook_native_1)).getChildCount());

        // With adsStatus "YES", no banner or native view is added, whatever networks are named.
        activity = open("bannerNetwork", "Admob", "nativeNetwork", "Admob", "adsStatus", "YES");
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adMob_banner_1)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.admob_nativ_1)).getChildCount());

        activity = open("bannerNetwork", "Other", "nativeNetwork", "Admob", "admobNativeId", "");
        // An unknown banner network hides the Facebook container and adds no AdMob banner either.
        assertEquals(View.GONE, activity.findViewById(R.id.facebook_banner_1).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adMob_banner_1)).getChildCount());
        // A blank native unit id leaves the native container empty, so the failed native load adds
        // no view.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.admob_nativ_1)).getChildCount());
    }

    @Test
    public void updateDialogOpensTheUpdateAndClosesTheApp() {
        // The mode is matched without regard to case: "update_first" still shows the dialog on the
        // entry screen.
        TUBE_ZZA activity = open("updateMode", "update_first");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("VidMedia 2", ((TextView) dialog.findViewById(R.id.UpdatedApp)).getText().toString());
        assertEquals("9 MB", ((TextView) dialog.findViewById(R.id.AppSize)).getText().toString());
        assertEquals("Faster", ((TextView) dialog.findViewById(R.id.AppDescription)).getText().toString());
        // The btn_no button is the one that opens the update link, and the screen then finishes.
        dialog.findViewById(R.id.btn_no).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/update", intent.getDataString());
        assertTrue(activity.isFinishing());
        // With no app for the store link, the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = open("updateMode", "Update_First", "updateUrl", "market://details?id=app");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // When the store link cannot be opened, the screen must not finish, or the user would be
        // left with nothing.
        assertTrue(!activity.isFinishing());

        // The reset clears the dialog left from earlier; without it getLatestDialog would still
        // return that one.
        ShadowDialog.reset();
        open("updateMode", "Update_Second");
        // The second-screen update mode shows no dialog on the entry screen.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aConnectedVpnBlocksTheAppWhenTheCheckIsOn() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers a connected VPN network with the shadow connectivity manager, so the screen's
        // VPN check sees one.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        // With the check off, a connected VPN shows no dialog.
        open("vpnCheck", "OFF");
        assertNull(ShadowDialog.getLatestDialog());

        TUBE_ZZA activity = open("vpnCheck", "ON");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Turn off VPN Proxy Server in your phone.",
                ((TextView) dialog.findViewById(R.id.txt_free)).getText().toString());
        // The exit button in the VPN dialog finishes the screen, which blocks the rest of the app.
        dialog.findViewById(R.id.vpn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsShowsTheConfigTextAndOpensItsAddress() {
        // With no config given, the more-apps text and its link come from what keepConfig stores
        // by default.
        TUBE_ZZA activity = open();
        TextView moreApps = activity.findViewById(R.id.moreapp_1);
        assertEquals("More apps", moreApps.getText().toString());
        moreApps.performClick();
        assertEquals("https://example.org/more", nextStarted().getDataString());
    }

    @Test
    public void backReturnsToTheLauncherOnlyWithAdsOn() {
        TUBE_ZZA activity = open("screens", "2");
        // In launch mode 2, back returns to the TUBE_AAC screen without finishing the entry
        // screen.
        activity.onBackPressed();
        assertEquals(TUBE_AAC.class.getName(), nextStartedClass());
        assertTrue(!activity.isFinishing());
        // With adsStatus "YES", back starts nothing.
        open("adsStatus", "YES").onBackPressed();
        assertNull(nextStartedClass());
    }

    @Test
    public void fullscreenAndPushFollowTheConfig() {
        // Lowercase "yes" also turns on fullscreen, which shows as a nonzero set of system UI
        // flags on the decor view.
        TUBE_ZZA activity = open("fullScreen", "yes");
        assertEquals(4098, activity.getWindow().getDecorView().getSystemUiVisibility());
        // Reading OneSignal's static appId by reflection shows that push was started with the app
        // id from the config.
        assertEquals("push-app", ReflectionHelpers.getStaticField(OneSignal.class, "appId"));
        activity = open("fullScreen", "NO");
        // "NO" leaves the system UI flags at zero.
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
