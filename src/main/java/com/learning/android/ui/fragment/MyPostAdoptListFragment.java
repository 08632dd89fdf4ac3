/*
 * Configures the same post-list base as the all-posts variant, except that isAdopt returns true,
 * while isRecommend stays false.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;

import com.learning.android.data.model.MyPostListModel;

/**
 * 我的回复（最佳答案）
 */
public class MyPostAdoptListFragment extends AbsMyPostListFragment<MyPostListModel> {

    /**
     * Stores the uid under KEY_PARAMS_UID, which is the same key the base class reads.
     */
    public static MyPostAdoptListFragment newInstance(String uid) {
        MyPostAdoptListFragment fragment = new MyPostAdoptListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAMS_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isAdopt() {
        return true;
    }

    @Override
    protected boolean isRecommend() {
        return false;
    }
}
