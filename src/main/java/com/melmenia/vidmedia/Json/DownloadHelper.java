package com.melmenia.vidmedia.Json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHelper {

    /**
     * Returns the body of a GET on url, sending key and token as headers when they are set, or
     * "Connection Error" when the request fails.
     */
    public static String fetch(String url, String key, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (key != null)
                connection.setRequestProperty("key", key);
            if (token != null)
                connection.setRequestProperty("token", token);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            return "Connection Error";
        }
    }
}
