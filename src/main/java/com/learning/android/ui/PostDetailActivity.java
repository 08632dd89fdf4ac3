/*
 * Shows one post with its comments. The post id arrives as an intent extra and is handed to the
 * view model, and a single data stream then fills the adapter and the comment and like counters.
 * onCreate builds the list before it subscribes, so the adapter already exists when onNext runs.
 * Follow, unfollow, comment-praise and photo-tap callbacks from the adapter each become a
 * view-model call or a launch of another screen, and so do clicks on the comment and praise areas.
 * The praised flag and liked count are kept in the view model and are shared by onNext and the
 * praise click.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.Post;
import com.learning.android.bean.PostAll;
import com.learning.android.bean.User;
import com.learning.android.data.model.PostDetailModel;
import com.learning.android.ui.adapter.PostDetailAdapter;
import com.learning.android.ui.view.CommentItemLayout;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;

import java.util.ArrayList;

public class PostDetailActivity extends BaseActivity<PostDetailModel> implements
        PostDetailAdapter.OnFollowListener, PostDetailAdapter.OnPhotoClickListener, CommentItemLayout.OnPraiseListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_comment)
    TextView mCommentTv;
    @BindView(R.id.tv_praise)
    TextView mPraiseTv;

    /**
     * Extra key shared by launch, which writes the post id, and initView, which reads it back.
     */
    private static final String KEY_PARAM_ID = "id";

    private PostDetailAdapter mAdapter;

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_detail);
        ButterKnife.bind(this);

        initView();

        getContentData();
    }

    /**
     * Subscribes once to the post stream. Each emission goes to onNext, and onComplete or onError
     * then picks between the content view and the error view.
     */
    private void getContentData() {
        addSubscription(
                mViewModel.getPostAll()
                        .subscribe(this::onNext,
                                this::onError,
                                this::onComplete)
        );
    }

    private void initView() {
        // The id is stored on the view model before getContentData subscribes; if the extra is
        // absent, getStringExtra stores null.
        mViewModel.setId(getIntent().getStringExtra(KEY_PARAM_ID));
        mToolbarLayout.setTitle(R.string.post_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Only the fourth divider argument is non-zero, so each row gets a single gap on that
        // side.
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(8f)));
        mAdapter = new PostDetailAdapter();
        mAdapter.setOnFollowListener(this);
        mAdapter.setOnPraiseListener(this);
        mAdapter.setOnPhotoClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    public static void launch(Context context, String postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra(KEY_PARAM_ID, postId);
        context.startActivity(intent);
    }

    /**
     * Decides by what the adapter holds: any item shows the content, and zero items shows the
     * error view even though the stream ended without error.
     */
    final void onComplete() {
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showErrorView();
        }
    }

    final void onError(Throwable e) {
        h.a(e.getMessage());
        d.a(e.getMessage());
        showErrorView();
    }

    final void onNext(PostAll data) {
        Post postBean = data.getPost();
        mAdapter.setPost(postBean);
        mAdapter.setCommentPage(data.getCommentPage());
        mAdapter.notifyDataSetChanged();

        mCommentTv.setText(postBean.getCount_comment());
        mPraiseTv.setText(String.valueOf(postBean.getCount_like()));
        // A liked value of 1 counts as praised, and any other value counts as not praised. The
        // count is kept so the praise click can show it plus one.
        mViewModel.setPraised(postBean.getLiked() == 1);
        mViewModel.setLikedCountNum(postBean.getCount_like());
        // Only the checked icon is set here, so an unpraised post keeps the icon from the layout.
        if (mViewModel.isPraised()) {
            Drawable praiseDrawable = getResources().getDrawable(R.drawable.icon_like_checked);
            mPraiseTv.setCompoundDrawablesWithIntrinsicBounds(praiseDrawable, null, null, null);
        }
    }

    private void praise() {
        addSubscription(
                mViewModel.praise()
                        .subscribe(
                                result -> h.a(result),
                                error -> h.a(error))
        );
    }

    @OnClick({R.id.vw_comment, R.id.vw_praise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vw_comment:
                CommentListActivity.launch(this, mViewModel.getId());
                break;
            // Praise acts once per screen. The flag is set before the request, so later taps do
            // nothing. The text shows the stored count plus one, for example 12 becomes 13,
            // without waiting for the request's result.
            case R.id.vw_praise:
                if (!mViewModel.isPraised()) {
                    mViewModel.setPraised(true);
                    praise();
                    Drawable praiseDrawable = getResources().getDrawable(R.drawable.icon_like_checked);
                    mPraiseTv.setCompoundDrawablesWithIntrinsicBounds(praiseDrawable, null, null, null);
                    mPraiseTv.setText(String.valueOf(mViewModel.getLikedCountNum() + 1));
                }
                break;
        }
    }

    @Override
    public void onCommentPraise(String beReplyUid) {
        addSubscription(
                mViewModel.commnetPraise(beReplyUid)
                        .subscribe(
                                result -> h.a(result),
                                error -> h.a(error))
        );
    }

    @Override
    public void onFollow(User user) {
        addSubscription(
                mViewModel.follow(user.getId(), "")
                        .subscribe(
                                result -> h.a(result),
                                error -> h.a(error))
        );
    }

    @Override
    public void onPhotoClick(String photo) {
        // Finds the tapped photo's index in the post's photo list. Tapping the second of three
        // photos opens the viewer at 1, and a photo that matches none opens it at 0.
        ArrayList<String> photos = (ArrayList<String>) mViewModel.getPostPhotos();
        int position = 0;
        for (int i = 0, size = photos.size(); i < size; i++) {
            if (photo.equals(photos.get(i))) {
                position = i;
                break;
            }
        }
        PhotoReviewActivity.launch(this, photos, position);
    }

    /**
     * Shares the follow call with onFollow and differs only in its second argument, "1" here.
     */
    @Override
    public void unFollow(User user) {
        addSubscription(
                mViewModel.follow(user.getId(), "1")
                        .subscribe(
                                result -> h.a(result),
                                error -> h.a(error))
        );
    }
}
