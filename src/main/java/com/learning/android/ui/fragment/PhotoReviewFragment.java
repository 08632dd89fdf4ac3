/*
 * Shows one image, given by URL, full screen in a zoomable PhotoView, and closes its activity when
 * the photo is tapped. newInstance puts the URL into the arguments. initView binds the view first,
 * then reads the URL back, sets the tap handler and starts the load.
 */
package com.learning.android.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.f;
import com.learning.android.R;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.loader.TinyImageLoader;

public class PhotoReviewFragment extends BaseFragment {

    @BindView(R.id.image_view)PhotoView mImageView;

    /**
     * newInstance writes the URL under this key and initView reads it, so both must keep using
     * this same key.
     */
    private static final String KEY_IMAGE_URL = "url";

    public static PhotoReviewFragment newInstance(String url){
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_URL, url);
        PhotoReviewFragment fragment = new PhotoReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_photo_review, container, false);
    }

    @Override
    public void initView(View rootView) {
        // Binding must happen before mImageView is touched, since the field stays null until
        // ButterKnife fills it from rootView.
        ButterKnife.bind(this, rootView);
        // This relies on the fragment having been built through newInstance, so that arguments
        // exist.
        String imageUrl = getArguments().getString(KEY_IMAGE_URL);
        mImageView.setOnPhotoTapListener(new f() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A tap finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        // The RGB_565 config keeps 2 bytes per pixel with no alpha, half of ARGB_8888.
        // photo_review_default is the drawable handed to the loader, and mImageView is the target.
        TinyImageLoader.create(imageUrl)
            .a(Bitmap.Config.RGB_565)
            .b(1)
            .a(getResources().getDrawable(R.drawable.photo_review_default))
            .a(mImageView);
    }
}
