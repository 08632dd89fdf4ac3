/*
 * Shows one page of the guide. newInstance stores the page index in the arguments, onCreate reads
 * it back into mPageIndex, and initView then picks that page's four drawables. Each drawable is
 * loaded into its view through TinyImageLoader with the same solid color drawable. Only the page
 * at index 2 shows the use-now button. Clicking it passes "has_used" and true to l.a, launches the
 * phone login screen and finishes the host activity.
 */
package com.learning.android.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.ui.LoginPhoneActivity;
import com.subcontracting.core.b.l;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.loader.TinyImageLoader;

public class GuideFragment extends BaseFragment {
    public static GuideFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE_INDEX, index);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String KEY_PAGE_INDEX = "key_index";
    private int mPageIndex;
    @BindView(R.id.layout_content)
    View mBackgroundView;
    @BindView(R.id.iv_guide_center)
    ImageView mCenterIv;
    @BindView(R.id.iv_guide_title)
    ImageView mTitleIv;
    @BindView(R.id.iv_guide_subtitle)
    ImageView mSubTitleIv;
    @BindView(R.id.tv_use_now)
    TextView mUseTv;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_guide, container, false);
    }

    @Override
    public void initView(View contentView) {
        ButterKnife.bind(this, contentView);

        int bgResId = 0;
        int centerResId = 0;
        int titleResId = 0;
        int subTitleResId = 0;

        // Index i selects the drawables ending in i + 1; index 1, for example, loads guide_bg_2,
        // guide_center_2, guide_title_2 and guide_subtitle_2.
        switch (mPageIndex) {
            case 0: {

                bgResId = R.drawable.guide_bg_1;
                centerResId = R.drawable.guide_center_1;
                titleResId = R.drawable.guide_title_1;
                subTitleResId = R.drawable.guide_subtitle_1;
            }
            break;
            case 1: {

                bgResId = R.drawable.guide_bg_2;
                centerResId = R.drawable.guide_center_2;
                titleResId = R.drawable.guide_title_2;
                subTitleResId = R.drawable.guide_subtitle_2;
            }
            break;
            case 2: {


                bgResId = R.drawable.guide_bg_3;
                centerResId = R.drawable.guide_center_3;
                titleResId = R.drawable.guide_title_3;
                subTitleResId = R.drawable.guide_subtitle_3;

                // This is the only place the button is made visible; on the other pages its
                // visibility stays as the layout defines it.
                mUseTv.setVisibility(View.VISIBLE);

                mUseTv.setOnClickListener(v -> {
                    // The flag is passed on before the login screen opens, and the activity
                    // finishes afterwards, so the guide's activity does not stay behind the login
                    // screen.
                    l.a("has_used", true);
                    LoginPhoneActivity.launch(getContext());
                    getActivity().finish();
                });
            }
            break;
        }


        TinyImageLoader.create("drawable://" + bgResId)
                .b(1)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(mBackgroundView);

        TinyImageLoader.create("drawable://" + centerResId)
                .b(1)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(mCenterIv);

        TinyImageLoader.create("drawable://" + titleResId)
                .b(1)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(mTitleIv);

        TinyImageLoader.create("drawable://" + subTitleResId)
                .b(1)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(mSubTitleIv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance; a
        // fragment made with the bare constructor would throw a NullPointerException here.
        mPageIndex = getArguments().getInt(KEY_PAGE_INDEX);
    }
}
