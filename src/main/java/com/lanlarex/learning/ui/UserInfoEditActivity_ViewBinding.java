/*
 * Attaches the edit screen's annotated fields and its single click handler to views found in
 * source. The name, city, birthday and gender rows are both fields and click targets. Each is
 * looked up once, cast to MasterItemView for the field, and given a listener that calls
 * target.onClick. The avatar, sign and hidden-birthday layouts are click targets only, while the
 * avatar image, switch icon and sign text are fields only. unbind clears the fields, detaches
 * every listener and drops the stored views.
 */
package com.lanlarex.learning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlarex.learning.R;
import com.subcontracting.core.ui.widget.MasterItemView;

public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> implements Unbinder {
  protected T target;

  /**
   * Each stored view matches one findRequiredView call in the constructor. It is kept only so
   * unbind can remove its click listener.
   */
  private View view2131296533;

  private View view2131296531;

  private View view2131296530;

  private View view2131296532;

  private View view2131296787;

  private View view2131296789;

  private View view2131296419;

  @UiThread
  public UserInfoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    // One lookup serves both the field and the click handler. castView fails with the quoted
    // description if the view is not a MasterItemView.
    view2131296533 = Utils.findRequiredView(source, R.id.master_user_name, "field 'mUserNameItem' and method 'onClick'");
    target.mUserNameItem = Utils.castView(view2131296533, R.id.master_user_name, "field 'mUserNameItem'", MasterItemView.class);
    // Every listener forwards to the same target.onClick, which picks the action by view id.
    // DebouncingOnClickListener drops repeat clicks until its posted reset runs.
    view2131296533.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296531 = Utils.findRequiredView(source, R.id.master_user_city, "field 'mUserCityItem' and method 'onClick'");
    target.mUserCityItem = Utils.castView(view2131296531, R.id.master_user_city, "field 'mUserCityItem'", MasterItemView.class);
    view2131296531.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296530 = Utils.findRequiredView(source, R.id.master_user_birthday, "field 'mUserBirthdayItem' and method 'onClick'");
    target.mUserBirthdayItem = Utils.castView(view2131296530, R.id.master_user_birthday, "field 'mUserBirthdayItem'", MasterItemView.class);
    view2131296530.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296532 = Utils.findRequiredView(source, R.id.master_user_gender, "field 'mUserGenderItem' and method 'onClick'");
    target.mUserGenderItem = Utils.castView(view2131296532, R.id.master_user_gender, "field 'mUserGenderItem'", MasterItemView.class);
    view2131296532.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHiddenBirthdayIv = Utils.findRequiredViewAsType(source, R.id.iv_hidden_birthday, "field 'mHiddenBirthdayIv'", ImageView.class);
    target.mUserSignTv = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSignTv'", TextView.class);
    // These three layouts have no field and are bound here only as click targets.
    view2131296787 = Utils.findRequiredView(source, R.id.user_avatar_layout, "method 'onClick'");
    view2131296787.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296789 = Utils.findRequiredView(source, R.id.user_sign_layout, "method 'onClick'");
    view2131296789.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296419 = Utils.findRequiredView(source, R.id.hidden_birthday_layout, "method 'onClick'");
    view2131296419.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mUserNameItem = null;
    target.mUserCityItem = null;
    target.mUserBirthdayItem = null;
    target.mUserGenderItem = null;
    target.mHiddenBirthdayIv = null;
    target.mUserSignTv = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // target through their listeners.
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;

    this.target = null;
  }
}
