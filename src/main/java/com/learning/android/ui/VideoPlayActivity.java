/*
 * Shows a video player above three tabs, built from an article list that the model loads for the
 * cid passed at launch. onCreate hands that cid to the model, subscribes to "switch_video" events
 * and calls refresh. The stream then delivers the list to onNext, which stores it and builds the
 * tabs, pager and player in initView, while onComplete picks the content or empty view. playVideo
 * destroys any earlier PlayerView before it builds a new one, so each switch_video event replaces
 * the playing video. The lifecycle callbacks forward to the player and pair the wake lock with
 * pause and resume.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.learning.android.R;
import com.learning.android.bean.Article;
import com.learning.android.bean.FragmentInfo;
import com.learning.android.data.model.LearningModel;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.android.ui.adapter.TabSelectedAdapter;
import com.learning.android.ui.fragment.VideoCommentListFragment;
import com.learning.android.ui.fragment.VideoDetailFragment;
import com.learning.android.ui.fragment.VideoListFragment;
import com.learning.android.utils.MediaUtils;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends BaseActivity<LearningModel> {

    @BindView(R.id.root_layout)
    View mRootView;
    @BindView(R.id.navigate_tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.navigate_view_pager)
    public ViewPager mViewPager;

    /**
     * Holds the tab fragments in the same order the tabs are added, so tab position i always
     * matches pager page i.
     */
    private CirclePagerAdapter mViewPagerAdapter;

    private static final String KEY_PARAMS_CID = "cid";
    /**
     * Index into mData of the article that plays first and whose id feeds the details and comments
     * tabs; nothing in this class reassigns it.
     */
    private int currentIndex = 0;
    private List<Article> mData;
    private PlayerView mPlayer;
    private Context mContext;
    private PowerManager.WakeLock wakeLock;

    /**
     * Sends a tapped tab to the pager with smooth scrolling; swipes go back to the tabs through
     * the TabLayoutOnPageChangeListener added in initView.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabSelectedAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition(), true);
        }
    };

    /**
     * Needs mData to be set and non-empty, since get(currentIndex) throws on an empty list; the
     * cast also needs the model to deliver an ArrayList.
     */
    private FragmentInfo[] getFragmentList() {
        FragmentInfo[] fragmentItems = new FragmentInfo[3];
        String id = mData.get(currentIndex).getId();
        // The catalog receives the whole list and a starting position of 0.
        fragmentItems[0] = new FragmentInfo(R.string.video_catalog, -1, VideoListFragment.newInstance((ArrayList<Article>) mData, 0));
        fragmentItems[1] = new FragmentInfo(R.string.video_details, -1, VideoDetailFragment.newInstance(id, getIntent().getStringExtra(KEY_PARAMS_CID)));
        fragmentItems[2] = new FragmentInfo(R.string.video_comment, -1, VideoCommentListFragment.newInstance(id));
        return fragmentItems;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        FragmentInfo[] fragmentItems = getFragmentList();
        mViewPagerAdapter = new CirclePagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < fragmentItems.length; i++) {
            // The root of vw_tab_item must be a TextView, because the next line casts it to set
            // the tab title.
            View v = inflater.inflate(R.layout.vw_tab_item, null, false);
            ((TextView) v).setText(fragmentItems[i].getTitle());
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(v));
            mViewPagerAdapter.addData(fragmentItems[i].getFragment());
        }

        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 4 is above the three pages, so every fragment stays alive while the user
        // swipes between tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener);
        // Runs on every layout pass, so the navigation bar state follows changes in the visible
        // height.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a root view 1920 pixels tall over a view 1100 tall gives 820, which
                // is over 100, so the flag is VISIBLE; equal heights give 0 and the navigation bar
                // is hidden.
                if (mRootView.getRootView().getHeight() - mRootView.getHeight() > 100) {
                    mRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                } else {
                    mRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        });

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Keeps the screen bright during playback. The lock counts no acquires, so one release()
        // in onPause or on back lets the screen sleep.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        // Playback starts only after mData, the views and the wake lock are ready.
        playVideo(mData.get(currentIndex));
    }

    /**
     * The cid extra is read twice: by onCreate for the model, and by getFragmentList for the
     * details fragment.
     */
    public static void launch(Context context, String cid) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(KEY_PARAMS_CID, cid);
        context.startActivity(intent);
    }

    /**
     * Shows the base error view; onClickRetry is the way back to a new load.
     */
    final void onError(Throwable e) {
        d.a(e.getMessage());
        showErrorView();
    }

    /**
     * Receives the list from the refresh subscription and builds the whole screen from it before
     * onComplete runs.
     */
    final void onNext(List<Article> next) {
        mData = next;
        initView();
    }

    /**
     * The old player is destroyed first, so two players never share mRootView; the new one gets a
     * single stream entry holding the article's URL.
     */
    final void playVideo(Article bean) {
        if (mPlayer != null) {
            mPlayer.onDestroy();
            mPlayer = null;
        }
        List<VideoijkBean> list = new ArrayList<>();
        VideoijkBean video = new VideoijkBean();
        video.setStream("标清");
        video.setUrl(bean.getUrl());
        list.add(video);
        // The override flips the progress and duration layout with rotation: portrait hides the
        // stream selector and uses orientation 0, and any other orientation shows it and uses 1.
        mPlayer = new PlayerView(this, mRootView) {
            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list) {
                return super.setPlaySource(list);
            }

            @Override
            public PlayerView toggleProcessDurationOrientation() {
                hideSteam(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        ? 0 : 1);
            }
        }.setTitle(bean.getTitle())
                .setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(false)
                .hideSteam(true)
                .hideCenterPlayer(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    // Left empty, so the thumbnail view is not changed.
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                    }
                })
                .setPlaySource(list)
                .setChargeTie(false, 60)
                .startPlay();
    }

    /**
     * The empty lambda given to refresh does nothing; results arrive in onNext, onError and
     * onComplete in that order of roles.
     */
    private void refresh() {
        addSubscription(mViewModel.refresh(() -> {
        }).subscribe(this::onNext, this::onError, this::onComplete));
    }

    /**
     * Each Article posted under "switch_video" goes straight to playVideo, while errors go to
     * h::a.
     */
    private void registerEvent() {
        m.a(this, "switch_video", Article.class).subscribe(this::playVideo, h::a);
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected boolean isToolbarEnable() {
        return false;
    }

    /**
     * The player handles back first; only when there is no player, or it does not consume the
     * press, does the activity close and release the wake lock.
     */
    @Override
    public void onBackPressed() {
        if (mPlayer == null || !mPlayer.onBackPressed()) {
            super.onBackPressed();
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }

    @Override
    public void onClickRetry() {
        if (NetworkUtil.b(this)) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    /**
     * Public with no arguments so refresh can pass this::onComplete as the completion callback.
     */
    public void onComplete() {
        if (p.a(mData)) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mPlayer is null until the data has loaded, so early configuration changes only reach the
        // base class.
        if (mPlayer != null) {
            mPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set and bound before any view field is used, and the model must get
        // the cid before refresh asks it to load.
        setContentView(R.layout.act_video);
        ButterKnife.bind(this);
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_CID));
        registerEvent();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources on the way out.
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each step here is undone by onResume in the same order; wakeLock stays null until
        // initView has run, hence the null check.
        if (mPlayer != null) {
            mPlayer.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onResume();
        }
        MediaUtils.muteAudioFocus(mContext, false);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }
}
