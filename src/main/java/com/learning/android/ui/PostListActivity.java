/*
 * launch() puts the Tag in the intent under "tag". onCreate() reads it back, titles the toolbar
 * with its name and, on a first creation only, places a PostListFragment for that tag in
 * layout_container.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.learning.android.ui.fragment.PostListFragment;
import com.subcontracting.core.ui.BaseActivity;

/**
 * The post list of one circle (tag), titled with the tag's name.
 */
public class PostListActivity extends BaseActivity {
    /**
     * Intent extra key shared by launch() and onCreate().
     */
    private static final String KEY_TAG = "tag";

    public static void launch(Context context, Tag tag) {
        Intent intent = new Intent(context, PostListActivity.class);
        intent.putExtra(KEY_TAG, tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_list);
        Tag tag = getIntent().getParcelableExtra(KEY_TAG);
        // A missing or null tag extra makes getName() throw NullPointerException here.
        mToolbarLayout.setTitle(tag.getName());
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_container, PostListFragment.newInstance(tag))
                    .commit();
        }
    }
}
