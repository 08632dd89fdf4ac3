/*
 * Two-tab header. Tapping either tab area highlights that tab's label in the theme colour and
 * shows its indicator, while the other tab is greyed and hidden. It then reports position 0 or 1
 * to an optional OnTabChangeListener. switchIndicator is public, so an owner can change the
 * highlighted tab without firing the listener.
 */
package com.lanlarex.learning.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlarex.learning.R;

public class CircleTabLayout extends FrameLayout {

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

  public CircleTabLayout(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding waits for onFinishInflate because the child views exist only after the XML children
    // have been inflated; a constructor call would find none.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.vw_tab1, R.id.vw_tab2})
  public void onClick(View view) {
    // The clickable areas vw_tab1 and vw_tab2 differ from the label views being recoloured; the
    // indicator is switched before the listener runs, so the listener sees the updated state.
    switch (view.getId()) {
      case R.id.vw_tab1:
        switchIndicator(0);
        if (mListener != null) {
          mListener.onTabChange(0);
        }
        break;
      case R.id.vw_tab2:
        switchIndicator(1);
        if (mListener != null) {
          mListener.onTabChange(1);
        }
        break;
    }
  }

  /**
   * Any position other than 0 selects the second tab, so 2 or -1 behave like 1.
   */
  public void switchIndicator(int position) {
    if (position == 0) {
      mTab1Tv.setTextColor(getResources().getColor(R.color.themes_main));
      mIndicator1.setVisibility(VISIBLE);
      // The unselected label gets a fixed colour literal, while the selected one reads themes_main
      // from resources.
      mTab2Tv.setTextColor(0xff999999);
      mIndicator2.setVisibility(GONE);
    } else {
      mTab2Tv.setTextColor(getResources().getColor(R.color.themes_main));
      mIndicator2.setVisibility(VISIBLE);
      mTab1Tv.setTextColor(0xff999999);
      mIndicator1.setVisibility(GONE);
    }
  }

  public void setOnTabChangeListener(OnTabChangeListener listener) {
    mListener = listener;
  }

  public interface OnTabChangeListener {

    void onTabChange(int position);

  }

}
