/*
 * Shows a list of posts as rows in four layouts, chosen by each post's cover style string.
 * getItemViewType maps the style to a type code, and onCreateViewHolder inflates the layout and
 * holder subclass for that code. onBindViewHolder fills the shared title, author, time, tag and
 * count views, then switches on the same code to load a cover image or image grid and to colour
 * the tag. Posts are read from mData by position, and tapping a row opens the detail screen for
 * that post.
 */
package com.learning.android.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
import com.learning.android.bean.PostCover;
import com.learning.android.bean.Tag;
import com.learning.android.bean.User;
import com.learning.android.ui.PostDetailActivity;
import com.learning.android.ui.widget.DynamicHeightImageView;
import com.learning.android.ui.widget.ImageGridLayout;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

public class RecommendPostListAdapter extends b_2<Post, RecommendPostListAdapter.BaseViewHolder> {
    /**
     * These four codes are the only values getItemViewType returns, and both switches below rely
     * on that.
     */
    private static final int ITEM_TYPE_1 = 0;
    private static final int ITEM_TYPE_2 = 1;
    private static final int ITEM_TYPE_3 = 2;
    private static final int ITEM_TYPE_4 = 3;

    @Override
    public int getItemViewType(int position) {
        Post post = mData.get(position);
        // A null cover or style throws NullPointerException here. For example, style "3" gives
        // ITEM_TYPE_3.
        PostCover cover = post.getCover();
        // unknown cover styles fall back to the second layout
        return cover.getStyle().equals("1") ? ITEM_TYPE_1 :
                cover.getStyle().equals("2") ? ITEM_TYPE_2 :
                        cover.getStyle().equals("3") ? ITEM_TYPE_3 :
                                cover.getStyle().equals("4") ? ITEM_TYPE_4 : ITEM_TYPE_2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Post post = mData.get(position);
        User user = post.getUser();
        // Holders are reused across positions, so every shared view is set again on each bind.
        holder.mTitleTv.setText(post.getTitle());
        holder.mNameTv.setText(user.getUsername());
        // The long literal makes the product a long, so a value such as 1500000000 becomes
        // 1500000000000 with no int overflow before it goes to o.a.
        holder.mTimeTv.setText(o.a(post.getPosttime() * 1000L));

        List<Tag> tagList = post.getColumn();
        // Only the first tag is shown. The view is hidden in the else branch so a reused holder
        // does not keep an older post's tag.
        if (p.a(tagList)) {
            holder.mTagTv.setVisibility(View.VISIBLE);
            holder.mTagTv.setText(tagList.get(0).getName());
        } else {
            holder.mTagTv.setVisibility(View.GONE);
        }

        holder.mCommentCountTv.setText(post.getCount_comment());
        holder.mReadCountTv.setText(post.getCount_read());

        // The type is recomputed from the same post, so each cast below matches the holder
        // subclass created for that type.
        int type = getItemViewType(position);
        // This cast needs the tag view's background to be a GradientDrawable. The stroke colour
        // set on it below differs by type: green for type 1, red for types 2 and 4, blue for type
        // 3.
        GradientDrawable background = (GradientDrawable) holder.mTagTv.getBackground();
        int strokeWidth = (int) k.a(1);

        switch (type) {
            case ITEM_TYPE_1:
                ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                viewHolder1.mContentIv.setHeightRatio(0.5);
                PostCover cover1 = post.getCover();
                List<String> images1 = cover1.getImage();
                // When p.a(images1) is false the loader gets an empty string instead of calling
                // get(0).
                String url = p.a(images1) ? images1.get(0) : "";

                int size = c.a();

                // The loader gets size and size / 2, which matches the 0.5 height ratio set above;
                // for example, 1080 gives 1080 and 540.
                TinyImageLoader.create(url)
                        .a(size, size / 2)
                        .b(1)
                        .a(new ColorDrawable(0xffe0dedc))
                        .a(viewHolder1.mContentIv);

                background.setStroke(strokeWidth, 0xff339900);
                holder.mTagTv.setTextColor(0xff339900);
                break;
            case ITEM_TYPE_2:
                ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                PostCover cover2 = post.getCover();
                List<String> images2 = cover2.getImage();
                // As in type 1, the first image is used only when p.a(images2) is true, otherwise
                // an empty string.
                String url2 = p.a(images2) ? images2.get(0) : "";

                TinyImageLoader.create(url2)
                        .a((int) k.a(150), (int) k.a(100))
                        .b(1)
                        .a(new ColorDrawable(0xffe0dedc))
                        .a(viewHolder2.mCoverIv);

                background.setStroke(strokeWidth, Color.RED);
                holder.mTagTv.setTextColor(Color.RED);
                break;
            case ITEM_TYPE_3:
                ViewHolder3 viewHolder3 = (ViewHolder3) holder;
                PostCover cover3 = post.getCover();
                List<String> images3 = cover3.getImage();
                // The grid gets the whole image list. Type 4 does the same and differs only in its
                // layout file and its red tag colour.
                viewHolder3.mImageGridLayout.setData(images3);

                background.setStroke(strokeWidth, 0xff00aaee);
                holder.mTagTv.setTextColor(0xff00aaee);
                break;
            case ITEM_TYPE_4:
                ViewHolder4 viewHolder4 = (ViewHolder4) holder;
                PostCover cover4 = post.getCover();
                List<String> images4 = cover4.getImage();
                viewHolder4.mImageGridLayout.setData(images4);

                background.setStroke(strokeWidth, Color.RED);
                holder.mTagTv.setTextColor(Color.RED);
                break;
        }
        // The lambda captures this bind's post, so rebinding a reused holder replaces the listener
        // with one for the new post.
        holder.itemView.setOnClickListener(v -> PostDetailActivity.launch(v.getContext(), post.getId()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for a viewType outside the four codes, which getItemViewType never produces.
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case ITEM_TYPE_1:
                // The view is not attached to the parent here, because RecyclerView adds item
                // views itself.
                view = inflater.inflate(R.layout.vw_home_post_item_type1, parent, false);
                viewHolder = new ViewHolder1(view);
                break;
            case ITEM_TYPE_2:
                view = inflater.inflate(R.layout.vw_home_post_item_type2, parent, false);
                viewHolder = new ViewHolder2(view);
                break;
            case ITEM_TYPE_3:
                view = inflater.inflate(R.layout.vw_home_post_item_type3, parent, false);
                viewHolder = new ViewHolder3(view);
                break;
            case ITEM_TYPE_4:
                view = inflater.inflate(R.layout.vw_home_post_item_type4, parent, false);
                viewHolder = new ViewHolder4(view);
                break;
        }
        return viewHolder;
    }

    /**
     * The subclass fields have no initializers. That matters because the BaseViewHolder
     * constructor assigns them during super(), and an initializer would run afterwards and
     * overwrite them.
     */
    class ViewHolder1 extends BaseViewHolder {
        @BindView(R.id.iv_content)
        DynamicHeightImageView mContentIv;

        public ViewHolder1(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder2 extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mCoverIv;

        public ViewHolder2(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder3 extends BaseViewHolder {
        @BindView(R.id.image_grid)
        ImageGridLayout mImageGridLayout;

        public ViewHolder3(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder4 extends BaseViewHolder {
        @BindView(R.id.image_grid)
        ImageGridLayout mImageGridLayout;

        public ViewHolder4(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the six text views shared by all four layouts.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_tag)
        TextView mTagTv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_comment_count)
        TextView mCommentCountTv;
        @BindView(R.id.tv_view_count)
        TextView mReadCountTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife picks the binding for the holder's runtime class, so a ViewHolder1 is
            // bound with its image view as well as these text views. The returned Unbinder is not
            // kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
