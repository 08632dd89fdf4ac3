/*
 * Binds a TextViewHolder's delete label and content field by resource id, throwing if either is
 * missing or mistyped. unbind clears both fields and the target and may run only once.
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

public class PostEditAdapter$TextViewHolder_ViewBinding<T extends PostEditAdapter.TextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostEditAdapter$TextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    // The field is an EditText, so a layout that puts a plain TextView at edit_content fails this
    // cast check.
    target.mContentEditTv = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mContentEditTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeleteTv = null;
    target.mContentEditTv = null;

    this.target = null;
  }
}
