/*
 * Shows a category's subjects one per page in a pager, loading them from TopicModel after initView
 * stores the category id taken from the launch Intent. refresh reads the list through
 * getTopicListWithCache, while reset zeroes the page index, sets the model's restart flag and
 * reloads through getTopicListAndCache. Both send each page to onNext, failures to onError and
 * completion to onComplete. onNext rebuilds the adapter and restores the page index the model
 * reports, so the pager and currentIndex stay in step. A "single_topic" event, subscribed in
 * initView, passes the id it carries to cache.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.learning.android.R;
import com.learning.android.bean.Subject;
import com.learning.android.bean.SubjectPage;
import com.learning.android.data.model.TopicModel;
import com.learning.android.ui.adapter.TopicPagerAdapter;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;

import java.util.List;

import rx.Subscription;

/**
 * 专题（普通模式）
 */
public class TopicActivity extends AbsTopicActivity<TopicModel> {

    /**
     * Intent extra key shared by launch and initView, so the id written when starting the page is
     * the one read back.
     */
    private static final String KEY_PARAMS_ID = "params_id";

    /**
     * Asks the model to cache the subject with the given id; both the result and any error go to
     * h.a, and the subscription is held through addSubscription so it is released with the page.
     */
    final void cache(String id) {
        Subscription subscription = mViewModel.cache(id).subscribe(
                result -> {
                    h.a(result);
                },
                e -> {
                    h.a(e);
                });
        addSubscription(subscription);
    }

    /**
     * 启动页面
     *
     * @param context 上下文
     * @param cid     分类ID
     */
    public static void launch(Context context, String cid) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra(KEY_PARAMS_ID, cid);
        context.startActivity(intent);
    }

    /**
     * Picks the final view once the stream completes: content when the adapter holds at least one
     * page, the empty view when the adapter is still null (no onNext ran) or has no pages.
     */
    final void onComplete() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    final void onError(Throwable e) {
        d.a(e.getMessage());
        h.a(e);
        showErrorView();
    }

    final void onNext(SubjectPage subjectPage) {
        // A fresh adapter is built on each emission, so a reset replaces the old pages rather than
        // adding to them.
        mAdapter = new TopicPagerAdapter(getSupportFragmentManager(), false);
        List<Subject> subjects = subjectPage.getList();
        mAdapter.setData(subjects);
        mViewPager.setAdapter(mAdapter);

        // The start page comes from the model: a last index of 3 opens the fourth page and sets
        // currentIndex to 3, which getCurrentData later reads.
        currentIndex = mViewModel.getLastIndex();
        mViewPager.setCurrentItem(currentIndex);

        // 显示收藏按钮
        if (p.a(subjects)) {
            // Uses currentIndex rather than position 0 so the favorite button matches the page
            // actually shown.
            Subject currentSubject = subjects.get(currentIndex);
            showFavoriteView(currentSubject);
        }

        mTitleTv.setText(mViewModel.getTitle());
        mSubTitleTv.setText(mViewModel.getSubTitle());
    }

    @Override
    protected Subject getCurrentData() {
        // Reads from the adapter, so it only works after onNext has set mAdapter and currentIndex.
        return mAdapter.getData().get(currentIndex);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbarLayout.a(R.menu.menu_reset);
        View titleView = LayoutInflater.from(this).inflate(R.layout.vw_topic_title, null, false);
        mTitleTv = (TextView) titleView.findViewById(R.id.tv_title);
        mSubTitleTv = (TextView) titleView.findViewById(R.id.tv_subtitle);
        mToolbarLayout.a(titleView);

        // Must run before refresh or reset, since both query the model for this category.
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_ID));

        registerEvent();
    }

    @Override
    protected void refresh() {
        // doOnTerminate dismisses the progress dialog on both success and failure; refresh itself
        // never shows the dialog, only reset does.
        Subscription subscription = mViewModel.getTopicListWithCache().
                doOnTerminate(() -> {
                    dismissProgressDialog();
                })
                .subscribe(
                        result -> {
                            onNext(result);
                        },
                        e -> {
                            onError(e);
                        }, () -> {
                            onComplete();
                        });
        addSubscription(subscription);
    }

    private void registerEvent() {
        // Each "single_topic" event carries a String id that is forwarded to cache; errors go to
        // h.a.
        m.a(this, "single_topic", String.class)
                .subscribe(
                        result -> {
                            cache(result);
                        },
                        e -> {
                            h.a(e);
                        });
    }

    @Override
    protected void reset() {
        // currentIndex and the restart flag are set before the request, and onNext then overwrites
        // currentIndex with the model's last index.
        currentIndex = 0;
        mViewModel.setRestart(true);
        showProgressDialog(R.string.processing);
        Subscription subscription = mViewModel.getTopicListAndCache().
                doOnTerminate(() -> {
                    dismissProgressDialog();
                })
                .subscribe(result -> {
                    onNext(result);
                }, e -> {
                    onError(e);
                }, () -> {
                    onComplete();
                });
        addSubscription(subscription);
    }
}
