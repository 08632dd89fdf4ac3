/*
 * Connects the cover, content, read-count and time views of a VideoPlayListAdapter row to its
 * ViewHolder fields by id, and nulls them in unbind.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class VideoPlayListAdapter$ViewHolder_ViewBinding<T extends VideoPlayListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If the row layout lacks this id or holds a view of another type, the lookup throws with the
    // field named in the message.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mReadCountTv = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mReadCountTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverIv = null;
    target.mContentTv = null;
    target.mReadCountTv = null;
    target.mTimeTv = null;

    this.target = null;
  }
}
