/*
 * Lists users with their name, follow, fans and post counts, an avatar and a follow toggle.
 * Tapping the toggle flips the item's following value locally, redraws the row and then reports
 * the change through the optional OnFollowListener with the user's id. Tapping the avatar opens
 * that user's profile.
 */
package com.learning.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.FansAndFollow;
import com.learning.android.ui.UserProfileActivity;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class FansAndFollowListAdapter extends b_2<FansAndFollow, FansAndFollowListAdapter.ViewHolder> {

    private OnFollowListener mOnFollowListener;

    public FansAndFollowListAdapter() {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FansAndFollow data = mData.get(position);

        holder.mNameTv.setText(data.getUsername());
        holder.mFansNumTv.setText(data.getCount_fans());
        holder.mFollowNumTv.setText(data.getCount_follow());
        holder.mPostNumTv.setText(data.getCount_qz_post());

        // The avatar is requested at a square size of w by w, with w computed by k.a from 40.
        int w = (int) k.a(40);

        TinyImageLoader.create(data.getHeadimg())
                .a(w, w).b(7).a(R.drawable.icon_user_avatar_default_92)
                .a(holder.mAvatarIv);

        // Only a following value of 1 counts as followed, and any other value, 0 included, is
        // treated as not followed.
        final boolean bFollow = data.getFollowing() == 1;
        holder.mFollowIv.setImageResource(bFollow ? R.drawable.icon_follow_default
                : R.drawable.icon_follow_checked);

        holder.mFollowIv.setOnClickListener(v -> {
            // The item is updated before notifyItemChanged so the redraw shows the new state, and
            // a later bind recomputes bFollow from it.
            data.setFollowing(bFollow ? 0 : 1);
            notifyItemChanged(position);
            // With no listener set, the toggle still changes the row but nothing outside hears of
            // it. Example: following 1 becomes 0, and unFollow receives the id.
            if (mOnFollowListener != null) {
                if (bFollow) {
                    mOnFollowListener.unFollow(data.getId());
                } else {
                    mOnFollowListener.onFollow(data.getId());
                }
            }
        });
        //进入用户详情页
        holder.mAvatarIv.setOnClickListener(v->{
            UserProfileActivity.launch(v.getContext(),data.getId());
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_fans_item, parent, false));
    }

    /**
     * Passing null stops the callbacks, since each tap checks the listener for null.
     */
    public void setOnFollowListener(OnFollowListener onFollowListener) {
        mOnFollowListener = onFollowListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatarIv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_follow_num)
        TextView mFollowNumTv;
        @BindView(R.id.tv_fans_num)
        TextView mFansNumTv;
        @BindView(R.id.tv_post_num)
        TextView mPostNumTv;
        @BindView(R.id.iv_follow)
        ImageView mFollowIv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the user id after the local state has already been flipped: onFollow when the user
     * was not followed, and unFollow when they were.
     */
    public interface OnFollowListener {
        void onFollow(String userId);

        void unFollow(String userId);
    }
}
