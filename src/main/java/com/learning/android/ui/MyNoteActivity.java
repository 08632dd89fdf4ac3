/*
 * Note list screen, configured through AbsMineActivity hooks: a title, the type key "note", a
 * subtitle built from a count, and a needClear override.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.learning.android.R;
import com.learning.android.data.model.MineModel;

public class MyNoteActivity extends AbsMineActivity<MineModel> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyNoteActivity.class));
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_note;
    }

    /**
     * Of the three AbsMineActivity subclasses here, only this one overrides needClear; it returns
     * false instead of the inherited value.
     */
    @Override
    protected boolean needClear() {
        return false;
    }

    @Override
    protected String getType() {
        return "note";
    }

    @Override
    protected void setSubTitle(String count) {
        // The count string is inserted as the format argument of my_note_subtitle.
        mSubTitle.setText(getString(R.string.my_note_subtitle, count));
    }
}
