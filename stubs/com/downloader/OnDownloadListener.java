// Stand-in for PRDownloader (not served here): the download listener (complete or failed).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
