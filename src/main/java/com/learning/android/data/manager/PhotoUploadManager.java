package com.learning.android.data.manager;

import com.learning.android.bean.PhotoContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:图片上传管理 -- 用户上传T作品的图片
 *
 */

public class PhotoUploadManager {

    /** 作品"上传"工作线程 */
    private PhotoWorkThread mPhotoWorkThread;

    private static final PhotoUploadManager mInstance = new PhotoUploadManager();

    private PhotoUploadManager() {}

    public static PhotoUploadManager getInstance() {
        return mInstance;
    }

    /**
     * 取消作品上传
     */
    public void cancel() {
        // Does nothing when no upload thread exists or it has already finished.
        if (mPhotoWorkThread != null && !mPhotoWorkThread.isFinish()) {
            mPhotoWorkThread.cancel();
        }
    }

    /**
     * 上传一张图片
     *
     * @param resourcePath
     *            本地图片地址
     * @param callback
     */
    public void upload(String resourcePath, PhotoWorkThread.Callback callback) {
        // A single path is wrapped in a one-item list to share the list overload's thread
        // handling.
        PhotoContent photoContent = new PhotoContent();
        photoContent.setResourcePath(resourcePath);
        List<PhotoContent> photoContents = new ArrayList<>();
        photoContents.add(photoContent);
        upload(photoContents, callback);
    }

    /**
     * 上传多张图片
     *
     * @param photoContents
     *            多张图片
     * @param callback
     */
    public void upload(List<PhotoContent> photoContents, PhotoWorkThread.Callback callback) {
        // A thread starts only once, so a running one keeps its own photos and a new thread takes
        // these.
        if (mPhotoWorkThread == null || mPhotoWorkThread.isFinish() || mPhotoWorkThread.isAlive()) {
            // 当(工作线程为null || 工作线程已完成 || 工作线程在运行)，实例化一个新的
           mPhotoWorkThread = PhotoWorkThread.newInstance();
        }
        // Photos and callback are set before start() so the thread sees them.
        mPhotoWorkThread.addPhoto(photoContents).setCallback(callback).start();
    }

}
