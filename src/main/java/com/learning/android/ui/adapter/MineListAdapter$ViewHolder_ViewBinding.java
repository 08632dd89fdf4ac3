/*
 * Binds the title text, answer layout and title image of a MineListAdapter.ViewHolder by id, and
 * clears them on unbind. Nulling the target last makes any repeated unbind throw.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.AnswerLayout;

public class MineListAdapter$ViewHolder_ViewBinding<T extends MineListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mAnswerView = Utils.findRequiredViewAsType(source, R.id.vw_answer, "field 'mAnswerView'", AnswerLayout.class);
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTitleIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mAnswerView = null;
    target.mTitleIv = null;

    this.target = null;
  }
}
