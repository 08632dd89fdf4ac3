// Stand-in for a video player library's controller (outside code that can't be had).
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

import java.util.List;

/**
 * No video renderer can be had, so this stand-in decodes nothing. It holds the title and the
 * stream URL it is given and puts a plain black surface, showing the title, at the top of the root
 * view (its tag is the URL). Nothing is ever full screen, so BACK is never consumed.
 */
public class PlayerView {

    private final Activity mActivity;
    private final ViewGroup mRoot;
    private final FrameLayout mSurface;
    private final TextView mTitleTv;
    private final ImageView mThumbnail;

    public PlayerView(Activity activity, View rootView) {
        mActivity = activity;
        mRoot = rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
        mSurface = new FrameLayout(activity);
        mSurface.setBackgroundColor(Color.BLACK);
        mThumbnail = new ImageView(activity);
        mSurface.addView(mThumbnail, new FrameLayout.LayoutParams(-1, -1));
        mTitleTv = new TextView(activity);
        mTitleTv.setTextColor(Color.WHITE);
        mSurface.addView(mTitleTv, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (mRoot != null) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                    activity.getResources().getDisplayMetrics());
            mRoot.addView(mSurface, 0, new ViewGroup.LayoutParams(-1, height));
        }
    }

    public PlayerView setTitle(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public PlayerView setProcessDurationOrientation(int orientation) {
        return this;
    }

    public PlayerView toggleProcessDurationOrientation() {
        return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1);
    }

    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        return this;
    }

    public PlayerView hideSteam(boolean hide) {
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener l) {
        if (l != null) {
            l.onShowThumbnail(mThumbnail);
        }
        return this;
    }

    public PlayerView setPlaySource(List<VideoijkBean> list) {
        mSurface.setTag(list != null && !list.isEmpty() ? list.get(0).getUrl() : null);
        return this;
    }

    public PlayerView setChargeTie(boolean isCharge, int maxPlaySeconds) {
        return this;
    }

    /**
     * Starts nothing here, unlike the library's player, which begins loading and playing the
     * source given to setPlaySource.
     */
    public PlayerView startPlay() {
        return this;
    }

    public int getScreenOrientation() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        toggleProcessDurationOrientation();
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Empty here, whereas the library's player pauses and resumes playback in these calls.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        if (mRoot != null) {
            mRoot.removeView(mSurface);
        }
    }
}
