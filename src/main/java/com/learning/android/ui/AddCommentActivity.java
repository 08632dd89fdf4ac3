/*
 * Screen for writing a comment or reply with optional photos. The launch overloads pack an id, a
 * quote id and name, and a type into the intent, and initView copies them into the view model.
 * commit either uploads photos first and commits from each upload callback, or commits the text
 * alone. onNext then either calls m.a or opens the comment list, and finishes. onError leaves the
 * screen open.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.learning.android.R;
import com.learning.android.bean.PhotoContent;
import com.learning.android.data.manager.PhotoUploadManager;
import com.learning.android.data.manager.PhotoWorkThread;
import com.learning.android.data.model.CommentModel;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;

import java.util.List;

import rx.Subscription;

public class AddCommentActivity extends AbsCommentActivity<CommentModel> {
    private static final String KEY_PARAM_ID = "id";
    private static final String KEY_PARAM_QUOTE_ID = "quote_id";
    private static final String KEY_COMMENT_TYPE  = "comment_type";
    private static final String KEY_PARAM_QUOTE_NAME = "quote_name";

    @BindView(R.id.edit_input)
    EditText mInputEditTv;

    @BindView(R.id.layout_pic)
    View mShowPicLayout;

    @BindView(R.id.iv_comment)
    ImageView mCommentIv;

    public static void launch(Context context, String id) {
        // Plain comment: empty quote id and name, and type 0 via the next overload.
        launch(context, id, "", "");
    }

    public static void launch(Context context, String id, String quoteId, String quoteName) {
        launch(context, id, quoteId, quoteName, 0);
    }

    public static void launch(Context context, String id, String quoteId, String quoteName, int type) {
        Intent intent = new Intent(context, AddCommentActivity.class);
        intent.putExtra(KEY_PARAM_ID, id);
        intent.putExtra(KEY_PARAM_QUOTE_ID, quoteId);
        intent.putExtra(KEY_PARAM_QUOTE_NAME, quoteName);
        intent.putExtra(KEY_COMMENT_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.commit_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mViewModel.setId(intent.getStringExtra(KEY_PARAM_ID));
        mViewModel.setQuoteId(intent.getStringExtra(KEY_PARAM_QUOTE_ID));
        // Defaults to 0 when the extra is missing; onNext only treats type 1 differently.
        mViewModel.setType(intent.getIntExtra(KEY_COMMENT_TYPE, 0));
        String quoteName = getIntent().getStringExtra(KEY_PARAM_QUOTE_NAME);
        // The empty name passed by the one-argument launch leaves the layout's default hint.
        if (!TextUtils.isEmpty(quoteName)) {
            mInputEditTv.setHint(getString(R.string.reply_quote, quoteName));
        }
    }

    @Override
    protected void showSelectImage(String path) {
        super.showSelectImage(path);
        // Also recorded in the view model, which is where commit reads the photos from through
        // getPhotoContents.
        mViewModel.addPhoto(path);
    }

    @Override
    protected void commit() {
        final List<PhotoContent> content = mViewModel.getPhotoContents();
        // Trimmed, so input of only spaces counts as empty and, without photos, leads to the
        // prompt at the end.
        String commitText = mInputEditTv.getText().toString().trim();
        if (!TextUtils.isEmpty(commitText) || p.a(content)) {
            showProgressDialog(R.string.commit_progress_text);
            if (p.a(content)) {
                // The commit is issued from onSingleSuccess, once per call. A failed upload closes
                // the dialog and shows its error; the other callbacks do nothing.
                PhotoUploadManager.getInstance().upload(content, new PhotoWorkThread.Callback() {
                    @Override
                    public void onProgress(double progress) {
                        //nothing
                    }

                    @Override
                    public void onSingleSuccess(PhotoContent content) {
                        // The upload reports back later, possibly after the screen is gone, so
                        // nothing is committed then. runOnUiThread makes the commit and dialog
                        // work happen on the UI thread.
                        if (!isDestroyed()) {
                            runOnUiThread(() -> {
                                // doOnTerminate closes the dialog after either success or error of
                                // this commit.
                                Subscription subscribe = mViewModel.commit(commitText, content)
                                        .doOnTerminate(() -> dismissProgressDialog())
                                        .subscribe(s -> onNext(s), e -> onError(e));
                                addSubscription(subscribe);
                            });
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (!isDestroyed()) {
                            runOnUiThread(() -> {
                                dismissProgressDialog();
                                onError(throwable);
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        //nothing
                    }
                });
            } else {
                // Without photos a single commit is made with a null photo.
                addSubscription(mViewModel.commit(commitText, null)
                        .doOnTerminate(() -> dismissProgressDialog())
                        .subscribe(s -> onNext(s), e -> onError(e)));
            }
        } else {
            d.a(R.string.pls_input_reply_content);
        }
    }

    /**
     * Reached after a successful commit. For type 1 it does not open the comment list, and either
     * way the screen closes.
     */
    final void onNext(String s) {
        if (mViewModel.getType() == 1) {
            m.a("comment_commit", "");
        } else {
            CommentListActivity.launch(this, mViewModel.getId());
        }
        finish();
    }

    /**
     * Unlike onNext this does not finish, so the typed text stays in place.
     */
    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
    }

    @Override
    protected void deletePhoto() {
        // Hides the preview as well as removing the photo from the view model, so the screen
        // matches what will be sent.
        mShowPicLayout.setVisibility(View.GONE);
        mViewModel.deletePhoto();
    }
}
