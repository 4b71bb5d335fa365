/*
 * Shows one line per running download of the activity's MainFragment, rebuilt from its map
 * whenever MainFragment reports a change.
 */
package com.melmenia.vidmedia.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Map;

/**
 * The Progress overlay: the running downloads of the activity's MainFragment and how far each is.
 */
public class ProgressFragment extends OverlayFragment {
    private ArrayAdapter<String> adapter;

    public ProgressFragment() {
    }

    public ProgressFragment(TUBE_SCDS activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(Context context) {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        // Registering refresh makes each progress update redraw the list, and the immediate
        // refresh shows downloads that are already running.
        activity.getMainFragment().setDownloadsListener(this::refresh);
        refresh();
        return list;
    }

    private void refresh() {
        adapter.clear();
        for (Map.Entry<String, Integer> download : activity.getMainFragment().getDownloads().entrySet()) {
            // Each line reads like "clip.mp4  50%", with two spaces between the name and the
            // percent.
            adapter.add(download.getKey() + "  " + download.getValue() + "%");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters first, so later progress updates no longer reach the adapter of this
        // destroyed view.
        activity.getMainFragment().setDownloadsListener(null);
        super.onDestroyView();
    }
}
