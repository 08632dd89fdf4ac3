/*
 * Lets the user post a question tied to a tid with a price: launch passes both as extras, initView
 * copies them into the AskModel, and commit sends the typed text with any chosen photo. When
 * photos are present they are uploaded first, and each uploaded photo triggers its own model
 * commit; otherwise the text is committed directly. A successful commit takes the price off the
 * logged-in user's coins, saves the user and closes the screen, while failures go to onError.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.learning.android.R;
import com.learning.android.bean.PhotoContent;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.manager.PhotoUploadManager;
import com.learning.android.data.manager.PhotoWorkThread;
import com.learning.android.data.model.AskModel;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;

import java.util.List;

import rx.Subscription;

public class AskCommitActivity extends AbsCommentActivity<AskModel> {
    private static final String KEY_PARAM_TID = "tid";
    private static final String KEY_PARAM_PRICE = "price";

    public static void launch(Context context, String tid, int price) {
        Intent intent = new Intent(context, AskCommitActivity.class);
        intent.putExtra(KEY_PARAM_TID, tid);
        intent.putExtra(KEY_PARAM_PRICE, price);
        context.startActivity(intent);
    }

    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
    }

    /**
     * Runs for each successful commit: with 50 coins and a price of 10, the saved user has 40.
     */
    final void onNext(String s) {
        User loginUser = LoginManager.getInstance().getLoginUser();
        loginUser.setCoin(loginUser.getCoin() - mViewModel.getPrice());
        LoginManager.getInstance().saveLoginUser(loginUser);
        finish();
    }

    @Override
    protected void commit() {
        List<PhotoContent> photoContents = mViewModel.getPhotoContents();
        String content = mInputEditTv.getText().toString().trim();
        // The question is refused, with no progress dialog, only when the trimmed text is empty
        // and the photo-list check fails; every other case goes on to commit.
        if (TextUtils.isEmpty(content) && !p.a(photoContents)) {
            d.a(R.string.question_not_null);
        } else {
            // The dialog stays up until the commit terminates or the upload fails, and both
            // branches below dismiss it.
            showProgressDialog(R.string.commit_progress_text);
            if (p.a(photoContents)) {
                PhotoUploadManager.getInstance().upload(photoContents, new PhotoWorkThread.Callback() {
                    @Override
                    public void onSingleSuccess(PhotoContent photoContent) {
                        // The upload reports back after an unknown delay, so nothing happens once
                        // the activity is destroyed. The commit is posted to the UI thread because
                        // it touches the dialog and finishes the activity.
                        if (!isDestroyed()) {
                            runOnUiThread(() -> {
                                Subscription subscription = mViewModel.commit(content, photoContent)
                                        .doOnTerminate(() -> dismissProgressDialog())
                                        .subscribe(AskCommitActivity.this::onNext, AskCommitActivity.this::onError);
                                addSubscription(subscription);
                            });
                        }
                    }

                    @Override
                    public void onProgress(double progress) {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (!isDestroyed()) {
                            runOnUiThread(() -> {
                                // No observable is involved on failure, so the dialog is dismissed
                                // here by hand before the error is reported.
                                dismissProgressDialog();
                                onError(e);
                            });
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // Text-only path: doOnTerminate dismisses the dialog after either success or
                // error.
                addSubscription(mViewModel.commit(content, null)
                        .doOnTerminate(() -> dismissProgressDialog())
                        .subscribe(this::onNext, this::onError));
            }
        }
    }

    @Override
    protected void deletePhoto() {
        mShowPicLayout.setVisibility(View.GONE);
        mViewModel.deletePhoto();
    }

    @Override
    protected void showSelectImage(String file) {
        super.showSelectImage(file);
        mViewModel.addPhoto(file);
    }

    @Override
    protected int getTitleRes() {
        return R.string.create_question;
    }

    @Override
    protected void initView() {
        super.initView();
        //获取传递过来的参数
        mViewModel.setTid(getIntent().getStringExtra(KEY_PARAM_TID));
        // Falls back to -1 when the launcher supplied no price; onNext subtracts this value as it
        // is.
        mViewModel.setPrice(getIntent().getIntExtra(KEY_PARAM_PRICE, -1));
        mInputEditTv.setHint(R.string.ask_tips);
    }
}
