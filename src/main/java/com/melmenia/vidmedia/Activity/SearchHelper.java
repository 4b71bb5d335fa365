package com.melmenia.vidmedia.Activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.widget.EditText;

/**
 * Turns the search bar's text into an address and opens it in the browser: a web address as
 * typed, any other text as a web search. Blank text does nothing.
 */
public class SearchHelper extends AsyncTask<Void, Void, String> {
    private final String text;
    private final TUBE_SCDS activity;

    public SearchHelper(EditText searchBar, TUBE_SCDS activity) {
        this.text = searchBar.getText().toString().trim();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... voids) {
        if (text.isEmpty()) {
            return null;
        }
        if (Patterns.WEB_URL.matcher(text).matches()) {
            return URLUtil.guessUrl(text);
        }
        return "https://www.google.com/search?q=" + Uri.encode(text);
    }

    @Override
    protected void onPostExecute(String url) {
        if (url != null) {
            activity.getMainFragment().loadUrl(url);
        }
    }
}
