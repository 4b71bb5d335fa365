/*
 * Shows the app name while a Downloader request of type ADID fetches the config. On success the
 * result is an AdIdResponse, whose config is stored through ConfigLoader before TUBE_ZZA opens.
 */
package com.melmenia.vidmedia.Json;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * Launcher. It fetches the remote config, keeps it and opens TUBE_ZZA. The config's address is
 * the "config_url" setting, R.string.config_url when unset. On a failure the user stays here and
 * sees the message.
 */
public class TUBE_AAC extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(28);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
        // A value stored under "config_url" in the "settings" preferences overrides the built-in
        // address.
        String url = getSharedPreferences("settings", MODE_PRIVATE).getString("config_url", getString(R.string.config_url));
        new Downloader.Builder()
                .context(this)
                .url(url)
                .downloadType(AdIds.RequestType.ADID)
                .listener(new ResultListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // Stored before TUBE_ZZA starts, so the screens after it read the new
                        // config.
                        new ConfigLoader(TUBE_AAC.this).saveConfig(((AdIdResponse) result).getConfig());
                        startActivity(new Intent(getApplicationContext(), TUBE_ZZA.class));
                        // finish() removes the launcher, so back from TUBE_ZZA does not return
                        // here.
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        // Nothing retries; the title screen just stays.
                        NetworkUtil.showToast(TUBE_AAC.this, error, Toast.LENGTH_LONG);
                    }
                })
                .build();
    }
}
