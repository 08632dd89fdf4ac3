/*
 * Collects feedback text and submits it. The toolbar's commit item calls report, which rejects
 * empty input; otherwise it shows a progress dialog and sends the text through the view model. On
 * success it shows a confirmation and closes the screen. On failure it shows the error message and
 * keeps the typed text for another try.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.data.model.ErrorReportModel;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.ui.BaseActivity;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<ErrorReportModel> {

    @BindView(R.id.edit_input)
    EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feed_back);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.feed_back);
        mToolbarLayout.a(R.menu.menu_comment_commit);
        mEditText.setHint(R.string.pls_input_feedback_content);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        // Only the commit item acts; any other menu id is ignored.
        switch (item.getItemId()) {
            case R.id.action_commit:
                report();
                break;

            default:
                break;
        }
    }

    /**
     * 发送反馈
     */
    private void report() {
        String content = mEditText.getText().toString();
        // TextUtils.isEmpty only rejects "", so text made only of spaces is still sent.
        if (TextUtils.isEmpty(content)) {
            d.a(R.string.pls_input_valid_content);
        } else {
            showProgressDialog(R.string.commit_progress_text);
            // doOnTerminate closes the dialog whether the request succeeds or fails.
            addSubscription(mViewModel.report(content)
                    .doOnTerminate(this::dismissProgressDialog)
                    .subscribe(this::onNext, this::onError));
        }
    }

    /**
     * The returned string is not used; only success matters.
     */
    final void onNext(String data) {
        d.a(R.string.feed_back_success);
        finish();
    }

    final void onError(Throwable e) {
        d.a(e.getMessage());
    }
}
