/*
 * Collection list screen, configured entirely through AbsMineActivity hooks: a title, the type key
 * "favorite" and a subtitle built from a count.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.learning.android.R;
import com.learning.android.data.model.MineModel;

public class MyCollectionActivity extends AbsMineActivity<MineModel> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_collection;
    }

    /**
     * MyErrorActivity and MyNoteActivity use the same base with different keys; this is the only
     * value that distinguishes the collection list.
     */
    @Override
    protected String getType() {
        return "favorite";
    }

    @Override
    protected void setSubTitle(String count) {
        // The count arrives as a string and becomes the format argument of my_collection_subtitle.
        mSubTitle.setText(getString(R.string.my_collection_subtitle, count));
    }
}
