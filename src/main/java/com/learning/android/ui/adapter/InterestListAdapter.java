/*
 * Renders posts as cards whose cover images share one width and vary in height by list position.
 * Each card gets a cover, up to two tags, the author's avatar and name, the title, comment and
 * read counts, a formatted time and an essence marker. Posts come from mData, inherited from b_2.
 * Tapping a card opens the post detail, and tapping the avatar opens the author's profile. Every
 * optional view is set visible or gone on each bind, so a recycled holder never keeps the state of
 * its previous post.
 */
package com.learning.android.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Post;
import com.learning.android.bean.PostFlag;
import com.learning.android.bean.Tag;
import com.learning.android.bean.User;
import com.learning.android.ui.PostDetailActivity;
import com.learning.android.ui.UserProfileActivity;
import com.learning.android.ui.view.TagLayout;
import com.learning.android.ui.widget.DynamicHeightImageView;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

public class InterestListAdapter extends b_2<Post, InterestListAdapter.ViewHolder> {
    /**
     * Card width in pixels, computed once in the constructor and used as the width of each image
     * request.
     */
    private float mItemWidth;

    public InterestListAdapter() {
        float decorationWidth = k.a(24);
        // Half of what is left of c.a() after k.a(24); for example, if c.a() returns 1080 and
        // k.a(24) returns 72, the width is (1080 - 72) / 2 = 504.
        mItemWidth = (c.a() - decorationWidth) / 2f;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first matching divisor wins, checked in the order 3, 5, 7: position 15 gets 0.8,
        // position 10 gets 1.2, position 14 gets 1.4, position 35 gets 1.2, position 0 gets 0.8,
        // and position 1 keeps 1.
        double heightRatio = 1f;
        if (position % 3 == 0) {
            heightRatio = 0.8f;
        } else if (position % 5 == 0) {
            heightRatio = 1.2f;
        } else if (position % 7 == 0) {
            heightRatio = 1.4f;
        }
        // The same ratio sizes the view and the image request below, so the loaded bitmap matches
        // the box it is shown in.
        holder.mContentIv.setHeightRatio(heightRatio);
        Post item = mData.get(position);
        List<String> imageList = item.getCover().getImage();
        // With no usable image list the cover is null, and the loader still applies the grey
        // placeholder drawable.
        String cover = p.a(imageList) ? imageList.get(0) : null;
        // Requests width × width·ratio; with a width of 504 and a ratio of 1.2 that is 504 × 604,
        // because 604.8 is truncated by the int cast.
        TinyImageLoader.create(cover).a((int) mItemWidth, (int) (mItemWidth * heightRatio)).b(2).d(1000).a(new ColorDrawable(0xffe0dedc)).a(holder.mContentIv);
        List<Tag> tags = item.getColumn();
        if (p.a(tags)) {
            holder.mTagLayout.setVisibility(View.VISIBLE);
            // At most two tags are shown, and any tags after the second are ignored.
            if (tags.size() >= 2) {
                holder.mTagLayout.setTags(tags.get(0), tags.get(1));
            } else {
                holder.mTagLayout.setTags(tags.get(0));
            }
        } else {
            holder.mTagLayout.setVisibility(View.GONE);
        }
        User user = item.getUser();
        int avatarSize = (int) k.a(30);
        TinyImageLoader.create(user.getHeadimg()).a(avatarSize, avatarSize).b(7).a(R.drawable.icon_user_avatar_default_92).a(holder.mAvatarIv);
        holder.mNameTv.setText(user.getUsername());
        holder.mContentTv.setText(item.getTitle());
        holder.mCommentCountTv.setText(item.getCount_comment());
        holder.mReadCountTv.setText(item.getCount_read());
        // The L suffix keeps the multiplication by 1000 in long arithmetic before o.a formats the
        // value.
        holder.mTimeTv.setText(o.a(item.getPosttime() * 1000L));
        PostFlag postFlag = item.getFlag();
        // Only a recommend value of exactly 1 shows the essence icon.
        holder.mEssenceIv.setVisibility(postFlag.getRecommend() == 1 ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's item, and each rebind replaces the listener, so a tap
        // always opens the post that is currently shown.
        holder.itemView.setOnClickListener(v -> {
            PostDetailActivity.launch(v.getContext(), item.getId());
        });
        holder.mAvatarIv.setOnClickListener(v -> {
            UserProfileActivity.launch (v.getContext(), user.getId());
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_interest_list_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_content) DynamicHeightImageView mContentIv;
        @BindView(R.id.vw_tag) TagLayout mTagLayout;
        @BindView(R.id.iv_avatar) ImageView mAvatarIv;
        @BindView(R.id.iv_essence) ImageView mEssenceIv;
        @BindView(R.id.tv_comment_count) TextView mCommentCountTv;
        @BindView(R.id.tv_view_count) TextView mReadCountTv;
        @BindView(R.id.tv_content) TextView mContentTv;
        @BindView(R.id.tv_time) TextView mTimeTv;
        @BindView(R.id.tv_name) TextView mNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
