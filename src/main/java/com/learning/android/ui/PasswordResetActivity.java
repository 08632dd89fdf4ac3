/*
 * Final step of password reset, mirroring registration: a password of at least 6 characters is
 * sent through the model's passwordRest while a progress dialog covers the call. Success sends the
 * user to the phone login screen.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.learning.android.R;
import com.learning.android.data.model.RegisterModel;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;

public class PasswordResetActivity extends AbsPasswordActivity<RegisterModel> {
    @Override
    protected int getTitleRes() {
        return R.string.password_reset;
    }

    @Override
    protected void onNextStep() {
        String password = mPasswordInputView.getContent();
        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
            showProgressDialog(R.string.resetting_now);
            // doOnTerminate closes the dialog whether the request completes or fails.
            addSubscription(mViewModel.passwordRest(password)
                    .doOnTerminate(this::dismissProgressDialog)
                    .subscribe(this::onNext, this::onError));
        } else {
            d.a(R.string.invalid_password);
        }
    }

    void onNext(String s) {
        //成功重置密码后，跳转到登录页
        Intent intent = new Intent(this, LoginPhoneActivity.class);
        // Clearing the task removes the reset screens, so the user starts fresh from login with
        // the new password.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
    }

    /**
     * Uses the same extra keys, "phoneNum" and "code", as the registration screen's launch.
     */
    public static void launch(Context context, String phoneNumber, String verifyCode) {
        Intent intent = new Intent(context, PasswordResetActivity.class);
        intent.putExtra("phoneNum", phoneNumber);
        intent.putExtra("code", verifyCode);
        context.startActivity(intent);
    }
}
