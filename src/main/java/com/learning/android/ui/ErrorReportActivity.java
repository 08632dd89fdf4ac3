/*
 * Collects an error report for the id passed by launch. It offers a two-column grid of error types
 * read from a string array plus a free-text field. The toolbar commit action joins these into one
 * string and sends it through the view model's report call. On success it shows feed_back_success
 * and closes. On failure it shows the error message and stays open so the user can submit again.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.ErrorItem;
import com.learning.android.data.model.ErrorReportModel;
import com.learning.android.ui.adapter.ErrorReportAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ErrorReportActivity extends BaseActivity<ErrorReportModel> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_input)
    EditText mEditText;

    private ErrorReportAdapter mAdapter;

    private static final String KEY_PARAMS_ID = "id";

    /**
     * The id extra is never shown on screen; getReportContent appends it as the last part of the
     * report.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, ErrorReportActivity.class);
        intent.putExtra(KEY_PARAMS_ID, id);
        context.startActivity(intent);
    }

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_error_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.error_report);
        mToolbarLayout.a(R.menu.menu_comment_commit);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        int margin = (int) k.a(8);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider
                (0, margin, 0, margin));
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ErrorReportAdapter();
        mAdapter.setData(getData());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_commit:
                    report();
                break;
        }
    }

    private List<ErrorItem> getData() {
        List<ErrorItem> items = new ArrayList<>();
        // Items follow the order of R.array.error_types, so the grid order is set by that
        // resource.
        for (String content : getResources().getStringArray(R.array.error_types)) {
            ErrorItem errorItem = new ErrorItem();
            errorItem.setContent(content);
            items.add(errorItem);
        }
        return items;
    }

    /**
     * selected error types, then the typed text, then the reported id, joined by " | "
     */
    private String getReportContent() {
        // With "Typo" and "Wrong answer" selected, text "see q2" and id "42", the result is "Typo
        // | Wrong answer | see q2 | 42". The id is appended last with no separator, so the string
        // never ends in " | ", and with nothing selected or typed it is just the id.
        StringBuilder content = new StringBuilder();
        for (ErrorItem errorItem : mAdapter.getData()) {
            if (errorItem.isSelected()) {
                content.append(errorItem.getContent()).append(" | ");
            }
        }
        String editContent = mEditText.getText().toString();
        if (!TextUtils.isEmpty(editContent)) {
            content.append(editContent).append(" | ");
        }
        content.append(getIntent().getStringExtra(KEY_PARAMS_ID));
        return content.toString();
    }

    final void onNext(String t) {
            d.a(R.string.feed_back_success);
            finish();
    }

    final void onError(Throwable e) {
        d.a(e.getMessage());
    }

    /**
     * doOnTerminate dismisses the progress dialog whether report succeeds or fails, and onError
     * does not finish, so the entered text stays for another try.
     */
    private void report() {
            showProgressDialog(R.string.commit_progress_text);
            addSubscription(mViewModel.report(getReportContent())
                    .doOnTerminate(this::dismissProgressDialog)
                    .subscribe(this::onNext, this::onError));
    }

}
