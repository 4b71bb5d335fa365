// Stand-in for PRDownloader (not served here): the cancel listener.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
