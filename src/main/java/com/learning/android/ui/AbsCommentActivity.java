/*
 * Base screen for writing a comment with an optional picture. onCreate inflates act_comment_input,
 * binds views with ButterKnife and calls initView, which sets the subclass title and the commit
 * menu. Tapping vw_select_pic opens GalleryActivity with request 902, and the first returned path
 * is shown by showSelectImage. Subclasses supply getTitleRes, commit, which runs from the
 * action_commit toolbar item, and deletePhoto, which runs from iv_delete.
 */
package com.learning.android.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.loader.TinyImageLoader;

public abstract class AbsCommentActivity<ViewModel> extends BaseActivity<ViewModel> {
    @BindView(R.id.iv_comment)
    ImageView mCommentIv;
    @BindView(R.id.layout_pic)
    View mShowPicLayout;
    @BindView(R.id.edit_input)
    EditText mInputEditTv;

    /**
     * String resource id used as the toolbar title in initView.
     */
    protected abstract int getTitleRes();

    protected void initView() {
        mToolbarLayout.setTitle(getTitleRes());
        mToolbarLayout.a(R.menu.menu_comment_commit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902: request code used when picking a picture from the gallery
        if (resultCode == RESULT_OK && requestCode == 902) {
            if (data != null) {
                // Only the first path in the "data" list is shown, so the result is expected to
                // carry at least one.
                String file = data.getStringArrayListExtra("data").get(0);
                showSelectImage(file);
            }
        }
    }

    @OnClick({R.id.iv_delete, R.id.vw_select_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                deletePhoto();
                break;
            case R.id.vw_select_pic:
                // The request code must match the 902 checked in onActivityResult, or the picked
                // image is ignored.
                GalleryActivity.launch(this, 902, true);
                break;
        }
    }

    /**
     * This class does not hide mShowPicLayout, so subclasses reset the picture state themselves.
     */
    protected abstract void deletePhoto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment_input);
        // Binding must come before initView and any click, because the view fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_commit:
                commit();
                break;
        }
    }

    protected abstract void commit();

    protected void showSelectImage(String file) {
        // The picture layout is made visible before the loader is given the file and the target
        // ImageView.
        mShowPicLayout.setVisibility(View.VISIBLE);
        TinyImageLoader.create(file)
                .b(1)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(mCommentIv);
    }
}
