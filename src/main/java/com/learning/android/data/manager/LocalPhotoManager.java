package com.learning.android.data.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.learning.android.CircleApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's images for the gallery picker. initialize() only keeps the application context;
 * getPhotos() reads the media store on each call.
 */
public class LocalPhotoManager {

    private static final LocalPhotoManager mInstance = new LocalPhotoManager();

    private Context mContext;

    private LocalPhotoManager() {}

    public static LocalPhotoManager getInstance() {
        return mInstance;
    }

    public void initialize() {
        mContext = CircleApplication.gContext;
    }

    /**
     * Local paths of the device's images, newest first. Empty when nothing can be read (no
     * storage permission, no media store). It queries a content provider, so call it off the main
     * thread.
     */
    public List<String> getPhotos() {
        List<String> photos = new ArrayList<>();
        if (mContext == null) {
            return photos;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    photos.add(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }
}
