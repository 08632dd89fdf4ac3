/*
 * Connects a TutorViewHolder's cover, title and summary fields to the matching views under source,
 * and releases them on unbind. Each lookup throws if its ID is absent or the view cannot be cast,
 * and the description string names the field in that error.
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

public class ArticleListAdapter$TutorViewHolder_ViewBinding<T extends ArticleListAdapter.TutorViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleListAdapter$TutorViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mSummaryTv = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mSummaryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the views; clearing target last marks
    // this binding as used up.
    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mSummaryTv = null;

    this.target = null;
  }
}
