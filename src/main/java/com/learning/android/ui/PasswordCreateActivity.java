/*
 * Final step of phone registration: checks the password typed into the inherited input view, then
 * calls the model's register with it under a progress dialog. On success the whole task is
 * replaced with MainActivity. The phone number and verification code arrive as intent extras set
 * by launch.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.learning.android.R;
import com.learning.android.bean.User;
import com.learning.android.data.model.RegisterModel;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;

/**
 * 手机号注册页
 */
public class PasswordCreateActivity extends AbsPasswordActivity<RegisterModel> {

    @Override
    protected int getTitleRes() {
        return R.string.phone_register;
    }

    @Override
    protected void onNextStep() {
        String password = mPasswordInputView.getContent();
        // Accepts only non-empty passwords of at least 6 characters, so "abc12" is rejected and
        // "abc123" is submitted.
        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
            showProgressDialog(R.string.register_now_pls_wait);
            addSubscription(mViewModel.register(password)
                    .doOnTerminate(this::dismissProgressDialog)
                    .subscribe(this::onNext, this::onError));
        } else {
            d.a(R.string.invalid_password);
        }
    }

    void onNext(User user) {
        //注册成功, 跳转到首页
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so Back
        // from the home screen cannot return to the registration steps.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
    }

    public static void launch(Context context, String phoneNumber, String verifyCode) {
        Intent intent = new Intent(context, PasswordCreateActivity.class);
        intent.putExtra("phoneNum", phoneNumber);
        intent.putExtra("code", verifyCode);
        context.startActivity(intent);
    }
}
