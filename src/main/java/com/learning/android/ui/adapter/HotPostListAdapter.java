/*
 * Binds Post items into cards that show the author's avatar, name, post time, title, tags, view
 * and comment counts, and a cover image. The constructor computes one cover size from c.a() and
 * k.a(50) that every row reuses. onBindViewHolder fills every view from the Post and its User and
 * wires two clicks. A tap on the card opens PostDetailActivity with the post id, and a tap on the
 * avatar opens UserProfileActivity with the user id.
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
import com.learning.android.bean.PostCover;
import com.learning.android.bean.Tag;
import com.learning.android.bean.User;
import com.learning.android.ui.PostDetailActivity;
import com.learning.android.ui.UserProfileActivity;
import com.learning.android.ui.widget.DynamicHeightImageView;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

public class HotPostListAdapter extends b_2<Post, HotPostListAdapter.ViewHolder> {
    /**
     * Cover request width, computed once and shared by all rows.
     */
    private int mCoverWidth;
    /**
     * Always half of mCoverWidth, for example 1000 gives 500, so the cover request is a 2:1 box.
     */
    private int mHeight;

    public HotPostListAdapter() {
        // The int cast truncates any fractional part of the difference.
        mCoverWidth = (int) (c.a() - k.a(50));
        mHeight = mCoverWidth / 2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Post post = mData.get(position);
        User user = post.getUser();
        // The same value is passed for width and height, so the avatar request is square.
        int avatarSize = (int) k.a(40);

        TinyImageLoader.create(user.getHeadimg())
                .a(avatarSize, avatarSize)
                .b(7)
                .a(R.drawable.icon_user_avatar_default_92)
                .a(holder.mAvatarIv);
        holder.mNameTv.setText(user.getUsername());
        // The 1000L literal makes the multiplication long, so a large posttime cannot overflow int
        // arithmetic.
        holder.mTimeTv.setText(o.b(post.getPosttime() * 1000L));
        List<Tag> tags = post.getColumn();
        // The tag strip is filled only when p.a accepts the tag list; otherwise it is hidden.
        if (p.a(tags)) {
            holder.mTagLayout.setVisibility(View.VISIBLE);

            Context context = holder.itemView.getContext();
            int color = context.getResources().getColor(R.color.themes_main);
            // One Drawable instance is reused as the leading icon of every tag TextView in this
            // row.
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_tag);
            int drawablePadding = (int) k.a(3);
            int padding = (int) k.a(10);
            // Recycled holders still hold the previous post's tag views, so without this call tags
            // would accumulate across binds.
            holder.mTagLayout.removeAllViews();
            for (Tag tag : tags) {
                TextView textView = new TextView(context);

                textView.setTextSize(11);
                textView.setTextColor(color);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setCompoundDrawablePadding(drawablePadding);
                textView.setText(tag.getName());
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.mTagLayout.addView(textView);
            }
        } else {
            // GONE rather than INVISIBLE, so the empty strip takes no space in the card.
            holder.mTagLayout.setVisibility(View.GONE);
        }
        String title = post.getTitle();
        holder.mTitleTv.setText(title);
        holder.mViewCountTv.setText(post.getCount_read());
        holder.mCommentCountTv.setText(post.getCount_comment());

        PostCover postCover = post.getCover();
        // Stays null when the post has no PostCover or p.a rejects its image list; otherwise only
        // the first image is used.
        String cover = null;

        if (postCover != null) {
            List<String> covers = postCover.getImage();

            if (p.a(covers)) {
                cover = covers.get(0);
            }
        }

        // Reapplied on every bind. The view gets ratio 0.6, while the load request uses the 2:1
        // mCoverWidth by mHeight box.
        holder.mCoverIv.setHeightRatio(0.6);
        TinyImageLoader.create(cover)
                .a(mCoverWidth, mHeight)
                .b(1)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(holder.mCoverIv);

        // Each bind replaces the listeners, so the lambdas always use the post and user of the
        // current bind.
        holder.itemView.setOnClickListener(v -> PostDetailActivity.launch(v.getContext(), post.getId()));

        holder.mAvatarIv.setOnClickListener(view -> UserProfileActivity.launch(view.getContext(), user.getId()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_hot_post_list_item, parent, false));
    }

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
        DynamicHeightImageView mCoverIv;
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
}
