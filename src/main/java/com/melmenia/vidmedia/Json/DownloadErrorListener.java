/*
 * A single-method interface, so a lambda can implement it.
 */
package com.melmenia.vidmedia.Json;

public interface DownloadErrorListener {
    void onNoInternet();
}
