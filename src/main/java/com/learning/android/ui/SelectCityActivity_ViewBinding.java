/*
 * Connects SelectCityActivity's view fields to the views in its layout, and clears them again. The
 * constructor looks up each id in the source view and writes the result straight into the target's
 * public fields. unbind nulls the same seven fields and drops its reference to the target.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.PinnedHeaderListView;
import com.learning.android.ui.view.SideBar;
import com.subcontracting.core.ui.widget.ClearEditText;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife raises an error that names the quoted field when the id
    // is missing. The typed variants also fail when the view is not of the given class.
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEditText'", ClearEditText.class);
    target.mCityContainer = Utils.findRequiredView(source, R.id.city_content_container, "field 'mCityContainer'");
    target.mSearchContainer = Utils.findRequiredView(source, R.id.search_content_container, "field 'mSearchContainer'");
    target.mCityListView = Utils.findRequiredViewAsType(source, R.id.citys_list, "field 'mCityListView'", PinnedHeaderListView.class);
    target.mLetter = Utils.findRequiredViewAsType(source, R.id.citys_bladeview, "field 'mLetter'", SideBar.class);
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchListView'", ListView.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so any later call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEditText = null;
    target.mCityContainer = null;
    target.mSearchContainer = null;
    target.mCityListView = null;
    target.mLetter = null;
    target.mSearchListView = null;
    target.mDialog = null;

    this.target = null;
  }
}
