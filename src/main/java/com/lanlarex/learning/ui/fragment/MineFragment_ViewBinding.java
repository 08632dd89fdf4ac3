/*
 * Wires a MineFragment to its inflated layout. The constructor looks up ten required child views
 * and stores them in the fragment's fields. It then attaches debounced click listeners to five
 * more views, and all five forward to the fragment's single onClick. Each clicked view is also
 * kept in a private field so that unbind can detach its listener. unbind clears the fragment's
 * view fields, removes and forgets each listener, and nulls target, so a second call hits the
 * guard and throws.
 */
package com.lanlarex.learning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlarex.learning.R;
import com.lanlarex.learning.ui.view.ProfileGridLayout;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value here is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * Holds the iv_settings view only so unbind can remove its click listener; the other four View
   * fields below do the same for the other click targets, in the order they are bound.
   */
  private View view2131296480;

  private View view2131296489;

  private View view2131296507;

  private View view2131296501;

  private View view2131296500;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout change that drops or retypes one of these views fails at bind time; the quoted
    // string names the field in that error.
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeadIv'", ImageView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSexIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserNameTv'", TextView.class);
    target.mSignatureTv = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignatureTv'", TextView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_profile_grid, "field 'mGridLayout'", ProfileGridLayout.class);
    target.mPostNumTv = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'mPostNumTv'", TextView.class);
    target.mFollowNumTv = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mFollowNumTv'", TextView.class);
    target.mFansNumTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansNumTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The local view is reused for every click target, so it is copied into its own field right
    // after lookup, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick'");
    view2131296480 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap reaches target.onClick once; all five views share that method,
    // which must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_info_edit, "method 'onClick'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_post_num, "method 'onClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "method 'onClick'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
    view2131296500 = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadIv = null;
    target.mAvatarIv = null;
    target.mSexIv = null;
    target.mUserNameTv = null;
    target.mSignatureTv = null;
    target.mGridLayout = null;
    target.mPostNumTv = null;
    target.mFollowNumTv = null;
    target.mFansNumTv = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are cleared before the fields are dropped because each anonymous listener captures
    // target; left in place, they would keep the fragment reachable from its views.
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;

    // Nulling target last is what makes a later unbind throw at the guard above.
    this.target = null;
  }
}
