/*
 * Binds AbsPasswordActivity's views: the constructor finds the password field and the next-step
 * view and attaches a click listener that calls onRegister. unbind undoes this and throws if it is
 * called twice.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.LoginInputLayout;

public class AbsPasswordActivity_ViewBinding<T extends AbsPasswordActivity> implements Unbinder {
  protected T target;

  private View nextStepView;

  @UiThread
  public AbsPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout; the text names the field in
    // that error.
    target.mPasswordInputView = Utils.findRequiredViewAsType(source, R.id.vw_password, "field 'mPasswordInputView'", LoginInputLayout.class);
    nextStepView = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onRegister'");
    // The debouncing listener drops rapid repeated taps, so onRegister is not run twice for one
    // double tap.
    nextStepView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPasswordInputView = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}
