/*
 * Lists received comments through the shared comment base class, whose only input from here is the
 * type string "receive".
 */
package com.learning.android.ui.fragment;

import com.learning.android.data.model.MyCommentModel;

public class MyReceivedCommentFragment extends AbsCommentFragment<MyCommentModel> {

    public static MyReceivedCommentFragment newInstance(){
        return new MyReceivedCommentFragment();
    }

    @Override
    protected String getType() {
        return "receive";
    }
}
