/*
 * Lists the history MainFragment stored, newest first, in one ListView. It is read once in
 * onCreate, so addresses opened later appear only when the screen is created again.
 */
package com.melmenia.vidmedia.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * History: the addresses the browser opened, newest first.
 */
public class TUBE_S extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MainFragment.getHistory(this)));
        setContentView(list);
    }
}
