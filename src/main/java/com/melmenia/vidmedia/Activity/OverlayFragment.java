package com.melmenia.vidmedia.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melmenia.vidmedia.Json.TUBE_AS;

/**
 * A screen that TUBE_SCDS lays over main_content. While it shows, its close callback, which
 * removes it, is the one back calls; it clears the callback when it goes.
 */
public abstract class OverlayFragment extends Fragment {
    protected TUBE_SCDS activity;
    private final TUBE_SCDS.CloseListener closeListener = () ->
            requireFragmentManager().beginTransaction().remove(this).commit();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (TUBE_SCDS) context;
    }

    protected abstract View createView(Context context);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.setCloseListener(closeListener);
        View view = createView(inflater.getContext());
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (TUBE_AS.getInstance().getPendingCallback() == closeListener) {
            activity.setCloseListener(null);
        }
        super.onDestroyView();
    }
}
