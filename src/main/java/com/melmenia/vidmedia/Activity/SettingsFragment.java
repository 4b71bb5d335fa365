/*
 * Shows only a horizontally centred heading from R.string.settings_title at size 22, on the white
 * background and with the close handling that OverlayFragment provides.
 */
package com.melmenia.vidmedia.Activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * The Settings overlay.
 */
public class SettingsFragment extends OverlayFragment {

    @Override
    protected View createView(Context context) {
        TextView title = new TextView(context);
        title.setText(R.string.settings_title);
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        return title;
    }
}
