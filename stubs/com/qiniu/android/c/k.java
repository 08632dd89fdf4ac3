// Stand-in for the upload SDK's upload manager (outside code that can't be had): POSTs the file's bytes
// to {base}/upload?key=..&token=.. and reports progress and completion on the main thread.
package com.qiniu.android.c;

import android.os.Handler;
import android.os.Looper;

import com.tiny.volley.VolleyConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class k {

    public k() {
    }

    /** Uploads on a new thread; the handler gets info.b() true on success. */
    public void a(String filePath, String key, String token, h completion, l options) {
        // Unlike the upload SDK, which sends a multipart form to its own upload hosts and refuses
        // a null token without uploading, this stub posts the raw file bytes to the app's base URL
        // and sends a null token as an empty one.
        new Thread(() -> upload(filePath, key, token, completion, options), "upload").start();
    }

    private void upload(String filePath, String key, String token, h completion, l options) {
        com.qiniu.android.http.g info;
        JSONObject json = null;
        try {
            File file = new File(filePath);
            long length = file.length();
            String url = VolleyConfig.base() + "/upload?key=" + URLEncoder.encode(key, "UTF-8")
                    + "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                conn.setFixedLengthStreamingMode(length);
                long sent = 0;
                try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                    byte[] buf = new byte[16384];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        if (cancelled(options)) {
                            throw new InterruptedException("cancelled");
                        }
                        out.write(buf, 0, n);
                        sent += n;
                        progress(options, key, 0.99 * sent / Math.max(1, length));
                    }
                }
                int code = conn.getResponseCode();
                byte[] body = com.tiny.volley.core.e.b_2.readAll(code >= 400 ? conn.getErrorStream()
                                                                               : conn.getInputStream());
                json = new JSONObject(new String(body, "UTF-8"));
                boolean ok = code == 200 && json.optInt("status", -1) == 0;
                info = new com.qiniu.android.http.g(code, ok ? null : json.optString("message", "failed"));
                if (ok) {
                    progress(options, key, 1.0);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // A cancel ends up here as status -1, while the SDK reports a cancelled upload with
            // its own cancelled status, -2.
            info = new com.qiniu.android.http.g(-1, String.valueOf(e));
        }
        com.qiniu.android.http.g result = info;
        JSONObject response = json;
        if (completion != null) {
            new Handler(Looper.getMainLooper()).post(() -> completion.complete(key, result, response));
        }
    }

    private static boolean cancelled(l options) {
        return options != null && options.mCancel != null && options.mCancel.isCancelled();
    }

    private static void progress(l options, String key, double percent) {
        if (options != null && options.mProgress != null) {
            new Handler(Looper.getMainLooper()).post(() -> options.mProgress.progress(key, percent));
        }
    }
}
