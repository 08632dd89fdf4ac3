// Stand-in for a zoomable image view library's tap listener (outside code that can't be had).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface f {
    void onPhotoTap(ImageView view, float x, float y);
}
