// Stand-in for PRDownloader (not served here): the download request, a small working downloader.
package d.a;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class g_2 {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private f_2 startListener;
    private d_2 pauseListener;
    private b_2 cancelListener;
    private e_2 progressListener;

    private g_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static g_2 a(String url, String dirPath, String fileName) {
        return new g_2(url, dirPath, fileName);
    }

    public g_2 a() {
        return this;
    }

    public g_2 F(f_2 listener) {
        startListener = listener;
        return this;
    }

    public g_2 D(d_2 listener) {
        pauseListener = listener;
        return this;
    }

    public g_2 C(b_2 listener) {
        cancelListener = listener;
        return this;
    }

    public g_2 E(e_2 listener) {
        progressListener = listener;
        return this;
    }

    public int K(c_2 listener) {
        int id = nextId.getAndIncrement();
        if (startListener != null) {
            startListener.a();
        }
        new Thread(() -> download(listener)).start();
        return id;
    }

    private void download(c_2 listener) {
        Handler main = new Handler(Looper.getMainLooper());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create directory " + dirPath);
            }
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                byte[] buffer = new byte[8192];
                long soFar = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    soFar += count;
                    if (total > 0 && progressListener != null) {
                        i progress = new i(soFar, total);
                        main.post(() -> progressListener.a(progress));
                    }
                }
            }
            if (listener != null) {
                main.post(listener::a);
            }
        } catch (IOException e) {
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            if (listener != null) {
                main.post(() -> listener.b(new a(message)));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
