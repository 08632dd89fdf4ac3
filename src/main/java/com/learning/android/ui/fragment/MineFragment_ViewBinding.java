/*
 * Connects MineFragment's annotated fields and its click handler to the inflated layout when
 * ButterKnife.bind runs. The constructor looks up ten views and stores them directly in the
 * fragment's package-visible fields. It then wraps five clickable views in listeners that forward
 * to onClick. Those five views are also kept here, so unbind can detach their listeners and then
 * clear every field, leaving the fragment holding no view references.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.ProfileGridLayout;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the settings view; the four fields after it
   * do the same for the edit, post-count, follow and fans views.
   */
  private View view2131689762;

  private View view2131689766;

  private View view2131689768;

  private View view2131689770;

  private View view2131689772;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or the view has another type, so a layout change surfaces at bind time.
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
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick'");
    view2131689762 = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession. Each listener passes
    // the tapped view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_info_edit, "method 'onClick'");
    view2131689766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_post_num, "method 'onClick'");
    view2131689768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "method 'onClick'");
    view2131689770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls back into the fragment.
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689766.setOnClickListener(null);
    view2131689766 = null;
    view2131689768.setOnClickListener(null);
    view2131689768 = null;
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
