package com.melmenia.vidmedia.Json;

/**
 * Request types, response statuses and the Unity game id.
 */
public class AdIds {
    // Placeholder id: the Unity stand-in (stubs/) only needs it to be non-empty.
    public static final String UNITY_GAME_ID = "1234567";
    public static final String unityGameId = UNITY_GAME_ID;

    public enum RequestType {
        ADID, DOWNLOAD
    }

    public static class Status {
        public static final String SUCCESS = "success";
        public static final String FAILURE = "failure";
    }
}
