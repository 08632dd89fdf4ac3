/*
 * Shows a pull-to-refresh list of articles for the category id passed in the launching Intent,
 * filtered by two tag codes the user picks from a two-level options picker opened from the toolbar
 * menu. The view model holds the shared state (cid, tag1, tag2, menu title), and every load goes
 * through refresh or loadMore, which feed onArticleNext, onError and onComplete. onCreate must
 * bind views, run initView (which creates the adapter before building the picker) and only then
 * start the first refresh.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.a_2;
import com.learning.android.R;
import com.learning.android.bean.Article;
import com.learning.android.bean.VideoCategory;
import com.learning.android.data.model.LearningModel;
import com.learning.android.ui.adapter.VideoListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class VideoListActivity extends BaseActivity<LearningModel> {

    /**
     * Intent extra key: launch writes it and initView reads it, so both sides must use this same
     * constant.
     */
    private final static String KEY_PARAMS_PID = "pid";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private VideoListAdapter mAdapter;
    /**
     * Stays null until initOptionsPickerView runs, which is why onOptionsItemSelected checks it
     * before use.
     */
    private a_2 mOptionsPickerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 启动视频列表页面
     */
    public static void launch(Context context, String pid) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra(KEY_PARAMS_PID, pid);
        context.startActivity(intent);
    }

    /**
     * 初始化 OptionsPickerView
     */
    private void initOptionsPickerView() {
        // Builds one master entry per video_tag_master string with 1-based codes, and gives every
        // master its own copy of the full video_tag_child list, also 1-based. For example, masters
        // ["A","B"] and childs ["x","y","z"] give codes 1 and 2, each with child codes 1 to 3.
        final List<VideoCategory> master = new ArrayList<>();
        final List<List<VideoCategory>> child = new ArrayList<>();
        String[] masters = getResources().getStringArray(R.array.video_tag_master);
        String[] childs = getResources().getStringArray(R.array.video_tag_child);

        for (int i = 0; i < masters.length; i++) {
            VideoCategory category = new VideoCategory();
            category.setName(masters[i]);
            category.setCode(i + 1);
            master.add(category);

            List<VideoCategory> childList = new ArrayList<>();
            for (int j = 0; j < childs.length; j++) {
                VideoCategory childCategory = new VideoCategory();
                childCategory.setName(childs[j]);
                childCategory.setCode(j + 1);
                childList.add(childCategory);
            }
            child.add(childList);
        }

        // Both string arrays must be non-empty: master.get(0) here and masters[0] and childs[0]
        // below would throw on an empty array.
        mViewModel.setMenuTitle(master.get(0).getName());
        invalidateOptionsMenu();    //调用 onPrepareOptionsMenu(Menu menu)

        mAdapter.setSubTitle(masters[0] + "(" + childs[0] + ")");
        mOptionsPickerView = new a_2.a_3(this, new a_2.b_2() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                VideoCategory vMaster = master.get(option1);
                // option1 picks both the master entry and its child list, and option2 indexes into
                // that list.
                VideoCategory vChild = child.get(option1).get(option2);

                mViewModel.setMenuTitle(vMaster.getName());
                VideoListActivity.this.invalidateOptionsMenu();  //调用 onPrepareOptionsMenu(Menu menu)

                // Codes are stored as strings, so picking master "B" and child "x" sets tag1 "2"
                // and tag2 "1" before refresh runs.
                mViewModel.setTag1(String.valueOf(vMaster.getCode()));
                mViewModel.setTag2(String.valueOf(vChild.getCode()));

                mAdapter.setSubTitle(vMaster.getName() + "(" + vChild.getName() + ")");
                // The refresh here is started from code rather than by a pull gesture, so the
                // spinner is turned on by hand. The doOnTerminate in refresh turns it off again.
                mSwipeRefreshLayout.setRefreshing(true);

                VideoListActivity.this.refresh();
            }
        })
                .g(18)
                .h(getResources().getColor(R.color.themes_main))
                .a(0, 1)
                .d(Color.WHITE)
                .e(0xFFF2F2F2)
                .f(getResources().getColor(R.color.black_54))
                .b(getResources().getColor(R.color.themes_main))
                .a(getResources().getColor(R.color.themes_main))
                .i(getResources().getColor(R.color.themes_main))
                .a(true)
                .c(0x66000000)
                .a();

        mOptionsPickerView.a(master, child);    //添加数据
    }

    /**
     * 初始化 View
     */
    private void initView() {
        // May be null if the Activity was started without the extra. It is passed unchanged to
        // both the view model and the adapter.
        String pid = getIntent().getStringExtra(KEY_PARAMS_PID);
        mViewModel.setCid(pid);
        // The defaults "1" and "1" match the codes of the first master and first child. They agree
        // with the subtitle built from masters[0] and childs[0] in initOptionsPickerView.
        mViewModel.setTag1("1");
        mViewModel.setTag2("1");

        setSupportActionBar(mToolbarLayout.getToolBar());
        setTitle("");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(
                0, 0, 0, (int) k.a(1f)));
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new VideoListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setCid(pid);

        // In BOTH mode a pull-down calls refresh and a pull-up calls loadMore.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(() -> VideoListActivity.this.refresh());
        mSwipeRefreshLayout.setOnPullUpRefreshListener(() -> VideoListActivity.this.loadMore());

        // Must come after the adapter is created, because initOptionsPickerView calls
        // mAdapter.setSubTitle.
        initOptionsPickerView();
    }

    /**
     * 数据请求返回
     */
    final void onArticleNext(List<Article> list) {
        // Appends rather than replaces. Old items are removed only through the clear callback that
        // refresh hands to the view model.
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 数据请求错误
     */
    final void onError(Throwable t) {
        // With items already on screen, the list is kept and only the message is shown. With an
        // empty list, the error view replaces the content.
        if (mAdapter.getItemCount() > 0) {
            d.a(t.getMessage());
        } else {
            h.a(t);
            d.a(t.getMessage());
            showErrorView();
        }
    }

    /**
     * 刷新
     */
    final void refresh() {
        // Passing mAdapter::clear leaves to the view model when the old items are dropped.
        // doOnTerminate stops both indicators on completion or error, whichever gesture started
        // the load.
        addSubscription(mViewModel.refresh(mAdapter::clear)
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe((list) -> {
                            onArticleNext(list);
                        },
                        (t) -> {
                            onError(t);
                        },
                        () -> {
                            onComplete();
                        }));
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Same pipeline as refresh but without the clear callback, so each new page is added after
        // the existing items.
        addSubscription(mViewModel.loadMore()
                .doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe((list) -> {
                            onArticleNext(list);
                        },
                        (t) -> {
                            onError(t);
                        },
                        () -> {
                            onComplete();
                        }));
    }

    @Override
    public void onClickRetry() {
        // Reloads only when NetworkUtil.b(this) is true; otherwise it shows the network_error
        // string and leaves the current view unchanged.
        if (NetworkUtil.b(this)) {
            showProgressView();
            this.refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    public void onComplete() {
        //加载完毕
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_article_list);

        // Binding must happen before initView, which uses mRecyclerView and mSwipeRefreshLayout.
        ButterKnife.bind(this);

        initView();
        refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This menu item opens the category picker. The event still goes on to super
            // afterwards.
            case R.id.action_register:
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.e();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 执行 invalidateOptionsMenu() 后会再次调用，用于更新菜单标题
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //设置菜单 item title
        if (!TextUtils.isEmpty(mViewModel.getMenuTitle())) {
            // Wraps the stored title in 【】, so master "A" shows as "【A】". With no title set, the
            // item is hidden instead.
            menu.findItem(R.id.action_register).setTitle("【" + mViewModel.getMenuTitle() + "】");
        } else {
            menu.findItem(R.id.action_register).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
