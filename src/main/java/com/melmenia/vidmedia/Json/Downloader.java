/*
 * Starts one request as soon as it is constructed: either a text fetch whose JSON reply is parsed,
 * or a file download. It first checks connectivity. When offline, it reports through
 * DownloadErrorListener, or through a toast if no listener was given, and then does nothing more.
 * Any type other than DOWNLOAD runs a FetchTask, whose onResult parses ADID replies with Gson into
 * AdIdResponse and routes them to ResultListener. DOWNLOAD hands the URL to PRDownloader and
 * forwards progress, completion and errors to DownloadProgressListener. Builder gathers the
 * arguments, and each build() starts new work.
 */
package com.melmenia.vidmedia.Json;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.gson.Gson;

import java.io.File;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

public class Downloader {

    /**
     * Set only on the fetch path; stays null for file downloads or when the network check returns
     * early.
     */
    FetchTask fetchTask;

    /**
     * Every listener argument may be null, and each callback below checks for null before calling
     * it.
     */
    public Downloader(Context context, String url, String toDirectory, String fileName, String token, boolean isCacheEnabled, String title, AdIds.RequestType downloadType, DownloadProgressListener downloadProgressListener, ResultListener resultListener, DownloadErrorListener downloadErrorListener) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (downloadErrorListener != null) {
                downloadErrorListener.onNoInternet();
            } else {
                NetworkUtil.showToast(context, NetworkUtil.getString(context, R.string.internet_not_available), Toast.LENGTH_LONG);
            }
            return;
        }


        if (downloadType != AdIds.RequestType.DOWNLOAD) {

            // Arguments follow FetchTask's order (method, token, key), so toDirectory lands in
            // method and fileName becomes key, the second argument to DownloadHelper.fetch.
            fetchTask = new FetchTask(context, url, toDirectory, token, fileName, isCacheEnabled) {
                @Override
                public void onResult(String result) {
                    // A null result ends here, so ResultListener hears nothing in that case.
                    if (result == null)
                        return;
                    // A reply of "Connection Error", matched without case, is shown as a toast and
                    // never reaches Gson or the listener.
                    if (result.equalsIgnoreCase("Connection Error")) {
                        NetworkUtil.showToast(this.context, NetworkUtil.getString(this.context, R.string.connection_error), Toast.LENGTH_LONG);
                        return;
                    }
                    Gson gson = new Gson();

                    AdIdResponse response = null;

                    String status = null, message = null;
                    // Only ADID replies are parsed; the JSON is mapped onto AdIdResponse, and its
                    // status and message drive the branch below.
                    if (downloadType == AdIds.RequestType.ADID) {
                        response = gson.fromJson(result, AdIdResponse.class);
                        status = response.getStatus();
                        message = response.getMessage();
                    }



                    // SUCCESS hands the whole parsed response to onSuccess; FAILURE and any other
                    // status both call onFailure with the reply's message. The comparison ignores
                    // case, so a status that differs from AdIds.Status.SUCCESS only in letter case
                    // still counts as success.
                    if (resultListener != null && status.equalsIgnoreCase(AdIds.Status.SUCCESS)) {
                        resultListener.onSuccess(response);
                    } else if (resultListener != null && status.equalsIgnoreCase(AdIds.Status.FAILURE)) {
                        resultListener.onFailure(message);
                    } else if (resultListener != null) {
                        resultListener.onFailure(message);
                    }
                }
            };
            fetchTask.execute();

        } else {

            // The target folder is the app_name string at the external storage root, whatever
            // folder was set on the Builder.
            final File destinationFile = new File(Environment.getExternalStorageDirectory(), NetworkUtil.getString(context, R.string.app_name));

            if (!destinationFile.exists()) {

                destinationFile.mkdirs();
            }

            // start() queues the request and returns its id at once; the listeners fire later as
            // the transfer proceeds. Start, pause and cancel events are received but not acted on.
            int downloadId = PRDownloader.download(url, destinationFile.getAbsolutePath(), fileName)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25. Multiplying
                        // before dividing keeps integer precision until the last step, so 1 of 3
                        // bytes gives 33 rather than 0.
                        @Override
                        public void onProgress(Progress progress) {
                            // Percentage of the bytes downloaded so far
                            if (downloadProgressListener != null)
                                downloadProgressListener.onProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
                        }
                    })
                    .start(new OnDownloadListener() {
                        // Reports the title passed in and the full saved path, built as the folder
                        // plus "/" plus fileName.
                        @Override
                        public void onDownloadComplete() {
                            if (downloadProgressListener != null)
                                downloadProgressListener.onComplete(title, destinationFile.getAbsolutePath() + "/" + fileName);
                        }

                        @Override
                        public void onError(Error error) {
                            if (downloadProgressListener != null)
                                downloadProgressListener.onError(error.toString());
                        }
                    });
            // The id from start() goes to onDownloadStarted; PRDownloader uses such ids to pause,
            // resume or cancel a download.
            if (downloadProgressListener != null)
                downloadProgressListener.onDownloadStarted(downloadId);
        }
    }


    public static class Builder {


        AdIds.RequestType downloadType;
        boolean useCache;
        String url;
        String folder;
        ResultListener listener;
        String extra;
        String title;
        String fileName;
        DownloadProgressListener progressListener;
        DownloadErrorListener errorListener;
        Context context;

        public Downloader build() {
            // Maps folder to toDirectory and extra to token, then runs the constructor, which
            // checks the network and starts the request immediately.
            return new Downloader(context, url, folder, fileName, extra, useCache, title, downloadType, progressListener, listener, errorListener);
        }

        public Builder listener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder useCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder progressListener(DownloadProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder errorListener(DownloadErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Downloader.Builder folder(String folder) {
            this.folder = folder;
            return this;
        }

        public Downloader.Builder title(String title) {
            this.title = title;
            return this;
        }

        public Downloader.Builder downloadType(AdIds.RequestType downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Downloader.Builder url(String url) {
            this.url = url;
            return this;
        }

        public Downloader.Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Downloader.Builder extra(String extra) {
            this.extra = extra;
            return this;
        }
    }

    /**
     * Carries the request fields to a background thread; subclasses supply onResult, which
     * receives the fetched string on the main thread.
     */
    private static abstract class FetchTask extends AsyncTask<String, String, String> {
        public Context context;
        public boolean useCache;
        public String url;
        public String method;
        public String token;
        public String key;

        public FetchTask(Context context, String url, String method, String token, String key, boolean useCache) {
            this.url = url;
            this.method = method;
            this.token = token;
            this.context = context;
            this.key = key;
            this.useCache = useCache;
        }

        public abstract void onResult(String result);

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread; whatever fetch returns, null included, is passed on to
            // onPostExecute.
            return DownloadHelper.fetch(url, key, token);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread, so onResult may show toasts and call listeners that touch
            // views.
            onResult(result);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
