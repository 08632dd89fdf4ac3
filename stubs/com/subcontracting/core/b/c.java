// Stand-in for the in-house SDK's bitmap helpers (outside code that can't be had).
package com.subcontracting.core.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.subcontracting.core.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;

public class c {

    /** Decodes the file, scaled down by powers of two until it fits the requested size. */
    public static Bitmap a(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= reqWidth && opts.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Saves the bitmap as a JPEG in the app's cache dir and returns its path, or null. */
    public static String a(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        File dir = new File(BaseApplication.gContext.getCacheDir(), "images");
        dir.mkdirs();
        File file = new File(dir, "img_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            h.a(e);
            return null;
        }
    }

    /** a(Bitmap) when subscribed; emits the path. */
    public static Observable<String> b(Bitmap bmp) {
        return Observable.fromCallable(() -> {
            String path = a(bmp);
            if (path == null) {
                throw new IOException("bitmap not saved");
            }
            return path;
        });
    }
}
