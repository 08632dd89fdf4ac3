/*
 * Connects SettingsActivity's five row fields and its logout click to the views in the layout, and
 * undoes both on unbind. The constructor assigns the rows into the target's package-level fields
 * and attaches a click listener to the item_logout view that calls target.onLogout. unbind nulls
 * the fields, removes that listener and drops its reference to the target.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.subcontracting.core.ui.widget.MasterItemView;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the logout view only so that unbind can remove its listener; the target has no field for
   * this view.
   */
  private View view2131689698;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mClearCacheItemView = Utils.findRequiredViewAsType(source, R.id.item_clear_cache, "field 'mClearCacheItemView'", MasterItemView.class);
    target.mCheckUpdateItemView = Utils.findRequiredViewAsType(source, R.id.item_check_update, "field 'mCheckUpdateItemView'", MasterItemView.class);
    target.mFeedbackItemView = Utils.findRequiredViewAsType(source, R.id.item_feed_back, "field 'mFeedbackItemView'", MasterItemView.class);
    target.mAboutItemView = Utils.findRequiredViewAsType(source, R.id.item_about_us, "field 'mAboutItemView'", MasterItemView.class);
    target.mResetPasswordView = Utils.findRequiredViewAsType(source, R.id.item_reset_password, "field 'mResetPasswordView'", MasterItemView.class);
    // The logout view is required as well; its error description names the onLogout method instead
    // of a field.
    view = Utils.findRequiredView(source, R.id.item_logout, "method 'onLogout'");
    view2131689698 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick, which forwards to onLogout on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClearCacheItemView = null;
    target.mCheckUpdateItemView = null;
    target.mFeedbackItemView = null;
    target.mAboutItemView = null;
    target.mResetPasswordView = null;

    // Clearing the listener releases the anonymous listener, which holds a reference to target.
    view2131689698.setOnClickListener(null);
    view2131689698 = null;

    this.target = null;
  }
}
