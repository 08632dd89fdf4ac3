/*
 * Screen for editing a nickname of at most ten characters, started for a result through launch().
 * onCreate reads the current nickname from the intent, fills the EditText and shows how many
 * characters remain. A TextWatcher keeps that count and its color current as the user types. The
 * delete_all view clears the field, and the done menu item validates the text and returns it under
 * the "data" extra before finishing.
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

public class UserInfoNickActivity extends BaseActivity {
	/**
	 * The counter shows this minus the current length, so it goes negative once the limit is
	 * passed.
	 */
	private static final int MAX_TEXT_LENGTH = 10;

	private static final String NICK_NAME = "nick_name";
	private String mNickName;
	private a_2 mHandler = new a_2();

	@BindView(R.id.nickname_et)
	public EditText mEditText;
	@BindView(R.id.text_sum)
	public TextView mTextNum;

	private void initToolbar() {
		mToolbarLayout.setTitle(R.string.user_edit_nickname);
		mToolbarLayout.a(R.menu.menu_select_tag_done);
	}

	/**
	 * The caller receives the edited name in onActivityResult under reqCode; the extra key matches
	 * the one parseIntent reads.
	 */
	public static void launch(Activity activity, String nickName, int reqCode) {
		Intent intent = new Intent(activity, UserInfoNickActivity.class);
		intent.putExtra(NICK_NAME, nickName);
		activity.startActivityForResult(intent, reqCode);
	}

	private void parseIntent(Intent intent) {
		if (intent != null) {
			mNickName = intent.getStringExtra(NICK_NAME);
		}
	}

	@Override
	protected boolean hasBaseLayout() {
		return false;
	}

	@OnClick(R.id.delete_all)
	public void onClick(View v) {
		// Setting empty text also fires mTextWatcher, which writes the same full count.
		mEditText.setText("");
		mTextNum.setText(MAX_TEXT_LENGTH + "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		parseIntent(getIntent());

		setContentView(R.layout.act_edit_nickname);
		ButterKnife.bind(this);

		initToolbar();

		// With a non-empty name the cursor is placed at the end, so typing appends to the existing
		// text.
		if (!TextUtils.isEmpty(mNickName)) {
			mEditText.setText(mNickName);
			Editable etext = mEditText.getText();
			if (etext != null)
				Selection.setSelection(etext, etext.length());
		}
		// The watcher is added after the prefilling setText, so it did not run for the initial
		// name; the next line writes the starting count itself, e.g. a 4-character name shows 6
		// and a null name shows 10.
		mEditText.addTextChangedListener(mTextWatcher);

		mTextNum.setText(MAX_TEXT_LENGTH - (mNickName == null ? 0 : mNickName.length()) + "");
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
					String nickname = editable.toString();
					// An over-long or empty name shows a message and returns without finishing, so
					// the user stays on the screen to correct it.
					if (nickname.length() > MAX_TEXT_LENGTH) {
						d.a(String.format(c.a(R.string.user_words_limit), MAX_TEXT_LENGTH));
						return;
					} else if (TextUtils.isEmpty(nickname)) {
						d.a(R.string.user_nickname_not_null);
						return;
					} else {
						Intent intent = new Intent();
						intent.putExtra("data", nickname);
						setResult(RESULT_OK, intent);
					}
				}
				// If getText() returned null, no result was set and the caller sees
				// RESULT_CANCELED.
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

				// Above the limit the counter switches to the warning color, e.g. 12 characters
				// shows -2.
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
