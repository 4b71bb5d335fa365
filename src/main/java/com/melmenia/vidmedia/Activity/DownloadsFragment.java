/*
 * Lists the names of the entries directly inside the external-storage folder named after
 * R.string.app_name. The list is read once each time the view is created, so files added while it
 * shows appear only when it is opened again.
 */
package com.melmenia.vidmedia.Activity;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * The Downloads overlay: the files in the download folder, where Downloader puts them.
 */
public class DownloadsFragment extends OverlayFragment {

    @Override
    protected View createView(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        List<String> names = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, and the overlay then
        // shows an empty list.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        return list;
    }
}
