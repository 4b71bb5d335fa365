/*
 * Tests the start screen TUBE_AAC, which fetches the remote config from a local HTTP server, and
 * file downloads through Downloader's builder. A test server is started with serve, its address is
 * stored as config_url in the "settings" preferences, and the screen is built; that work finishes
 * off the test thread, so results are awaited with waitFor rather than checked at once. The server
 * is stopped after each case so later cases can bind their own.
 */
package com.melmenia.vidmedia.Json;

import static com.melmenia.vidmedia.TestSupport.nextStartedClass;
import static com.melmenia.vidmedia.TestSupport.serve;
import static com.melmenia.vidmedia.TestSupport.url;
import static com.melmenia.vidmedia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Start (TUBE_AAC fetching the remote config) and file downloads through Downloader.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application, used for preferences, connectivity and the Downloader context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the last server started; stopServer closes it after every test, with a zero-second
     * delay.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The config URL must be written with commit before the activity is built, because the screen
     * reads it when it starts.
     */
    private void startWithConfigServer(String body) throws Exception {
        server = serve(body.getBytes(StandardCharsets.UTF_8), null);
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("config_url", url(server, "/config.json")).commit();
        Robolectric.buildActivity(TUBE_AAC.class).setup();
    }

    @Test
    public void startFetchesAndKeepsTheConfigThenOpensTheEntryScreen() throws Exception {
        startWithConfigServer("{\"status\":\"Success\",\"message\":\"ok\",\"config\":{\"screens\":\"2\",\"adsStatus\":\"NO\"}}");
        List<String> opened = new ArrayList<>();
        // Polls until some screen is started, keeping the first class read, which is not otherwise
        // kept for the assertions below; add always returns true, so the condition becomes true
        // once a class is read.
        waitFor(() -> {
            String next = nextStartedClass();
            return next != null && opened.add(next);
        });
        assertEquals(TUBE_ZZA.class.getName(), opened.get(0));
        // The config is kept: reading it back through a new ConfigLoader returns the "screens"
        // value as the launch mode and "adsStatus" as the ads-off flag.
        assertEquals("2", new ConfigLoader(app).getConfig().getLaunchMode());
        assertEquals("NO", new ConfigLoader(app).getConfig().getAdsDisabled());
    }

    @Test
    public void failureAndUnknownStatusesShowTheServerMessageAndStay() throws Exception {
        // A "failure" status shows the server's message in a toast.
        startWithConfigServer("{\"status\":\"failure\",\"message\":\"App blocked\"}");
        waitFor(() -> "App blocked".equals(ShadowToast.getTextOfLatestToast()));
        // The first server is stopped before the second replaces it, since only the last is
        // stopped after the test.
        server.stop(0);
        // An unknown status such as "maintenance" is handled like a failure and shows its message.
        startWithConfigServer("{\"status\":\"maintenance\",\"message\":\"Back soon\"}");
        waitFor(() -> "Back soon".equals(ShadowToast.getTextOfLatestToast()));
        // After both, no screen is started and no launch mode is kept.
        assertNull(nextStartedClass());
        assertNull(new ConfigLoader(app).getConfig().getLaunchMode());
    }

    @Test
    public void anUnreachableServerShowsTheConnectionError() throws Exception {
        // Nothing listens on port 1, so the fetch fails to connect and the screen shows a
        // connection error toast.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("config_url", "http://127.0.0.1:1/config.json").commit();
        Robolectric.buildActivity(TUBE_AAC.class).setup();
        waitFor(() -> "Connection error".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStartedClass());
    }

    @Test
    public void withoutNetworkNothingIsFetched() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the toast appears right away, as soon as the screen is set up,
        // with no wait.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(TUBE_AAC.class).setup();
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());

        boolean[] told = {false};
        new Downloader.Builder().context(app).url("http://127.0.0.1:1/").downloadType(AdIds.RequestType.ADID)
                .errorListener(() -> told[0] = true).build();
        // Without a network, Downloader calls the error listener during build, before it returns,
        // and fetches nothing.
        assertTrue(told[0]);
    }

    @Test
    public void aDownloadLandsInTheAppFolderAndReportsEachStep() throws Exception {
        // A body of 40000 bytes with one nonzero byte, at index 123, lets the byte-for-byte check
        // find bytes that land out of place.
        byte[] body = new byte[40000];
        body[123] = 7;
        server = serve(body, null);
        List<String> events = new ArrayList<>();
        new Downloader.Builder()
                .context(app)
                .url(url(server, "/clip.mp4"))
                .folder("unused")
                .fileName("clip.mp4")
                .title("My clip")
                .downloadType(AdIds.RequestType.DOWNLOAD)
                .progressListener(new DownloadProgressListener() {
                    @Override
                    public void onDownloadStarted(int downloadId) {
                        // Only the sign of the id is recorded, since its value is not fixed: a
                        // started download is expected to get a positive id.
                        events.add("started " + (downloadId > 0));
                    }

                    @Override
                    public void onProgress(int percent) {
                        events.add("progress " + percent);
                    }

                    @Override
                    public void onComplete(String title, String path) {
                        events.add("complete " + title + " " + path);
                    }

                    @Override
                    public void onError(String message) {
                        events.add("error " + message);
                    }
                })
                .build();
        // Waits until the last event is the completion, which the listener records after every
        // progress step.
        waitFor(() -> events.get(events.size() - 1).startsWith("complete"));
        // The file is expected in a "VidMedia" folder on external storage, whatever folder was
        // passed to the builder.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "VidMedia"), "clip.mp4");
        assertEquals("started true", events.get(0));
        assertTrue(events.contains("progress 100"));
        assertEquals("complete My clip " + file.getAbsolutePath(), events.get(events.size() - 1));
        // The saved file must match the served body byte for byte.
        assertTrue(java.util.Arrays.equals(body, Files.readAllBytes(file.toPath())));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("error")));
    }

    @Test
    public void aFailedDownloadReportsTheError() throws Exception {
        List<String> errors = new ArrayList<>();
        // With nothing listening on port 1, the download fails before any data arrives.
        new Downloader.Builder().context(app).url("http://127.0.0.1:1/x.bin").fileName("x.bin")
                .downloadType(AdIds.RequestType.DOWNLOAD)
                .progressListener(new DownloadProgressListener() {
                    @Override
                    public void onDownloadStarted(int downloadId) {
                    }

                    @Override
                    public void onProgress(int percent) {
                    }

                    @Override
                    public void onComplete(String title, String path) {
                        errors.add("completed");
                    }

                    @Override
                    public void onError(String message) {
                        errors.add(message);
                    }
                }).build();
        // Waits for the first event, which must be the error message and not a completion.
        waitFor(() -> !errors.isEmpty());
        assertFalse(errors.contains("completed"));
    }
}
