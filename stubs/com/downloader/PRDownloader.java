// Stand-in for PRDownloader (not served here): the entry point that builds a download request.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
