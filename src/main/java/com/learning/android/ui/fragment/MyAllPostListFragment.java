/*
 * Configures the shared post-list base by storing a uid argument and answering false from both
 * isRecommend and isAdopt.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;

import com.learning.android.data.model.MyPostListModel;

/**
 * 我的帖子
 */
public class MyAllPostListFragment extends AbsMyPostListFragment<MyPostListModel> {

    /**
     * The uid is read back by the base class under KEY_PARAMS_UID.
     */
    public static MyAllPostListFragment newInstance(String uid) {
        MyAllPostListFragment fragment = new MyAllPostListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAMS_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRecommend() {
        return false;
    }

    @Override
    protected boolean isAdopt() {
        return false;
    }
}
