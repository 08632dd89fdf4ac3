/*
 * Given a gallery photo holder and its item view, it finds the photo image view by id and assigns
 * it to the holder. unbind() nulls that view and drops the holder, and it may run only once.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Fills the holder's photo view from its item view, and nulls it again on unbind.
 */
public class GalleryActivity$PhotoHolder_ViewBinding<T extends GalleryActivity.PhotoHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryActivity$PhotoHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPhotoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on any second unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhotoIv = null;

    this.target = null;
  }
}
