/*
 * Backs an image preview pager: the data is a list of image URLs, and each page is a new
 * PhotoReviewFragment for one URL.
 */
package com.learning.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.learning.android.ui.fragment.PhotoReviewFragment;
import com.subcontracting.core.b.CollectionUtils;
import com.subcontracting.core.ui.a.BaseFragmentPagerAdapter;

/**
 * 图片预览适配器
 */
public class PhotoReviewPagerAdapter extends BaseFragmentPagerAdapter<String> {

  public PhotoReviewPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public int getCount() {
    // Reports zero pages when the data is null or empty, so an unset list shows nothing.
    return CollectionUtils.isNotEmpty(mData) ? mData.size() : 0;
  }

  @Override public Fragment getItem(int position) {
    final String url = mData.get(position);
    return PhotoReviewFragment.newInstance(url);
  }

  @Override public int getItemPosition(Object object) {
    // Returning POSITION_NONE for every page makes the pager discard and rebuild all pages
    // whenever a data change is notified.
    return POSITION_NONE;
  }
}
