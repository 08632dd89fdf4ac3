package com.learning.android.utils;

public class QiNiuUtil {

    /**
     * The storage service's frame-thumbnail address for a video: the frame at 1 s, w x h px.
     */
    public static String getQiNiuVideoCover(String videoUrl, int w, int h) {
        return videoUrl + "?vframe/jpg/offset/1/w/" + w + "/h/" + h;
    }
}
