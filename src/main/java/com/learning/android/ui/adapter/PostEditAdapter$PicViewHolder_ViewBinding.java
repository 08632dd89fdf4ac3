/*
 * Binds the four views of a PicViewHolder, namely the photo, the delete and notes views and the
 * notes field, from its inflated layout. Each lookup throws if its id is missing or of the wrong
 * type. unbind nulls all four fields and then the target, so a second call throws.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.widget.FeedPhotoView;

public class PostEditAdapter$PicViewHolder_ViewBinding<T extends PostEditAdapter.PicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostEditAdapter$PicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContentIv'", FeedPhotoView.class);
    // Plain findRequiredView is enough here because the field is typed as View, so no cast check
    // is needed.
    target.mDeleteView = Utils.findRequiredView(source, R.id.vw_delete_pic, "field 'mDeleteView'");
    target.mNotesView = Utils.findRequiredView(source, R.id.vw_notes, "field 'mNotesView'");
    target.mNotesEditText = Utils.findRequiredViewAsType(source, R.id.edit_notes, "field 'mNotesEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentIv = null;
    target.mDeleteView = null;
    target.mNotesView = null;
    target.mNotesEditText = null;

    // Nulling target last is what makes the null check above reject repeated unbinds.
    this.target = null;
  }
}
