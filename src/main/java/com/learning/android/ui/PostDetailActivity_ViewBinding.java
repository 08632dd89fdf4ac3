/*
 * Connects PostDetailActivity to its layout. The constructor fills the three annotated fields from
 * the source view and forwards clicks on the comment and praise areas to onClick. It keeps both
 * click views so that unbind can detach their listeners and clear every reference.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;

public class PostDetailActivity_ViewBinding<T extends PostDetailActivity> implements Unbinder {
  protected T target;

  private View commentView;

  private View praiseView;

  @UiThread
  public PostDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mCommentTv'", TextView.class);
    target.mPraiseTv = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mPraiseTv'", TextView.class);
    View view;
    // Both click views use a debouncing listener, so rapid repeated taps collapse into one onClick
    // call, and onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.vw_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vw_praise, "method 'onClick'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCommentTv = null;
    target.mPraiseTv = null;

    commentView.setOnClickListener(null);
    commentView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;

    this.target = null;
  }
}
