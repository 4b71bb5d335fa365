// Stand-in for PRDownloader (not served here): the start listener.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
