/*
 * Shows every interest circle as two vertical lists: the top-level tags in one, and the children
 * of the selected tag in the other. onCreate binds the views, sets this activity as the listener
 * on both adapters and then loads the tag list. onNext fills the adapters, and onComplete picks
 * the content or empty view from their item counts. Clicking a top-level tag swaps in a fresh
 * child adapter, and follow toggles are sent to the model without changing the UI.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.learning.android.data.model.CircleModel;
import com.learning.android.ui.adapter.CircleChildListAdapter;
import com.learning.android.ui.adapter.InterestMasterSelectAdapter;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;

import java.util.List;

public class CircleAllActivity extends BaseActivity<CircleModel> implements CircleChildListAdapter.OnFollowListener, InterestMasterSelectAdapter.OnMasterItemClickListener {
    @BindView(R.id.recycler_view_child)
    RecyclerView mChildRecyclerView;
    @BindView(R.id.recycler_view_master)
    RecyclerView mMasterRecyclerView;
    private CircleChildListAdapter mChildAdapter;
    private InterestMasterSelectAdapter mMasterAdapter;

    private void initView() {
        mToolbarLayout.setTitle(R.string.circle_all);
        LinearLayoutManager masterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mMasterAdapter = new InterestMasterSelectAdapter();
        mMasterAdapter.setListener(this);
        mMasterRecyclerView.setLayoutManager(masterLayoutManager);
        mMasterRecyclerView.setAdapter(mMasterAdapter);
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mChildAdapter = new CircleChildListAdapter();
        mChildAdapter.setOnFollowListener(this);
        mChildRecyclerView.setLayoutManager(childLayoutManager);
        mChildRecyclerView.setAdapter(mChildAdapter);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CircleAllActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_circle_all);
        // Binding must come before initView, which reads both RecyclerView fields.
        ButterKnife.bind(this);
        initView();
        refresh();
    }

    private void refresh() {
        addSubscription(mViewModel.getTagList().subscribe(this::onNext, this::onError, this::onComplete));
    }

    final void onNext(List<Tag> list) {
        // The first tag is preselected and its children fill the child list. An empty list leaves
        // both lists empty for onComplete.
        if (p.a(list)) {
            list.get(0).setSelected(true);
            mMasterAdapter.setData(list);
            mChildAdapter.setData(list.get(0).getChild());
        }
        // Both adapters are notified whichever branch ran above.
        mMasterAdapter.notifyDataSetChanged();
        mChildAdapter.notifyDataSetChanged();
    }

    final void onComplete() {
        // Content needs items in both lists, so tags whose first entry has no children still show
        // the empty view.
        if (mMasterAdapter.getItemCount() > 0 && mChildAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    final void onError(Throwable e) {
        h.a(e);
        showErrorView();
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    public void onFollow(Tag tag, boolean follow) {
        // A follow value of true is sent as 0 and false as 1; the result and any error both go to
        // the same handler, with no UI update.
        addSubscription(mViewModel.follow(tag.getId(), follow ? 0 : 1)
                .subscribe(h::a, h::a));
    }

    @Override
    public void onMasterItemClick(Tag tag) {
        // A new adapter replaces the field instead of reusing the old one, so the follow listener
        // must be set again before it is attached.
        mChildAdapter = new CircleChildListAdapter();
        mChildAdapter.setData(tag.getChild());
        mChildAdapter.setOnFollowListener(this);
        mChildRecyclerView.setAdapter(mChildAdapter);
    }
}
