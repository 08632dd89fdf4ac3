/*
 * A two-tab header whose child views are bound by Butter Knife after inflation. A click on either
 * tab area first calls switchIndicator to highlight that tab, then reports the tab index, 0 or 1,
 * to the registered listener. Callers can also use switchIndicator directly to set the visual
 * state without notifying anyone. The bound views stay null until onFinishInflate runs, so
 * switchIndicator needs the layout to be inflated first.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;

public class CircleTabLayout extends FrameLayout {

    public interface OnTabChangeListener {

        void onTabChange(int index);
    }

    @BindView(R.id.tv_tab_1)
    TextView mTab1Tv;
    @BindView(R.id.tv_tab_2)
    TextView mTab2Tv;
    @BindView(R.id.vw_indicator_1)
    View mIndicator1;
    @BindView(R.id.vw_indicator_2)
    View mIndicator2;

    private OnTabChangeListener mListener;

    public CircleTabLayout(Context context) {
        super(context);
    }

    public CircleTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Highlights first and then notifies. With a null listener the callback is skipped, and any id
     * other than the two tab areas does nothing.
     */
    @OnClick({R.id.vw_tab1, R.id.vw_tab2})
    public void onClick(View vw){
        switch (vw.getId()){
            case R.id.vw_tab1:
                switchIndicator(0);
                if(mListener != null) mListener.onTabChange(0);
                break;
            case R.id.vw_tab2:
                switchIndicator(1);
                if(mListener != null) mListener.onTabChange(1);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here and not in the constructors, because the child views exist only
        // after the XML content has been inflated.
        ButterKnife.bind(this);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Any index other than 0 selects the second tab, so 1, 2 or -1 all highlight tab two. The
     * chosen tab gets the theme colour and a visible indicator. The other tab gets the fixed
     * colour literal 0xff999999 and a GONE indicator.
     */
    public void switchIndicator(int index) {
        if (index == 0) {
            mTab1Tv.setTextColor(getResources().getColor(R.color.themes_main));
            mIndicator1.setVisibility(VISIBLE);
            mTab2Tv.setTextColor(0xff999999);
            mIndicator2.setVisibility(GONE);
        } else {
            mTab2Tv.setTextColor(getResources().getColor(R.color.themes_main));
            mIndicator2.setVisibility(VISIBLE);
            mTab1Tv.setTextColor(0xff999999);
            mIndicator1.setVisibility(GONE);
        }
    }
}
