/*
 * Screen for editing a signature of at most forty characters, started for a result through
 * launch(). onCreate reads the current signature from the intent and prefills the EditText and
 * counter. A TextWatcher keeps the remaining count and its color current while the user types. The
 * delete_all view clears the text, and the done menu item returns the text under the "data" extra;
 * unlike the nickname screen, an empty signature is accepted.
 */
package com.learning.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.ui.adapter.TextWatcherAdapter;
import com.subcontracting.core.b.a.a_2;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.ui.BaseActivity;

public class UserInfoSignEditActivity extends BaseActivity {
    /**
     * The counter shows this minus the text length, e.g. 45 characters shows -5.
     */
    private static final int MAX_TEXT_LENGTH = 40;

    private static final String SIGN = "sign";
    private String mSign;
    private a_2 mHandler = new a_2();

    @BindView(R.id.sign_et)
    public EditText mEditText;
    @BindView(R.id.text_sum)
    public TextView mTextNum;

    private void initToolbar() {
        mToolbarLayout.setTitle(R.string.user_edit_sign);
        mToolbarLayout.a(R.menu.menu_select_tag_done);
    }

    /**
     * The sign extra key is shared with parseIntent; the caller receives the result under reqCode.
     */
    public static void launch(Activity activity, String sign, int reqCode) {
        Intent intent = new Intent(activity, UserInfoSignEditActivity.class);
        intent.putExtra(SIGN, sign);
        activity.startActivityForResult(intent, reqCode);
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            mSign = intent.getStringExtra(SIGN);
        }
    }

    @OnClick(R.id.delete_all)
    public void click(View v) {
        // Clearing the text also triggers mTextWatcher, which writes the same full count.
        mEditText.setText("");
        mTextNum.setText("" + MAX_TEXT_LENGTH);
    }

    @Override
    protected boolean hasBaseLayout() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent(getIntent());

        setContentView(R.layout.act_edit_sign);
        ButterKnife.bind(this);

        initToolbar();

        // The watcher is added before the prefill, so setText below already updates the counter;
        // the explicit setText after it writes the same value, e.g. 40 - 12 = 28 for a
        // 12-character signature.
        mEditText.addTextChangedListener(mTextWatcher);
        // With a null or empty signature this block is skipped, and the counter is not set here.
        if (!TextUtils.isEmpty(mSign)) {
            mEditText.setText(mSign);
            Editable etext = mEditText.getText();
            if (etext != null)
                Selection.setSelection(etext, mSign.length());
            mTextNum.setText((MAX_TEXT_LENGTH - mSign.length()) + "");
        }

        mHandler.a(() -> {
            d.a(mEditText);
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        d.b(mEditText);
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                d.b(mEditText);
                Editable editable = mEditText.getText();
                if (editable != null) {
                    String sign = editable.toString();
                    // Only length is checked: an over-long signature shows the limit message and
                    // keeps the screen open, while any shorter text, including an empty one, is
                    // returned.
                    if (sign.length() > MAX_TEXT_LENGTH) {
                        d.a(String.format(c.a(R.string.user_words_limit), MAX_TEXT_LENGTH));
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", sign);
                        setResult(RESULT_OK, intent);
                    }
                }
                // When getText() is null no result is set, so the caller receives RESULT_CANCELED.
                finish();
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                String text = s.toString();
                int minus = text.length();

                // Past the limit the counter takes the warning color; at or under it, the normal
                // color.
                if (text.length() > MAX_TEXT_LENGTH) {
                    mTextNum.setTextColor(0xffe55a5a);
                } else {
                    mTextNum.setTextColor(0xff4690d8);
                }
                mTextNum.setText((MAX_TEXT_LENGTH - minus) + "");
            }
        }
    };


}
