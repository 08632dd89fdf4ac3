/*
 * Shows a paged article list for the category id passed in the launching intent, with pull-down
 * refresh and pull-up load more. onCreate binds views, sets up the list and refresh layout, and
 * only then requests exercise categories. When they arrive, onNext rebuilds the options menu and
 * the category selector and starts the first article refresh. Both refresh and loadMore feed each
 * article batch to onArticleNext, stop the refresh indicators on termination, and show content or
 * an empty view on completion. mViewModel holds the shared state (cid, tag map, name list,
 * selected tags, menu title) that the selector, the menu and the requests all read.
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
import com.learning.android.bean.ExercisesCategoryPage;
import com.learning.android.data.model.LearningModel;
import com.learning.android.ui.adapter.ArticleListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleListActivity extends BaseActivity<LearningModel> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ArticleListAdapter mAdapter;

    /**
     * Intent extra keys; launch writes them and initView reads them back.
     */
    private static final String KEY_PARAMS_PID = "pid";

    private static final String KEY_PARAMS_IS_TUTOR = "is_tutor";

    /**
     * 分类选项
     */
    private a_2 mOptionsPickerView;

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    /**
     * The pid becomes the view model's cid, and isTutor is handed to the adapter in initView.
     */
    public static void launch(Context context, String pid, boolean isTutor) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra(KEY_PARAMS_PID, pid);
        intent.putExtra(KEY_PARAMS_IS_TUTOR, isTutor);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the annotated views exist, and
        // initView before the category request because its handlers use mAdapter and
        // mSwipeRefreshLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_article_list);
        ButterKnife.bind(this);
        initView();
        getExercisesCategories();
    }

    private void initView() {
        // The cid is set here, before getExercisesCategories runs in onCreate.
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_PID));
        setSupportActionBar(mToolbarLayout.getToolBar());
        setTitle("");
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1.0F)));
        mRecyclerView.setLayoutManager(linearManager);
        mAdapter = new ArticleListAdapter();
        // Without the extra the adapter is put in tutor mode, since the default is true.
        mAdapter.setTutor(getIntent().getBooleanExtra(KEY_PARAMS_IS_TUTOR, true));
        mRecyclerView.setAdapter(mAdapter);
        // BOTH mode is what lets the pull-down and pull-up listeners below both fire.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.themes_main));
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
        mSwipeRefreshLayout.setOnPullUpRefreshListener(() -> loadMore());
    }

    /**
     * 加载数据
     */
    public void loadMore() {
        // doOnTerminate runs on completion and on error alike, so neither spinner is left running
        // after a failed page.
        addSubscription(mViewModel.loadMore().doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onArticleNext, this::onError, this::onComplete));
    }

    /**
     * 操作完成
     */
    public void onComplete() {
        // Runs once after all batches, so an empty result that still completes shows the empty
        // view.
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    /**
     * 刷新数据
     */
    final void refresh() {
        // mAdapter::clear is passed to the view model's refresh rather than called here, so the
        // view model controls when the old rows go.
        addSubscription(mViewModel.refresh(mAdapter::clear).doOnTerminate(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setPullUpRefreshing(false);
                })
                .subscribe(this::onArticleNext, this::onError, this::onComplete));
    }

    /**
     * 获取数据时出错
     *
     * @param throwable 异常
     */
    final void onError(Throwable throwable) {
        // When rows are already on screen they stay visible and only the message goes to d.a; an
        // empty list also gets h.a and the error view.
        if (mAdapter.getItemCount() > 0) {
            d.a(throwable.getMessage());
        } else {
            h.a(throwable);
            d.a(throwable.getMessage());
            showErrorView();
        }
    }

    final void onNext(ExercisesCategoryPage page) {
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again with the current menu title,
        // then the selector is rebuilt from the new tag map before articles are loaded.
        invalidateOptionsMenu();
        initOptionsPickerView();
        refresh();
    }

    /**
     * 添加文章到Adapter
     *
     * @param list 文章列表
     */
    final void onArticleNext(List<Article> list) {
        mAdapter.addData(list);
        // The whole list is redrawn after each batch, not just the appended range.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickRetry() {
        // 判断是否有网络连接
        if (NetworkUtil.b(this)) {
            showProgressView();
            // Retry restarts from the categories, not only the articles, so the menu and selector
            // are rebuilt as well.
            getExercisesCategories();
        } else {
            d.a(R.string.network_error);
        }
    }

    private void initOptionsPickerView() {
        List<String> options1Items = null;
        List<List<String>> options2Items = null;
        // Tag map keys are the names in nameList: entry 0 holds the first-level options and entry
        // 1 the second-level ones.
        Map<String, List<String>> tagMap = mViewModel.getTagMap();
        List<String> nameList = mViewModel.getNameList();
        if (p.a(tagMap)) {
            // Only the first two names are used; a map with three or more entries still gives a
            // two-level selector.
            if (tagMap.size() >= 2) {
//                两级联动效果的分类
                options1Items = tagMap.get(nameList.get(0));
                options2Items = new ArrayList<>();
                List<String> secondItems = tagMap.get(nameList.get(1));
                // Every first-level option gets the same second-level list. With three first-level
                // tags, options2Items holds three references to one secondItems list.
                for (int i = 0, len = options1Items.size(); i < len; i++) {
                    options2Items.add(secondItems);
                }
            } else {
//                条件选择器的分类
                options1Items = tagMap.get(nameList.get(0));
            }
        }
        // options1 indexes the first-level list and option2 the second-level list; for example,
        // options1 = 2 and option2 = 0 set tag1 to the third first-level tag and tag2 to the first
        // second-level tag.
        mOptionsPickerView = new a_2.a_3(this, new a_2.b_2() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The tag map is read again at selection time, not taken from the lists captured
                // when the selector was built.
                Map<String, List<String>> tagMap = mViewModel.getTagMap();
                if (tagMap.size() >= 2) {
                    mViewModel.setTag1(tagMap.get(mViewModel.getNameList().get(0)).get(options1));
                    mViewModel.setTag2(tagMap.get(mViewModel.getNameList().get(1)).get(option2));
                } else {
                    mViewModel.setTag1(tagMap.get(mViewModel.getNameList().get(0)).get(options1));
                }
                // The menu title always comes from the first-level choice, even in two-level mode.
                mViewModel.setMenuTitle(tagMap.get(mViewModel.getNameList().get(0)).get(options1));
                invalidateOptionsMenu();
                // The indicator is turned on by hand here because no pull gesture started this
                // refresh; its doOnTerminate turns it off again.
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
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
        // Both lists give a two-level picker and only options1Items gives a single level. With
        // neither, the picker is shown without options.
        if (p.a(options1Items) && p.a(options2Items)) {
            mOptionsPickerView.a(options1Items, options2Items);
        } else if (p.a(options1Items)) {
            mOptionsPickerView.a(options1Items);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_register:
                // mOptionsPickerView stays null until categories arrive in onNext, so tapping the
                // item before then does nothing.
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.e();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item stays hidden until a menu title exists; a title of "Math" shows as "【Math】".
        if (!TextUtils.isEmpty(mViewModel.getMenuTitle())) {
            menu.findItem(R.id.action_register).setTitle("【" + mViewModel.getMenuTitle() + "】");
        } else {
            menu.findItem(R.id.action_register).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void getExercisesCategories() {
        // No completion handler is given: success goes to onNext, and failure goes to onError,
        // which shows the error view while the list is still empty.
        addSubscription(mViewModel.getExercisesCategories()
                .subscribe(this::onNext, this::onError));
    }
}
