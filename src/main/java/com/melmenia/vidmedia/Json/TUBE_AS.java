package com.melmenia.vidmedia.Json;

import com.melmenia.vidmedia.Activity.TUBE_SCDS;

/**
 * Holds the close callback of the overlay that back closes next, for the whole process.
 */
public class TUBE_AS {
    private static TUBE_AS instance;
    private TUBE_SCDS.CloseListener pendingCallback;

    public static TUBE_AS getInstance() {
        if (instance == null) {
            instance = new TUBE_AS();
        }
        return instance;
    }

    public TUBE_SCDS.CloseListener getPendingCallback() {
        return pendingCallback;
    }

    public void setPendingCallback(TUBE_SCDS.CloseListener pendingCallback) {
        this.pendingCallback = pendingCallback;
    }
}
