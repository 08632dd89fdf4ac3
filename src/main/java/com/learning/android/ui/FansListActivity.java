/*
 * Fans list screen: launch puts a user id in the intent, and the overrides read it back to give
 * the abstract list its uid, its title and the fixed type "fans".
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.learning.android.R;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.FansAndFollowModel;

/**
 * 粉丝列表
 */
public class FansListActivity extends AbsFansAndFollowListActivity<FansAndFollowModel> {

    private final static String KEY_PARAMS = "uid";

    public static void launch(Context context, String uid) {
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra(KEY_PARAMS, uid);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        String uid = getIntent().getStringExtra(KEY_PARAMS);
        // Picks the title by whether the logged-in user owns this uid: "my fans" for the owner,
        // "their fans" otherwise.
        return LoginManager.getInstance().isOwner(uid) ? R.string.my_fans : R.string.their_fans;
    }

    @Override
    protected String getUid() {
        return getIntent().getStringExtra(KEY_PARAMS);
    }

    @Override
    protected String getType() {
        return "fans";
    }

}
