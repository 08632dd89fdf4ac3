/*
 * Shows one banner as a page: the banner travels in the fragment arguments as a Parcelable, is
 * read back in onCreate, and is drawn into the bound ImageView in initView. initView relies on
 * mBanner, so onCreate must have run first. A tap opens a web page with the banner's title and
 * link, but only when the link is not empty.
 */
package com.learning.android.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Banner;
import com.learning.android.ui.WebActivity;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.loader.TinyImageLoader;

/**
 * One banner page: the image, and a tap opens the banner's link when it has one.
 */
public class BannerFragment extends BaseFragment {
    private static final String KEY_BANNER = "banner";

    @BindView(R.id.iv_banner)
    ImageView mBannerIv;

    private Banner mBanner;

    /**
     * The banner goes into the arguments rather than a field so it survives when the framework
     * recreates the fragment with its no-argument constructor.
     */
    public static BannerFragment newInstance(Banner banner) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_BANNER, banner);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException if the fragment was made without arguments; newInstance
        // always sets them.
        mBanner = getArguments().getParcelable(KEY_BANNER);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment machinery.
        return inflater.inflate(R.layout.frag_banner, container, false);
    }

    @Override
    public void initView(View contentView) {
        ButterKnife.bind(this, contentView);
        TinyImageLoader.create(mBanner.getImage())
                .b(1)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(mBannerIv);
        // TextUtils.isEmpty treats null and "" alike, so banners with either get no click listener
        // and are not tappable.
        if (!TextUtils.isEmpty(mBanner.getUrl())) {
            mBannerIv.setOnClickListener(v -> WebActivity.launch(getContext(), mBanner.getTitle(), mBanner.getUrl()));
        }
    }
}
