/*
 * Fills the ten view fields of a post detail header holder from its row view, from the avatar
 * through the collect and best flags. Every lookup is required, so the constructor throws if the
 * layout lacks one of these ids or holds a view of another type there. unbind nulls all ten fields
 * and then the target, so the holder keeps none of the row's views. A second unbind throws because
 * the target is already null.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Binds the @BindView fields of PostDetailAdapter.HeaderHolder; unbind() clears them again.
 */
public class PostDetailAdapter$HeaderHolder_ViewBinding<T extends PostDetailAdapter.HeaderHolder> implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind relies on this to detect a
     * repeated call.
     */
    protected T target;

    @UiThread
    public PostDetailAdapter$HeaderHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
        target.mSexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSexIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.mFollowIv = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mFollowIv'", ImageView.class);
        target.mViewNumTv = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'mViewNumTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mTagLayout'", LinearLayout.class);
        target.mFlagCollectIv = Utils.findRequiredViewAsType(source, R.id.flag_collect, "field 'mFlagCollectIv'", ImageView.class);
        target.mFlagBestIv = Utils.findRequiredViewAsType(source, R.id.flag_best, "field 'mFlagBestIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field the constructor set, in the same order, so the holder keeps no
        // reference to the row's views.
        target.mAvatarIv = null;
        target.mSexIv = null;
        target.mNameTv = null;
        target.mFollowIv = null;
        target.mViewNumTv = null;
        target.mTimeTv = null;
        target.mTitleTv = null;
        target.mTagLayout = null;
        target.mFlagCollectIv = null;
        target.mFlagBestIv = null;

        // Cleared last, after the fields, so a later unbind throws instead of nulling fields
        // again.
        this.target = null;
    }
}
