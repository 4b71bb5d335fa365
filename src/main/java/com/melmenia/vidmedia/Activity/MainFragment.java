/*
 * Switches TUBE_SCDS's content between the home panel and a WebView, both found in the activity's
 * layout, and remembers which one to show so hideContent and showContent can hide both under an
 * overlay and restore it. Every address given to loadUrl or followed inside a page is prepended to
 * one newline-separated string in SharedPreferences, which getHistory splits again. A download a
 * page starts goes from the WebView's download listener to startDownload and then to Downloader.
 * Its callbacks update the downloads map and ping the single listener, which ProgressFragment
 * sets.
 */
package com.melmenia.vidmedia.Activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melmenia.vidmedia.Json.AdIds;
import com.melmenia.vidmedia.Json.DownloadProgressListener;
import com.melmenia.vidmedia.Json.Downloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * Headless fragment that drives TUBE_SCDS's content: the home panel with the site buttons, or
 * the browser. It records every address it opens for TUBE_S, and runs the downloads that pages
 * start, keeping their progress for ProgressFragment.
 */
public class MainFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final int STORAGE_REQUEST = 1;
    private static final String HISTORY = "history";
    /**
     * Set by the constructor or by onAttach. findViewById on it needs the activity's layout in
     * place before webView() or any show or hide call runs.
     */
    private TUBE_SCDS activity;
    private WebView webView;
    /**
     * True after loadUrl and false after openHomePage; showContent makes exactly one of the two
     * views visible from it.
     */
    private boolean showingPage;
    /**
     * Holds one download waiting for the storage answer; a second request before the answer
     * replaces it.
     */
    private Runnable pendingDownload;
    // Running downloads: file name to percent done, in the order they started.
    private final Map<String, Integer> downloads = new LinkedHashMap<>();
    private Runnable downloadsListener;

    public MainFragment() {
    }

    public MainFragment(TUBE_SCDS activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (TUBE_SCDS) context;
    }

    /**
     * Created on first use; later calls return the same WebView, so JavaScript, the client and the
     * download listener are set up once.
     */
    private WebView webView() {
        if (webView == null) {
            webView = activity.findViewById(R.id.web_view);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                // Called for navigations the page starts, not for loadUrl calls, which is why
                // loadUrl records its own history entry.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links stay in the app; the WebView loads them itself.
                    addToHistory(activity, url);
                    return false;
                }
            });
            // The file name comes from the URL, the content disposition and the MIME type, so a
            // .../clip.mp4 link with video/mp4 becomes clip.mp4.
            webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, length) ->
                    startDownload(URLUtil.guessFileName(url, contentDisposition, mimeType), url));
        }
        return webView;
    }

    public void loadUrl(String url) {
        addToHistory(activity, url);
        showingPage = true;
        showContent();
        webView().loadUrl(url);
    }

    public void openHomePage() {
        showingPage = false;
        showContent();
    }

    /**
     * Leaves showingPage alone, so a later showContent brings back whichever view was showing.
     */
    public void hideContent() {
        activity.findViewById(R.id.home_panel).setVisibility(View.GONE);
        webView().setVisibility(View.GONE);
    }

    public void showContent() {
        activity.findViewById(R.id.home_panel).setVisibility(showingPage ? View.GONE : View.VISIBLE);
        webView().setVisibility(showingPage ? View.VISIBLE : View.GONE);
    }

    public void pauseContent() {
        webView().onPause();
    }

    public void resetContent() {
        webView().onResume();
    }

    /**
     * Before Android 10 the download folder needs the storage permission: without it the download
     * waits for the answer, which onRequestPermissionsResult receives.
     */
    void startDownload(String fileName, String url) {
        // Q is API 29, and from it on the check is skipped. The stored Runnable calls
        // startDownload again with the same name and URL, so after a grant it passes the check.
        // The fragment is registered with the activity before the request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingDownload = () -> startDownload(fileName, url);
            activity.setPermissionHelper(this);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
            return;
        }
        new Downloader.Builder()
                .context(activity)
                .url(url)
                .fileName(fileName)
                .title(fileName)
                .downloadType(AdIds.RequestType.DOWNLOAD)
                .progressListener(new DownloadProgressListener() {
                    @Override
                    public void onDownloadStarted(int downloadId) {
                        updateDownload(fileName, 0);
                    }

                    @Override
                    public void onProgress(int percent) {
                        updateDownload(fileName, percent);
                    }

                    @Override
                    public void onComplete(String title, String path) {
                        // A null removes the entry, so finished or failed downloads leave the
                        // Progress list.
                        updateDownload(fileName, null);
                        Toast.makeText(activity, path, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(String message) {
                        updateDownload(fileName, null);
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                })
                .build();
        // The Progress overlay opens once the download is set up; a download still waiting for
        // permission returned earlier and shows none.
        activity.showProgressFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A different code, no pending download, an empty result or a denial runs nothing, and the
        // pending download then stays stored.
        if (requestCode == STORAGE_REQUEST && pendingDownload != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Cleared before running because run() calls startDownload, which may store a new
            // pending download if permission is still missing; clearing afterwards would wipe that
            // one.
            Runnable download = pendingDownload;
            pendingDownload = null;
            download.run();
        }
    }

    // A null percent removes a finished download.
    private void updateDownload(String fileName, Integer percent) {
        // Keyed by file name, so two downloads with the same name share one entry. A put on an
        // existing key keeps its place in start order.
        if (percent == null) {
            downloads.remove(fileName);
        } else {
            downloads.put(fileName, percent);
        }
        if (downloadsListener != null) {
            downloadsListener.run();
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Integer> getDownloads() {
        return downloads;
    }

    public void setDownloadsListener(Runnable listener) {
        downloadsListener = listener;
    }

    private static SharedPreferences historyPreferences(Context context) {
        return context.getSharedPreferences(HISTORY, Context.MODE_PRIVATE);
    }

    /**
     * The newest address goes first: with "a" stored, adding "b" stores "b\na".
     */
    private static void addToHistory(Context context, String url) {
        String history = historyPreferences(context).getString(HISTORY, "");
        historyPreferences(context).edit().putString(HISTORY, history.isEmpty() ? url : url + "\n" + history).apply();
    }

    /**
     * The addresses opened, newest first.
     */
    public static List<String> getHistory(Context context) {
        String history = historyPreferences(context).getString(HISTORY, "");
        // An empty store gives a new list; otherwise the result is a fixed-size view of the split
        // array. A URL holding a newline would read back as two entries.
        return history.isEmpty() ? new ArrayList<>() : Arrays.asList(history.split("\n"));
    }
}
