// Stand-in for the image loader library (outside code that can't be had): loads http(s) URLs (through
// the `learning.api` base, cached on disk), file paths and "drawable://<id>" into an ImageView off the
// main thread. The loader is its own builder.
package com.tiny.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.tiny.loader.internal.core.assist.ImageScaleType;
import com.tiny.volley.VolleyConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TinyImageLoader {

    private static final String DRAWABLE = "drawable://";
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest load asked for each view, so a recycled view ignores older results. */
    private static final Map<View, TinyImageLoader> sTargets = new WeakHashMap<>();

    private final String mUri;
    private int mWidth;
    private int mHeight;
    private int mCorner;
    private int mBlur;
    private int mFadeMillis;
    private Drawable mPlaceholder;
    private int mPlaceholderRes;
    private Bitmap.Config mConfig = Bitmap.Config.ARGB_8888;

    private TinyImageLoader(String uri) {
        mUri = uri;
    }

    public static TinyImageLoader create(String uri) {
        return new TinyImageLoader(uri);
    }

    /** Deletes the cached downloads. */
    public static void clearDiskCache() {
        File dir = cacheDir(VolleyConfig.getContext());
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public TinyImageLoader a(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    /** Corner radius in dp (≡ roundCorner). */
    public TinyImageLoader b(int corner) {
        mCorner = corner;
        return this;
    }

    public TinyImageLoader roundCorner(int corner) {
        return b(corner);
    }

    /** Blur radius. */
    public TinyImageLoader c(int blur) {
        mBlur = blur;
        return this;
    }

    /** Fade-in duration. */
    public TinyImageLoader d(int millis) {
        mFadeMillis = millis;
        return this;
    }

    public TinyImageLoader a(Drawable placeholder) {
        mPlaceholder = placeholder;
        return this;
    }

    public TinyImageLoader a(int placeholderRes) {
        mPlaceholderRes = placeholderRes;
        return this;
    }

    public TinyImageLoader placeholder(int placeholderRes) {
        return a(placeholderRes);
    }

    /** Accepted; images are always sampled down to the target size. */
    public TinyImageLoader a(ImageScaleType scaleType) {
        return this;
    }

    public TinyImageLoader a(Bitmap.Config config) {
        mConfig = config;
        return this;
    }

    public void into(ImageView view) {
        a(view);
    }

    /** Shows the placeholder, then the image once loaded (≡ into); a plain View gets it as background. */
    public void a(View view) {
        if (view == null) {
            return;
        }
        synchronized (sTargets) {
            sTargets.put(view, this);
        }
        if (mPlaceholder != null) {
            set(view, mPlaceholder);
        } else if (mPlaceholderRes != 0) {
            set(view, view.getContext().getResources().getDrawable(mPlaceholderRes));
        }
        if (mUri == null || mUri.isEmpty()) {
            return;
        }
        Context context = view.getContext().getApplicationContext();
        if (mWidth <= 0 || mHeight <= 0) {
            mWidth = context.getResources().getDisplayMetrics().widthPixels;
            mHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        sExecutor.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = transform(decode(context), context.getResources().getDisplayMetrics().density);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> show(view, result));
        });
    }

    private static void set(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    private void show(View view, Bitmap bitmap) {
        synchronized (sTargets) {
            if (sTargets.get(view) != this) {
                return;
            }
            sTargets.remove(view);
        }
        if (bitmap != null) {
            set(view, new BitmapDrawable(view.getResources(), bitmap));
        } else if (mUri.startsWith(DRAWABLE)) {
            set(view, view.getResources().getDrawable(Integer.parseInt(mUri.substring(DRAWABLE.length()))));
        } else {
            return;
        }
        if (mFadeMillis > 0) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(mFadeMillis);
        }
    }

    private Bitmap decode(Context context) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = mConfig;
        if (mUri.startsWith(DRAWABLE)) {
            return BitmapFactory.decodeResource(context.getResources(),
                                                Integer.parseInt(mUri.substring(DRAWABLE.length())), options);
        }
        String path = mUri.startsWith("file://") ? mUri.substring(7) : mUri;
        if (mUri.startsWith("http://") || mUri.startsWith("https://")) {
            path = download(context).getPath();
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= mWidth
                && options.outHeight / (options.inSampleSize * 2) >= mHeight) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private File download(Context context) throws Exception {
        File file = new File(cacheDir(context), UUID.nameUUIDFromBytes(mUri.getBytes("UTF-8")).toString());
        if (file.exists()) {
            return file;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(VolleyConfig.route(mUri)).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + mUri);
            }
            byte[] bytes = com.tiny.volley.core.e.b_2.readAll(conn.getInputStream());
            File tmp = new File(file.getPath() + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(bytes);
            }
            tmp.renameTo(file);
            return file;
        } finally {
            conn.disconnect();
        }
    }

    /** Blur (down- and up-scaling) and rounded corners. */
    private Bitmap transform(Bitmap src, float density) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        if (mBlur > 0) {
            int factor = Math.max(2, mBlur / 3);
            Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, w / factor), Math.max(1, h / factor), true);
            src = Bitmap.createScaledBitmap(small, w, h, true);
        }
        if (mCorner <= 1) {
            return src;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = mCorner * density * w / mWidth;
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return out;
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "tiny_loader");
        dir.mkdirs();
        return dir;
    }
}
