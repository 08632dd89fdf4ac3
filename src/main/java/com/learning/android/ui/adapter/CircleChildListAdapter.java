/*
 * Lists Tag circles; each row shows a logo, a name, an optional description and a follow toggle.
 * onBindViewHolder fills each row from mData. A tap on the follow icon flips the tag's favorite
 * flag in place, rebinds that row so the icon updates, and then tells the OnFollowListener the new
 * state. A tap elsewhere on the row opens PostListActivity for the tag.
 */
package com.learning.android.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.learning.android.ui.PostListActivity;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class CircleChildListAdapter extends b_2<Tag, RecyclerView.ViewHolder> {
    private OnFollowListener mOnFollowListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Tag tag = mData.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Passed as both dimensions to the logo loader, and recomputed on every bind.
        int size = (int) k.a(50.0f);
        TinyImageLoader.create(tag.getLogo())
                .a(size, size)
                .b(7)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(viewHolder.mLogoIv);
        // Favorite counts as on only when the value is exactly 1, and a followed tag shows the
        // unfollow icon.
        boolean isFavorite = tag.getFavorite() == 1;
        viewHolder.mArrowMoreIv.setVisibility(View.GONE);
        viewHolder.mFollowIv.setVisibility(View.VISIBLE);
        viewHolder.mFollowIv.setImageResource(isFavorite ? R.drawable.icon_unfollow_btn : R.drawable.icon_follow_btn);
        viewHolder.mFollowIv.setOnClickListener(view -> {
            // isFavorite holds the state from this bind, so a favorite of 1 becomes 0 and onFollow
            // receives false. notifyItemChanged then rebinds the row, so the next tap sees the new
            // state.
            tag.setFavorite(isFavorite ? 0 : 1);
            notifyItemChanged(position);
            if (mOnFollowListener != null) {
                mOnFollowListener.onFollow(tag, tag.getFavorite() == 1);
            }
        });
        viewHolder.mTitleTv.setText(tag.getName());
        // The description view is hidden when its text is null or empty, so it takes no space.
        viewHolder.mDescTv.setVisibility(TextUtils.isEmpty(tag.getDescription()) ? View.GONE : View.VISIBLE);
        viewHolder.mDescTv.setText(tag.getDescription());
        viewHolder.itemView.setOnClickListener(view -> PostListActivity.launch(view.getContext(), tag));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_circle_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView mLogoIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_desc)
        TextView mDescTv;
        @BindView(R.id.iv_arrow_more)
        ImageView mArrowMoreIv;
        @BindView(R.id.iv_follow)
        ImageView mFollowIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnFollowListener(OnFollowListener listener) {
        this.mOnFollowListener = listener;
    }

    public interface OnFollowListener {
        void onFollow(Tag tag, boolean follow);
    }
}
