/*
 * Adds the cover image of the second row layout to the shared binding. The base constructor binds
 * the text views first. Unbind clears the cover field, then the base unbind clears the rest and
 * drops the target.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.learning.android.R;

public class RecommendPostListAdapter$ViewHolder2_ViewBinding<T extends RecommendPostListAdapter.ViewHolder2> extends RecommendPostListAdapter$BaseViewHolder_ViewBinding<T> {
  @UiThread
  public RecommendPostListAdapter$ViewHolder2_ViewBinding(T target, View source) {
    super(target, source);

    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverIv = null;

    super.unbind();
  }
}
