/*
 * Looks up the two tag text views and the divider inside a source view and assigns them to the
 * matching TagLayout fields, and unbind sets them back to null. A required id that is missing from
 * the source makes the lookup throw.
 */
package com.learning.android.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class TagLayout_ViewBinding<T extends TagLayout> implements Unbinder {
  protected T target;

  @UiThread
  public TagLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mTagTv1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'mTagTv1'", TextView.class);
    target.mTagTv2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'mTagTv2'", TextView.class);
    target.mSplitView = Utils.findRequiredView(source, R.id.vw_split, "field 'mSplitView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagTv1 = null;
    target.mTagTv2 = null;
    target.mSplitView = null;

    this.target = null;
  }
}
