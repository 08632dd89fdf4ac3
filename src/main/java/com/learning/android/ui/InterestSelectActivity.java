/*
 * Lets the user pick interest tags from a two-level list and returns the picked tags to the caller
 * as an activity result. launch starts it for a result with a preset tag list under "params".
 * onCreate binds the views, wires a master adapter, a child adapter and the TagView chip strip,
 * then subscribes to the view model's tag list. A master click swaps in a child adapter for that
 * tag's children, and child selections add chips through onTagSelected or remove them through
 * onUnSelected. The done menu item returns the view model's selected tags under "data".
 */
package com.learning.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.learning.android.data.model.InterestSelectModel;
import com.learning.android.ui.adapter.InterestChildSelectAdapter;
import com.learning.android.ui.adapter.InterestMasterSelectAdapter;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.tagview.TagView;
import com.tiny.tagview.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 用于选择感兴趣的标签的页面
 */

public class InterestSelectActivity extends BaseActivity<InterestSelectModel>
        implements InterestChildSelectAdapter.OnTagSelectedListener,
        InterestMasterSelectAdapter.OnMasterItemClickListener {

    /**
     * Assigned by InterestSelectActivity_ViewBinding when ButterKnife.bind runs in onCreate; the
     * field is package-private so the binder class can set it.
     */
    @BindView(R.id.tv_tag_group)
    TagView mTagView;

    @BindView(R.id.recycler_view_master)
    RecyclerView mMasterRecyclerView;

    @BindView(R.id.recycler_view_child)
    RecyclerView mChildRecyclerView;

    /**
     * The child adapter field is replaced by a new instance on every master click, so later code
     * must read the field instead of keeping an older adapter.
     */
    private InterestMasterSelectAdapter mMasterAdapter;
    private InterestChildSelectAdapter mChildAdapter;
    /**
     * Intent extra key for the preset tag list; launch writes it and initView reads it.
     */
    private static final String KEY_PARAMS = "params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_interest_select);
        // Binding must come before initView, which uses mTagView and both RecyclerViews; without
        // it those fields are still null.
        ButterKnife.bind(this);

        initView();
        // refresh runs after initView because onNext uses both adapters created there.
        refresh();
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.select_interest);
        mToolbarLayout.a(R.menu.menu_select_tag_done);

        // The list is null when the activity was started without the extra; the p.a check gates
        // both seeding the view model and replaying the chips.
        final ArrayList<Tag> list = getIntent().getParcelableArrayListExtra(KEY_PARAMS);
        if (p.a(list)) {
            mViewModel.addSelectedTag(list);
            // Chips are posted on mTagView with a 500 ms delay, so they are added on the main
            // thread after onCreate returns; each preset tag goes through onTagSelected, the same
            // path as a live selection.
            mTagView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (Tag tag : list) {
                        onTagSelected(tag);
                    }
                }
            }, 500L);
        }

        // Each RecyclerView gets its own layout manager, because RecyclerView does not allow one
        // instance on two lists.
        LinearLayoutManager llm = new LinearLayoutManager(InterestSelectActivity.this,
                LinearLayoutManager.VERTICAL, false);

        mMasterAdapter = new InterestMasterSelectAdapter();
        mMasterAdapter.setListener(this);
        mMasterRecyclerView.setLayoutManager(llm);
        mMasterRecyclerView.setAdapter(mMasterAdapter);

        LinearLayoutManager childLLM = new LinearLayoutManager(InterestSelectActivity.this,
                LinearLayoutManager.VERTICAL, false);

        // Unlike the master adapter, the child adapter is given the view model, and it reports
        // selection changes back through this activity's listener methods.
        mChildAdapter = new InterestChildSelectAdapter(mViewModel);
        mChildAdapter.setListener(InterestSelectActivity.this);
        mChildRecyclerView.setLayoutManager(childLLM);
        mChildRecyclerView.setAdapter(mChildAdapter);

        // On a chip delete, tagView.a gets the chip position, the view model is told to unselect
        // that same position, and the child list is redrawn so its items follow the model; chip
        // order and the model's selection order must therefore match.
        mTagView.setOnTagDeleteListener(new TagView.b_2() {
            @Override
            public void onTagDeleted(TagView tagView, a_2 tag, int position) {

                tagView.a(position);

                mViewModel.unSelectTag(position);

                mChildAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each call adds a new subscription; the third callback, onComplete, decides between the
     * content view and the empty view.
     */
    private void refresh() {
        addSubscription(mViewModel.getTagList()
                .subscribe(new Action1<List<Tag>>() {
                    @Override
                    public void call(List<Tag> tags) {
                        onNext(tags);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        onComplete();
                    }
                }));
    }

    /**
     * The child list starts with the first master tag's children. When the list is empty, only the
     * master adapter gets data, and onComplete then shows the empty view.
     */
    final void onNext(List<Tag> list) {
        mMasterAdapter.setData(list);
        if (!list.isEmpty())
            mChildAdapter.setData(list.get(0).getChild());

        mMasterAdapter.notifyDataSetChanged();
        mChildAdapter.notifyDataSetChanged();
    }

    /**
     * RxJava never calls onComplete after an error, so the content or empty choice is skipped and
     * the error view stays.
     */
    final void onError(final Throwable e) {
        h.a(e);
        showErrorView();
    }

    /**
     * Content shows only when both lists have items; for example, 3 master tags whose first tag
     * has no children give a child count of 0 and the empty view.
     */
    final void onComplete() {

        if (mMasterAdapter.getItemCount() > 0 && mChildAdapter.getItemCount() > 0)
            showContentView();
        else
            showEmptyView();
    }

    /**
     * Only action_done is handled: it returns the selected tags with RESULT_OK and closes the
     * page; any other item does nothing.
     */
    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("data", mViewModel.getSelectedTag());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    /**
     * The caller gets the picked tags in onActivityResult under the given request code; a null or
     * empty data list presets no chips.
     */
    public static void launch(Activity activity, ArrayList<Tag> data, int requestCode) {
        Intent intent = new Intent(activity, InterestSelectActivity.class);
        intent.putParcelableArrayListExtra(KEY_PARAMS, data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 处于master中的item选中之后更新child的项
     *
     * @param tag 被点击的master项
     */
    @Override
    public void onMasterItemClick(Tag tag) {
        // A new child adapter sharing mViewModel is built for every master click, and setAdapter
        // replaces the previous one.
        mChildAdapter = new InterestChildSelectAdapter(mViewModel);
        mChildAdapter.setListener(InterestSelectActivity.this);
        mChildAdapter.setData(tag.getChild());
        mChildRecyclerView.setAdapter(mChildAdapter);
    }

    /**
     * 标签按钮的处理
     *
     * @param tag 事件对象
     */
    @Override
    public void onTagSelected(Tag tag) {

        // Builds a chip labelled with the tag name and appends it with mTagView.a; the flags, size
        // and two ARGB colors are fixed styling and do not depend on the tag. No duplicate check
        // is made here.
        a_2 tagItem = new a_2(tag.getName());
        tagItem.b(true);
        tagItem.c(R.drawable.icon_delete);
        tagItem.a(true);
        tagItem.a(10.0f);
        tagItem.b(0xFFEBEEFF);
        tagItem.a(0xFF028BE6);

        mTagView.a(tagItem);
    }

    /**
     * 当取消选中，需要对标签列表的标签进行同步移除
     *
     * @param tag 事件对象
     */
    @Override
    public void onUnSelected(Tag tag) {
        // The iterator's remove lets the list change during the loop. Matching is by name, so
        // every chip with that text is removed. mTagView.a() is called once after the loop.
        Iterator<a_2> it = mTagView.getTags().iterator();
        while (it.hasNext()) {
            a_2 tagItem = it.next();
            if (tagItem.a().equals(tag.getName()))
                it.remove();
        }

        mTagView.a();
    }
}
