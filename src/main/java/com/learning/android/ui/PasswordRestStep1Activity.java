/*
 * First step of password reset: the inherited verify-code screen collects a phone number and code,
 * and onNext hands both to PasswordResetActivity.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.learning.android.R;
import com.learning.android.data.model.VerifyCodeModel;

public class PasswordRestStep1Activity extends AbsVerifyCodeActivity<VerifyCodeModel> {
    @Override
    protected int getTitleRes() {
        return R.string.password_reset;
    }

    @Override
    protected int getButtonRes() {
        return R.string.next_step;
    }

    /**
     * This screen does not finish itself; it stays in the back stack until a successful reset
     * clears the task.
     */
    @Override
    protected void onNext(String phoneNumber, String verifyCode) {
        PasswordResetActivity.launch(this, phoneNumber, verifyCode);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PasswordRestStep1Activity.class);
        context.startActivity(intent);
    }
}
