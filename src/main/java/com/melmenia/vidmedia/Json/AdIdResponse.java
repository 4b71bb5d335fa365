package com.melmenia.vidmedia.Json;

/**
 * The config server's answer: a status (AdIds.Status), a message and the config.
 */
public class AdIdResponse {
    private String status;
    private String message;
    private AppConfig config;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AppConfig getConfig() {
        return config;
    }
}
