/*
 * Runs a batch of photo uploads on its own thread. First, each photo from addPhoto is passed
 * through c.a, renamed to its file name and recorded in mContentMap. Next, one request carrying
 * all file names is sent, and each entry of the parsed reply gets its key, token and URL copied
 * onto the matching photo, which is then queued. Finally, the loop hands queued photos to
 * mUploadManager one at a time and blocks on mLock until each complete callback fires. addPhoto
 * must be called before start, because run reads mResourceContents directly.
 */
package com.learning.android.data.manager;

import android.graphics.Bitmap;

import com.learning.android.R;
import com.learning.android.bean.PhotoContent;
import com.learning.android.bean.parser.QiNiuParser;
import com.qiniu.android.c.i;
import com.qiniu.android.c.k;
import com.qiniu.android.http.g;
import com.subcontracting.core.b.c;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.tiny.volley.core.b.b_2;
import com.tiny.volley.core.exception.NetworkError;
import com.tiny.volley.core.request.e;
import com.tiny.volley.utils.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public class PhotoWorkThread extends Thread {

    private b_2                   mNetwork;
    private BlockingQueue<PhotoContent> mQueue = new LinkedBlockingQueue<>();
    /**
     * Stops the upload loop; set by cancel, by failures reported while a callback is set, and when
     * the queue runs dry.
     */
    private volatile boolean      isFinish     = false;

    private k       mUploadManager = new k();
    private volatile Callback     mCallBack;
    private final Object          mLock          = new Object();
    /**
     * One-based index of the upload in flight, bumped at the top of each loop pass and read by the
     * progress listener.
     */
    private int                   currentCount = 0;
    /**
     * Returned by the cancellation hook given with every upload, so cancel also reaches an upload
     * already handed to mUploadManager.
     */
    private volatile boolean      mCancel        = false;
    /** Set by complete() under mLock, so a completion before the wait is not lost. */
    private boolean               mUploaded      = false;
    /**
     * Photos keyed by their final file name, so the server reply, which carries file names, can be
     * matched back to the local objects; a repeated file name keeps only the last photo.
     */
    private Map<String , PhotoContent> mContentMap;
    private List<PhotoContent> mResourceContents;

    private PhotoWorkThread() {
        com.tiny.volley.core.e.b_2 config = new com.tiny.volley.core.e.b_2();
        mNetwork = new b_2(config);
        mContentMap = new HashMap<>();
    }

    /**
     * Adds one filename parameter holding every photo's file name in list order, encoded as a
     * single value by a_2.a; it relies on setFile having run for each photo.
     */
    private void appendParams(e builder) {
        int size = mResourceContents.size();
        List<String> fileNames = new ArrayList<>();
        for (int i = 0 ; i < size ; ++ i) {
            fileNames.add(mResourceContents.get(i).getFile());
        }
        builder.a("filename" , a_2.a(fileNames));
    }

    public static PhotoWorkThread newInstance() {
        return new PhotoWorkThread();
    }

    /**
     * Keeps the caller's list itself, and run later rewrites the path, size and file of each
     * element in place.
     */
    public PhotoWorkThread addPhoto(List<PhotoContent> resourceContents) {
        if (!p.a(resourceContents)) {
            throw new IllegalArgumentException("params can't be empty!");
        }
        mResourceContents = resourceContents;
        return this;
    }

    /**
     * Stops the loop after its current pass and makes the in-flight upload report cancelled;
     * nulling the callback drops later events, which every listener checks for.
     */
    public void cancel() {
        isFinish = true;
        mCancel = true;
        mCallBack = null;
    }

    public boolean isFinish() {
        return isFinish;
    }

    @Override
    public void run() {
        try {
            // Each photo's path becomes the output of c.a on the bitmap, and its width and height
            // come from that bitmap, not from the original file.
            for (PhotoContent resourceContent : mResourceContents) {
                Bitmap bitmap = c.a(resourceContent.getResourcePath() , 800 , 800);
                resourceContent.setWidth(bitmap.getWidth());
                resourceContent.setHeight(bitmap.getHeight());
                resourceContent.setResourcePath(c.a(bitmap));

                String resourcePath = resourceContent.getResourcePath();
                // Takes the text after the last slash, e.g. a path ending /cache/a1.jpg gives
                // a1.jpg; with no slash, lastIndexOf returns -1 and the whole path is kept.
                String file = resourcePath.substring(resourcePath.lastIndexOf("/") + 1 ,
                                                     resourcePath.length());
                resourceContent.setFile(file);
                mContentMap.put(file, resourceContent);
                bitmap.recycle();
            }

            e builder = e.a()
                                     .a(1)
                                     .a(new QiNiuParser())
                                     .a("https://app.example/api/v1/qiniu/uptoken")
                                     .a("token" , l.a("token"));
            appendParams(builder);
            com.tiny.volley.core.request.c request = builder.b();

            com.tiny.volley.core.response.b_2 response = request.a(mNetwork.a(request));
            // A code of zero is treated as success, and the reply list comes from QiNiuParser; the
            // queue is cleared so it holds only this reply's photos.
            if (response.a == 0) {
                List<PhotoContent> contentList = (List<PhotoContent>) response.b();
                mQueue.clear();
                for (PhotoContent resourceContent : contentList) {
                    // Upload data is copied onto the cached object, so later callbacks receive the
                    // same PhotoContent instances the caller passed in.
                    PhotoContent cacheRes = mContentMap.get(resourceContent.getFile());
                    cacheRes.setKey(resourceContent.getKey());
                    cacheRes.setToken(resourceContent.getToken());
                    cacheRes.setUrl(resourceContent.getUrl());
                    mQueue.offer(cacheRes);
                }
            } else {
                NetworkError networkError = new NetworkError();
                networkError.a(response.a());
                networkError.a(response.a);
                // The callback is read once into a local, so a concurrent cancel cannot null it
                // between the check and the call.
                Callback callBack = mCallBack;
                if (callBack != null) {
                    isFinish = true;
                    callBack.onFailed(networkError);
                }
                h.a(networkError);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If no callback is set, isFinish stays false and the loop below still runs over
            // whatever the queue holds.
            Callback callBack = mCallBack;
            if (callBack != null) {
                isFinish = true;
                callBack.onFailed(e);
            }
        }

        // Taken before the loop, so progress divides by the batch size while the queue shrinks.
        final int photoCount = mQueue.size();
        while (!this.isFinish) {
            currentCount++;
            final PhotoContent content = mQueue.poll();
            // An empty poll means every queued photo has been handed off, so the loop ends with
            // onComplete.
            if (content == null) {
                isFinish = true;
                Callback callBack = mCallBack;
                if (callBack != null) {
                    callBack.onComplete();
                }
            } else {
                mUploadManager.a(content.getResourcePath() ,
                                 content.getKey() ,
                                 content.getToken() ,
                                 new com.qiniu.android.c.h() {
                                     @Override
                                     public void complete(String key , g info ,
                                                          JSONObject response) {
                                         // Wakes the run loop before reporting the result, so the
                                         // next upload does not wait on callback work.
                                         synchronized (mLock) {
                                             mUploaded = true;
                                             mLock.notify();
                                         }
                                         // Any failed upload is reported as a NetworkError with
                                         // code 404; the loop only stops here when a callback is
                                         // set.
                                         if (info.b()) {
                                             if (mCallBack != null) {
                                                 mCallBack.onSingleSuccess(content);
                                             }
                                         } else { //error
                                             if (mCallBack != null) {
                                                 isFinish = true;
                                                 NetworkError error = new NetworkError();
                                                 error.a(404);
                                                 error.a(com.tiny.volley.utils.c.a(R.string.status_errorcode404));
                                                 mCallBack.onFailed(error);
                                             }
                                         }
                                     }
                                 } ,
                                 new com.qiniu.android.c.l(null , null , false , new i() {
                                     @Override
                                     public void progress(String key ,
                                                          double percent) {
                                         // Spreads the batch over 0 to 100, treating percent as a
                                         // 0 to 1 fraction: with 4 photos, the second
                                         // (currentCount 2) at 0.5 gives 25 * 1 + 50 / 4 = 37.5.
                                         double onePercent = 100f / photoCount;
                                         double progress = onePercent * (currentCount - 1) +
                                                         (percent * 100) / photoCount;
                                         if (mCallBack != null) {
                                             mCallBack.onProgress(progress);
                                         }
                                     }
                                 } , new com.qiniu.android.c.g() {
                                     @Override
                                     public boolean isCancelled() {
                                         return mCancel;
                                     }
                                 }));
            }
            // wait for the current upload to finish; nothing is pending once the queue is drained
            if (!isFinish) {
                // Blocks until complete() has run for this upload.
                synchronized (mLock) {
                    try {
                        // Waiting in a loop on mUploaded also covers spurious wakeups.
                        while (!mUploaded) {
                            mLock.wait();
                        }
                        // Reset so the next upload waits for its own completion.
                        mUploaded = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * onFailed can come from the token request, from an exception during preparation, or from a
     * single failed upload.
     */
    public interface Callback {
        void onProgress(double percent);

        void onFailed(Throwable throwable);

        void onComplete();

        void onSingleSuccess(PhotoContent content);
    }

    /**
     * Token-request failures are only reported if this is set before start; returns this so it
     * chains with addPhoto.
     */
    public PhotoWorkThread setCallback(Callback callback) {
        mCallBack = callback;
        return this;
    }
}
