/*
 * Builds RecyclerView rows for the Post items in the inherited mData list. onCreateViewHolder
 * inflates vw_post_list_item, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then writes the author's avatar, name and time, an optional row of tag labels,
 * the title, the counts and the cover into those views. It also links taps on the row to the post
 * detail screen and taps on the avatar to the profile screen. The isHot flag, set through setHot,
 * is read on each bind to decide whether the tag row appears.
 */
package com.learning.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Post;
import com.learning.android.bean.Tag;
import com.learning.android.bean.User;
import com.learning.android.ui.PostDetailActivity;
import com.learning.android.ui.UserProfileActivity;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

public class PostListAdapter extends b_2<Post, PostListAdapter.ViewHolder> {

    /**
     * Read only in onBindViewHolder. It starts false, so tags stay hidden until setHot(true) is
     * called.
     */
    private boolean isHot;

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        Post post = mData.get(position);
        User user = post.getUser();

        // One value serves as both the width and the height of the avatar request.
        int size = (int) k.a(40.0F);
        TinyImageLoader.create(user.getHeadimg()).a(size, size).b(7).a(R.drawable.icon_user_avatar_default_92).a(vh.mAvatarIv);
        vh.mNameTv.setText(user.getUsername());
        // The long literal makes the multiplication long whatever type getPosttime returns, so
        // 1500000000 becomes 1500000000000 without int overflow.
        vh.mTimeTv.setText(o.b(post.getPosttime() * 1000L));

        List<Tag> tags = post.getColumn();
        // The tag row appears only when p.a(tags) holds and the adapter is in hot mode. Otherwise
        // it is set to GONE so it takes no space in the row.
        if (p.a(tags) && isHot) {
            vh.mTagLayout.setVisibility(View.VISIBLE);
            Context context = vh.itemView.getContext();
            int textColor = context.getResources().getColor(R.color.themes_main);
            // This one Drawable instance is shared by every tag label created during this bind.
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_tag);
            int compoundDrawablePadding = (int) k.a(3.0F);
            int marginRight = (int) k.a(10.0F);

            // Rows are recycled, so labels from a post bound earlier are removed first. Without
            // this step, tags would pile up each time a holder is reused.
            vh.mTagLayout.removeAllViews();
            for (Tag tag : tags) {
                TextView textView = new TextView(context);
                textView.setTextSize(11);
                textView.setTextColor(textColor);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setCompoundDrawablePadding(compoundDrawablePadding);
                textView.setText(tag.getName());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = marginRight;
                textView.setLayoutParams(params);

                vh.mTagLayout.addView(textView);
            }
        } else {
            vh.mTagLayout.setVisibility(View.GONE);
        }

        String title = post.getTitle();
        vh.mTitleTv.setText(title);
        vh.mViewCountTv.setText(post.getCount_read());
        vh.mCommentCountTv.setText(post.getCount_comment());
        List<String> cover = post.getCover().getImage();
        // The first cover image URL is used when p.a(cover) holds, otherwise null is handed to the
        // loader. The solid ColorDrawable is passed as the placeholder in both cases.
        TinyImageLoader.create(p.a(cover) ? cover.get(0) : null).a((int) k.a(150.0F), (int) k.a(100.0F)).b(1).a(new ColorDrawable(0xFFE0DEDC)).a(vh.mCoverIv);

        // Both listeners are set again on every bind, so a recycled row opens the post and the
        // user captured here rather than those from its previous position.
        vh.itemView.setOnClickListener((view) -> PostDetailActivity.launch(view.getContext(), post.getId()));
        vh.mAvatarIv.setOnClickListener((v) -> UserProfileActivity.launch(v.getContext(), user.getId()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_post_list_item, parent, false));
    }

    /**
     * The constructor calls ButterKnife.bind, which fills the annotated fields from itemView. A
     * missing view makes construction fail, so every field is non-null once the holder exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatarIv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.iv_cover)
        ImageView mCoverIv;
        @BindView(R.id.tv_view_count)
        TextView mViewCountTv;
        @BindView(R.id.tv_comment_count)
        TextView mCommentCountTv;
        @BindView(R.id.tag_layout)
        LinearLayout mTagLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This setter does not notify the adapter. Rows already bound keep their tag state until they
     * are bound again.
     */
    public void setHot(boolean hot) {
        isHot = hot;
    }
}
