/*
 * Adds the image grid of the third row layout to the shared binding. The base constructor binds
 * the text views first. Unbind clears the grid field, then the base unbind clears the rest and
 * drops the target.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.widget.ImageGridLayout;

public class RecommendPostListAdapter$ViewHolder3_ViewBinding<T extends RecommendPostListAdapter.ViewHolder3> extends RecommendPostListAdapter$BaseViewHolder_ViewBinding<T> {
  @UiThread
  public RecommendPostListAdapter$ViewHolder3_ViewBinding(T target, View source) {
    super(target, source);

    target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageGridLayout = null;

    super.unbind();
  }
}
