/*
 * Full-screen photo viewer. launch puts a list of photo strings and a start index into the intent,
 * and initView reads them back, feeds the list to a pager adapter and shows a "current/total"
 * indicator. The toolbar and swipe-back are turned off and the status bar is black. initView runs
 * in onCreate after ButterKnife.bind, since it uses the bound pager and text view.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.ui.adapter.PhotoReviewPagerAdapter;
import com.subcontracting.core.ui.BaseActivity;

import java.util.ArrayList;

public class PhotoReviewActivity extends BaseActivity {

    private static final String KEY_PHOTOS = "photos";
    private static final String KEY_PAGE_NUM = "page_num";

    @BindView(R.id.photo_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.page_indicator)
    TextView mPageIndicatorTv;

    PhotoReviewPagerAdapter mPagerAdapter;

    private void initView() {
        ArrayList<String> photos = getIntent().getStringArrayListExtra(KEY_PHOTOS);
        // Without this extra the viewer opens at the first photo.
        int pageNum = getIntent().getIntExtra(KEY_PAGE_NUM, 0);
        mPagerAdapter = new PhotoReviewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setData(photos);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(pageNum);
        // The initial text is set by hand because the page listener is added after setCurrentItem
        // and does not report the starting page; for example, pageNum 0 with 3 photos shows "1/3".
        mPageIndicatorTv.setText((pageNum + 1) + "/" + photos.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so selecting position 2 of 3 shows "3/3".
                mPageIndicatorTv.setText((position + 1) + "/" + mPagerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected boolean isToolbarEnable() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.black);
    }

    /**
     * Wraps a single photo in a list and opens at index 0, giving the indicator "1/1".
     */
    public static void launch(Context context, String photo) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo);
        launch(context, photos, 0);
    }

    public static void launch(Context context, ArrayList<String> photos, int pageNum) {
        Intent intent = new Intent(context, PhotoReviewActivity.class);
        intent.putStringArrayListExtra(KEY_PHOTOS, photos);
        intent.putExtra(KEY_PAGE_NUM, pageNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo_review);
        ButterKnife.bind(this);
        initView();
    }
}
