/*
 * Lists the circle posts for one Tag, marked as not hot to the shared base class. onCreate hands
 * the Tag to the view model and then listens for the post-release event. refresh and loadMore both
 * run a view-model stream and stop both swipe indicators when it ends. They then send results to
 * the base class's onNext, onError and onComplete. Each stream is kept through addSubscription.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;

import com.learning.android.bean.Tag;
import com.learning.android.data.model.CirclePostListModel;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.h;

public class PostListFragment extends AbsCirclePostListFragment<CirclePostListModel> {

    /**
     * newInstance and onCreate share this key for the Tag parcelable.
     */
    private static final String KEY_PARAMS = "tag";

    public static PostListFragment newInstance(Tag tag) {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARAMS, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isHot() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tag tag = getArguments().getParcelable(KEY_PARAMS);
        // The tag is set before the event subscription below, so any refresh that the event
        // triggers already carries it.
        mViewModel.setTag(tag);
        // reload the list once a new post has been released
        m.a(this, "post_release_success", String.class)
            .subscribe(s -> refresh(), (e) -> h.a(e));
    }

    @Override
    protected void refresh() {
        // The view model is handed mAdapter::clear so it can empty the old rows as part of a
        // refresh.
        addSubscription(mViewModel.refresh(mAdapter::clear)
            .doOnTerminate(()->{
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setPullUpRefreshing(false);
            })
            .subscribe(this::onNext, this::onError, this::onComplete));
    }

    @Override
    protected void loadMore() {
        // Unlike refresh, no clear callback is passed, so existing rows stay in the adapter.
        addSubscription(mViewModel.loadMore()
            .doOnTerminate(()->{
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setPullUpRefreshing(false);
            })
            .subscribe(this::onNext, this::onError, this::onComplete));
    }
}
