/*
 * Error list screen, configured through AbsMineActivity hooks: a title, the type key "incorrect"
 * and a subtitle built from a count.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.learning.android.R;
import com.learning.android.data.model.MineModel;

public class MyErrorActivity extends AbsMineActivity<MineModel> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyErrorActivity.class));
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_error;
    }

    @Override
    protected String getType() {
        // This key is what separates this screen from the collection and note screens, which share
        // the same base class.
        return "incorrect";
    }

    @Override
    protected void setSubTitle(String count) {
        // The count string is inserted as the format argument of my_error_subtitle.
        mSubTitle.setText(getString(R.string.my_error_subtitle, count));
    }
}
