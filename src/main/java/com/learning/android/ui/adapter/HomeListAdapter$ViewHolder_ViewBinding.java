/*
 * Looks up the logo, title and description views of a home list row by id and stores them in the
 * holder's fields, and unbind later clears them so the holder drops its view references. The
 * constructor must run first, and unbind may run only once.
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

public class HomeListAdapter$ViewHolder_ViewBinding<T extends HomeListAdapter.ViewHolder>
		implements Unbinder {
	protected T target;
	
	@UiThread
	public HomeListAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		
		// Each lookup throws if the id is missing or the view has another type; the quoted field
		// name goes into that error.
		target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoIv'", ImageView.class);
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
		target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a second call fails instead of doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		target.mLogoIv = null;
		target.mTitleTv = null;
		target.mDescTv = null;
		
		this.target = null;
	}
}
