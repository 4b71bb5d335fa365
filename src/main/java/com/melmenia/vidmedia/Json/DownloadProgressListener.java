package com.melmenia.vidmedia.Json;

/**
 * Progress of a file download started by Downloader.
 */
public interface DownloadProgressListener {
    void onDownloadStarted(int downloadId);

    void onProgress(int percent);

    void onComplete(String title, String path);

    void onError(String message);
}
