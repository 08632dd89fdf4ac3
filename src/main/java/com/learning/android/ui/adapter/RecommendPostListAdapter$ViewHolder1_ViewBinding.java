/*
 * Adds the content image of the first row layout to the shared binding. The base constructor binds
 * the text views first, and unbind clears the image before handing over to the base unbind, which
 * clears the rest and drops the target.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.widget.DynamicHeightImageView;

public class RecommendPostListAdapter$ViewHolder1_ViewBinding<T extends RecommendPostListAdapter.ViewHolder1> extends RecommendPostListAdapter$BaseViewHolder_ViewBinding<T> {
  @UiThread
  public RecommendPostListAdapter$ViewHolder1_ViewBinding(T target, View source) {
    super(target, source);

    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContentIv'", DynamicHeightImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked here too, so a repeated unbind throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentIv = null;

    super.unbind();
  }
}
