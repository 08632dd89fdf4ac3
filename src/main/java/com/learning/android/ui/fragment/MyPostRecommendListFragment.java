/*
 * Shows a user's recommended posts using the shared post-list base class. It answers false to
 * isAdopt and true to isRecommend.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;

import com.learning.android.data.model.MyPostListModel;

public class MyPostRecommendListFragment extends AbsMyPostListFragment<MyPostListModel> {

    /**
     * The uid is stored in the arguments under the base class's KEY_PARAMS_UID key, so the base
     * class must be the one to read it back.
     */
    public static MyPostRecommendListFragment newInstance(String uid){
        MyPostRecommendListFragment fragment = new MyPostRecommendListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAMS_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isAdopt() {
        return false;
    }

    @Override
    protected boolean isRecommend() {
        return true;
    }
}
