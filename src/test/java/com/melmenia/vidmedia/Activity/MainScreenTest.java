/*
 * Robolectric tests that drive TUBE_SCDS through its real layout. Each test stores a remote config
 * with keepConfig, builds the activity through open(), clicks views, and checks the WebView's last
 * loaded URL, view visibility, overlay fragments found by tag and the intents the screen starts.
 * Download tests serve bytes from a local HttpServer and compare what lands in the download
 * folder; the server is stopped after each test. waitFor polls a condition for work on other
 * threads, and idle runs before assertions that depend on queued work.
 */
package com.melmenia.vidmedia.Activity;

import static com.melmenia.vidmedia.TestSupport.idle;
import static com.melmenia.vidmedia.TestSupport.keepConfig;
import static com.melmenia.vidmedia.TestSupport.nextStarted;
import static com.melmenia.vidmedia.TestSupport.nextStartedClass;
import static com.melmenia.vidmedia.TestSupport.serve;
import static com.melmenia.vidmedia.TestSupport.url;
import static com.melmenia.vidmedia.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmenia.vidmedia.Json.TUBE_ZZA;
import com.melmenia.vidmedia.Json.TUBE_ZZB;
import com.melmenia.vidmedia.Json.TUBE_ZZE;
import com.melmenia.vidmedia.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * TUBE_SCDS, the main screen: sites, search, settings, the bottom bar, downloads and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Replaced by every open() call, so view() and loaded() read the screen opened last.
     */
    private TUBE_SCDS activity;
    private HttpServer server;

    @Before
    public void setUp() {
        // Runs before each test so singleton state left by an earlier test, such as a held close
        // callback, cannot change this one.
        TestSupport.resetSingletons();
    }

    @After
    public void stopServer() {
        // Only the download tests start a server; stop(0) frees it at once.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Config comes as alternating keys and values, for example open("screens", "2"). It is stored
     * before the activity is built, so TUBE_SCDS reads it while setting up.
     */
    private TUBE_SCDS open(Intent intent, String... config) {
        keepConfig(config);
        activity = Robolectric.buildActivity(TUBE_SCDS.class, intent).setup().get();
        idle();
        return activity;
    }

    private TUBE_SCDS open(String... config) {
        return open(null, config);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * The URL last passed to the WebView's loadUrl, as the Robolectric shadow records it; null
     * before any load.
     */
    private String loaded() {
        return shadowOf((WebView) view(R.id.web_view)).getLastLoadedUrl();
    }

    private void select(int item) {
        ((BottomNavigationView) view(R.id.nav_view)).setSelectedItemId(item);
        idle();
    }

    /**
     * Overlays are found by tag, and their root view is the ListView whose adapter items are
     * returned as strings.
     */
    private List<String> overlayItems(String tag) {
        ListAdapter adapter = ((ListView) activity.getSupportFragmentManager().findFragmentByTag(tag).getView()).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    private static File downloadFolder() {
        // Matches the folder DownloadsFragment lists, which is named after R.string.app_name.
        return new File(Environment.getExternalStorageDirectory(), "VidMedia");
    }

    @Test
    public void socialButtonsOpenTheirSitesInTheBrowser() {
        // With navAdType "NO" a site button loads its page at once and swaps the home panel for
        // the WebView.
        open("navAdType", "NO");
        view(R.id.instagram_btn).performClick();
        assertEquals("https://www.instagram.com/", loaded());
        assertEquals(View.VISIBLE, view(R.id.web_view).getVisibility());
        assertEquals(View.GONE, view(R.id.home_panel).getVisibility());
        view(R.id.vk).performClick();
        assertEquals("https://m.vk.com", loaded());

        open("navAdType", "Admob");
        view(R.id.dailymotion).performClick();
        // With "Admob" nothing is loaded right after the click; the page loads once queued work
        // has run.
        assertNull(loaded());
        idle();
        assertEquals("https://www.dailymotion.com/", loaded());

        // adsStatus "YES" keeps the button from loading, and vliveVisible "NO" hides two views.
        open("adsStatus", "YES", "vliveVisible", "NO");
        view(R.id.twitter_btn).performClick();
        assertNull(loaded());
        assertEquals(View.GONE, view(R.id.vlive).getVisibility());
        assertEquals(View.GONE, view(R.id.dggjghg).getVisibility());
    }

    @Test
    public void searchOpensAddressesAndSearchesOtherText() throws Exception {
        open();
        EditText searchBar = (EditText) view(R.id.et_search_bar);
        searchBar.setText("example.com");
        assertEquals(View.VISIBLE, view(R.id.btn_search_cancel).getVisibility());
        view(R.id.btn_search).performClick();
        // SearchHelper builds the URL on a background thread, so the test polls instead of
        // asserting once.
        waitFor(() -> "http://example.com/".equals(loaded()));

        // This is not an address, so it becomes a search query with the space encoded as %20.
        searchBar.setText("funny cats");
        activity.onEditorAction(searchBar, EditorInfo.IME_ACTION_NEXT, null);
        activity.onEditorAction(searchBar, EditorInfo.IME_ACTION_GO, null);
        waitFor(() -> "https://www.google.com/search?q=funny%20cats".equals(loaded()));

        // Trimmed to empty, the task returns null and loads nothing. The sleep and idle give it
        // time to finish before the URL is checked as unchanged.
        searchBar.setText("   ");
        assertEquals(View.GONE, view(R.id.btn_search_cancel).getVisibility());
        view(R.id.btn_search).performClick();
        Thread.sleep(200);
        idle();
        assertEquals("https://www.google.com/search?q=funny%20cats", loaded());

        searchBar.setText("abc");
        view(R.id.btn_search_cancel).performClick();
        assertEquals("", searchBar.getText().toString());
    }

    @Test
    public void homeClearsTheSearchAndShowsTheHomePanel() {
        open();
        // A page is opened first, so home has to switch back from the WebView.
        view(R.id.fb_btn).performClick();
        ((EditText) view(R.id.et_search_bar)).setText("query");
        view(R.id.btn_home).performClick();
        assertEquals("", ((EditText) view(R.id.et_search_bar)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.home_panel).getVisibility());
        assertEquals(View.GONE, view(R.id.web_view).getVisibility());
    }

    @Test
    public void settingsOverlayHidesTheBottomBarAndBackClosesIt() {
        open();
        // Settings is an overlay: it hides the bottom bar and the home panel under it.
        view(R.id.btn_settings).performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Settings"));
        assertEquals(View.GONE, view(R.id.nav_view).getVisibility());
        assertEquals(View.GONE, view(R.id.home_panel).getVisibility());
        // Back closes the overlay, brings back both views and starts no other screen.
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Settings"));
        assertEquals(View.VISIBLE, view(R.id.nav_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.home_panel).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void downloadsListsTheDownloadFolderAndBackClosesIt() throws Exception {
        downloadFolder().mkdirs();
        // Writes one one-byte file, which the Downloads overlay must list by name.
        Files.write(new File(downloadFolder(), "song.mp3").toPath(), new byte[]{1});
        open("navAdType", "Admob");
        select(R.id.navigation_downloads);
        assertEquals(List.of("song.mp3"), overlayItems("Downloads"));
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Downloads"));
        assertEquals(View.VISIBLE, view(R.id.home_panel).getVisibility());
    }

    @Test
    public void aPageDownloadShowsItsProgressThenLandsInDownloads() throws Exception {
        // 64000 bytes with one nonzero byte, so the final byte comparison checks real content.
        byte[] body = new byte[64000];
        body[5] = 9;
        CountDownLatch gate = new CountDownLatch(1);
        server = serve(body, gate);
        open();
        view(R.id.instagram_btn).performClick();
        shadowOf((WebView) view(R.id.web_view)).getDownloadListener()
                .onDownloadStart(url(server, "/clip.mp4"), "agent", null, "video/mp4", body.length);
        idle();
        // The gate is still closed here, and the list must already show the download at 50%.
        waitFor(() -> overlayItems("Progress").contains("clip.mp4  50%"));
        gate.countDown();
        // After the gate opens, the entry leaves the list, which happens on completion or on
        // error; the byte check tells the two apart.
        waitFor(() -> overlayItems("Progress").isEmpty());
        assertArrayEquals(body, Files.readAllBytes(new File(downloadFolder(), "clip.mp4").toPath()));
        // Downloads replaces the Progress overlay; home then closes Downloads and shows the
        // WebView that was open before.
        select(R.id.navigation_downloads);
        assertEquals(List.of("clip.mp4"), overlayItems("Downloads"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Progress"));
        select(R.id.navigation_home);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Downloads"));
        assertEquals(View.VISIBLE, view(R.id.web_view).getVisibility());
    }

    @Test
    public void beforeAndroid10APageDownloadWaitsForTheStoragePermission() throws Exception {
        server = serve(new byte[100], null);
        open();
        view(R.id.fb_btn).performClick();
        int sdk = Build.VERSION.SDK_INT;
        // P is below Q, so startDownload asks for the storage permission. The real value is
        // restored in finally because the static field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            shadowOf((WebView) view(R.id.web_view)).getDownloadListener()
                    .onDownloadStart(url(server, "/a.pdf"), "agent", null, "application/pdf", 100);
            idle();
            // The download waits, with no Progress overlay while the answer is outstanding.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("Progress"));
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            assertEquals(permissions[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // Granted first, so the re-run of startDownload passes its permission check.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Progress"));
        // Polls until all 100 served bytes are on disk.
        waitFor(() -> new File(downloadFolder(), "a.pdf").length() == 100);
    }

    @Test
    public void historyListsTheOpenedAddressesNewestFirst() {
        open();
        view(R.id.instagram_btn).performClick();
        // Two addresses are opened, and history must list them newest first.
        view(R.id.vline).performClick();
        // Selecting Progress with nothing running still shows the overlay.
        select(R.id.Progreess);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Progress"));
        select(R.id.History);
        Intent history = nextStarted();
        assertEquals(TUBE_S.class.getName(), history.getComponent().getClassName());
        // Built from the started intent; the history screen's content root holds the ListView.
        TUBE_S screen = Robolectric.buildActivity(TUBE_S.class, history).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        ListAdapter adapter = ((ListView) content.getChildAt(0)).getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("https://vine.co", adapter.getItem(0));
        assertEquals("https://www.instagram.com/", adapter.getItem(1));
    }

    @Test
    public void backOpensTheScreenOfTheStartTarget() {
        // Back opens TUBE_ZZA, TUBE_ZZB or TUBE_ZZE for screens 1, 2 or 3; with adsStatus "YES" it
        // opens none.
        open("screens", "1").onBackPressed();
        assertEquals(TUBE_ZZA.class.getName(), nextStartedClass());
        open("screens", "2").onBackPressed();
        assertEquals(TUBE_ZZB.class.getName(), nextStartedClass());
        open("screens", "3").onBackPressed();
        assertEquals(TUBE_ZZE.class.getName(), nextStartedClass());
        open("screens", "3", "adsStatus", "YES").onBackPressed();
        assertNull(nextStartedClass());
    }

    @Test
    public void aLinkTheScreenIsStartedWithOpensInTheBrowserOnce() {
        keepConfig();
        // A VIEW intent carries the address the screen opens on start.
        ActivityController<TUBE_SCDS> screen = Robolectric.buildActivity(TUBE_SCDS.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/watch?v=1"))).setup();
        activity = screen.get();
        idle();
        assertEquals("https://example.org/watch?v=1", loaded());
        assertEquals(View.VISIBLE, view(R.id.web_view).getVisibility());
        view(R.id.instagram_btn).performClick();
        // A full stop and restart must not load the intent's address again: the last page stays,
        // and history holds each address once.
        screen.pause().stop().restart().start().resume();
        idle();
        assertEquals("https://www.instagram.com/", loaded());
        assertEquals(Arrays.asList("https://www.instagram.com/", "https://example.org/watch?v=1"), MainFragment.getHistory(activity));
    }

    @Test
    public void updateDialogAdsAndImmersiveModeFollowTheConfig() {
        // Update_Therd shows the update dialog; the banner slot gains one child, the native ad
        // shows its headline, and fullScreen changes the window's system UI flags.
        open("updateMode", "Update_Therd", "bannerNetwork", "Admob", "nativeNetwork", "Admob", "fullScreen", "YES");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("https://example.org/update", nextStarted().getDataString());
        // Yes opens updateUrl and finishes the screen.
        assertTrue(activity.isFinishing());
        assertEquals(1, ((ViewGroup) view(R.id.adMob_banner_3)).getChildCount());
        assertEquals("Sponsored", ((TextView) view(R.id.admob_nativ_main).findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(4098, activity.getWindow().getDecorView().getSystemUiVisibility());
        // With no app for the store link, the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open("updateMode", "Update_Therd", "updateUrl", "market://details?id=app");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(!activity.isFinishing());
    }
}
