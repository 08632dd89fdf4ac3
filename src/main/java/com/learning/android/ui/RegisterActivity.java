/*
 * Phone registration screen: it reuses the verify-code flow of AbsVerifyCodeActivity with its own
 * title and next-step button, and onNext passes the phone and code to PasswordCreateActivity.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.learning.android.R;
import com.learning.android.data.model.RegisterModel;

public class RegisterActivity extends AbsVerifyCodeActivity<RegisterModel> {

	@Override
	protected int getButtonRes() {
		return R.string.next_step;
	}

	@Override
	protected int getTitleRes() {
		return R.string.phone_register;
	}

	@Override
	protected void onNext(String phone, String code) {
		PasswordCreateActivity.launch(this, phone, code);
	}

	public static void launch(Context context){
		context.startActivity(new Intent(context, RegisterActivity.class));
	}
}
