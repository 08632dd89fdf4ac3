/*
 * Binds the five header views of a HeaderHolder from its inflated layout and later clears them.
 * The constructor looks up each view by resource id and stores it straight into the holder's
 * package-visible field, failing at once if an id is missing or the view has the wrong class;
 * unbind nulls those fields and then drops the holder.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.widget.DynamicHeightImageView;
import com.tiny.tagview.TagView;

public class PostEditAdapter$HeaderHolder_ViewBinding<T extends PostEditAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostEditAdapter$HeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view is absent, so a layout
    // without iv_cover fails here rather than on first use.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", DynamicHeightImageView.class);
    target.mAddCoverView = Utils.findRequiredView(source, R.id.vw_add_cover, "field 'mAddCoverView'");
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tv_tag_group, "field 'mTagView'", TagView.class);
    target.mSwitchCoverTv = Utils.findRequiredViewAsType(source, R.id.tv_switch_cover, "field 'mSwitchCoverTv'", TextView.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mTitleEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; it nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverIv = null;
    target.mAddCoverView = null;
    target.mTagView = null;
    target.mSwitchCoverTv = null;
    target.mTitleEditText = null;

    this.target = null;
  }
}
