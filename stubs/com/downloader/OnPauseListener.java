// Stand-in for PRDownloader (not served here): the pause listener.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
