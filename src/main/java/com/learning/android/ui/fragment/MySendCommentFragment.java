/*
 * Same comment list as the received view, except that the base class is given the type "send".
 */
package com.learning.android.ui.fragment;

import com.learning.android.data.model.MyCommentModel;

public class MySendCommentFragment extends AbsCommentFragment<MyCommentModel> {


    public static MySendCommentFragment newInstance(){
        return new MySendCommentFragment();
    }

    @Override
    protected String getType() {
        return "send";
    }
}
