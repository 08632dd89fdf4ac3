/*
 * Code-based login screen built on AbsVerifyCodeActivity. It supplies the title and button text,
 * and its onNext(phone, code) override sends both values to loginQuick. The result is handled as
 * in LoginPhoneActivity: a progress dialog, then MainActivity in a fresh task or an error message.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.learning.android.R;
import com.learning.android.bean.User;
import com.learning.android.data.model.LoginModel;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;

public class LoginQuickActivity extends AbsVerifyCodeActivity<LoginModel> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginQuickActivity.class));
    }

    @Override
    protected int getTitleRes() {
        return R.string.quick_login;
    }

    @Override
    protected int getButtonRes() {
        return R.string.login;
    }

    @Override
    protected void onNext(String phone, String code) {
        showProgressDialog(R.string.login_now_pls_wait);
        // this::onNext resolves to the one-argument onNext(User) overload, since the subscriber
        // takes one value; the dialog is dismissed on success or error.
        addSubscription(mViewModel.loginQuick(phone, code)
                .doOnTerminate(this::dismissProgressDialog)
                .subscribe(this::onNext, this::onError));
    }

    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
    }

    /**
     * Clearing the task removes this screen and any earlier login screens from the back stack
     * before finish().
     */
    final void onNext(User user) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
