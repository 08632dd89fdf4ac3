// Stand-in for the in-house SDK's disk key/value cache (outside code that can't be had).
package com.subcontracting.core.a.a;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** One file per key in the app's cache dir. */
public class a_2 {

    private static final Map<String, a_2> sInstances = new HashMap<>();

    private final File mDir;

    private a_2(File dir) {
        mDir = dir;
    }

    public static synchronized a_2 a(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        a_2 cache = sInstances.get(dir.getPath());
        if (cache == null) {
            cache = new a_2(dir);
            sInstances.put(dir.getPath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(mDir, new BigInteger(1, h).toString(16));
        } catch (Exception e) {
            return new File(mDir, String.valueOf(key.hashCode()));
        }
    }

    /** Removes everything. */
    public synchronized void a() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public synchronized void a(String key, String value) {
        if (value == null) {
            b(key);
            return;
        }
        mDir.mkdirs();
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored string, or null when missing. */
    public synchronized String a(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean b(String key) {
        return file(key).delete();
    }
}
