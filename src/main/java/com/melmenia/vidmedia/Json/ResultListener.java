/*
 * Receives a fetch outcome: the parsed response, or a failure message.
 */
package com.melmenia.vidmedia.Json;

public interface ResultListener {
    void onSuccess(Object result);

    void onFailure(String error);
}
