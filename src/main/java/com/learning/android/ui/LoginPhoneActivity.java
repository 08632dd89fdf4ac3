/*
 * Phone-and-password login screen. onCreate inflates the layout, binds the views with ButterKnife
 * and sets up the two input fields, and onClick sends each tapped view to registration, password
 * reset, code login or login(). login() checks the input, shows a progress dialog and subscribes
 * to the view model's login stream. Success opens MainActivity in a cleared task and failure goes
 * to onError; the dialog is closed in both cases.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.User;
import com.learning.android.data.model.LoginModel;
import com.learning.android.ui.view.LoginInputLayout;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;

public class LoginPhoneActivity extends BaseActivity<LoginModel> {

    @BindView(R.id.vw_account)
    LoginInputLayout mAccountInputView;
    @BindView(R.id.vw_password)
    LoginInputLayout mPasswordInputView;

    private void initView() {
        mToolbarLayout.setTitle(R.string.phone_login);
        mAccountInputView.setDrawableLeft(R.drawable.icon_login_account);
        mAccountInputView.setTextHint(R.string.input_phone_num);
        mAccountInputView.setInputType(InputType.TYPE_CLASS_PHONE);
        mPasswordInputView.setDrawableLeft(R.drawable.icon_login_password);
        mPasswordInputView.setTextHint(R.string.input_password);
        // Password variation flags only take effect together with a class, so TYPE_CLASS_TEXT is
        // ORed in to get a masked text field.
        mPasswordInputView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginPhoneActivity.class));
    }

    private void login() {
        String account = mAccountInputView.getContent();
        String password = mPasswordInputView.getContent();
        // Rejects the input when p.a(account) is false or the password is null or empty; returning
        // here means no dialog is shown and no request is made.
        if (!p.a(account) || TextUtils.isEmpty(password)) {
            d.a(R.string.pls_input_valid_account);
            return;
        }
        showProgressDialog(R.string.login_now_pls_wait);
        // doOnTerminate runs on both completion and error, so the progress dialog is dismissed
        // whichever of onNext or onError is reached.
        addSubscription(mViewModel.login(account, password)
                .doOnTerminate(this::dismissProgressDialog)
                .subscribe(this::onNext, this::onError));
    }

    /**
     * Hands the throwable to h.a and its message to d.a; the message is passed as is, without a
     * null check.
     */
    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
    }

    final void onNext(User user) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK wipes the existing task, so Back from MainActivity
        // cannot return to any login screen; finish() also closes this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean isNavigationEnable() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }


    /**
     * These ids must match the four views wired in LoginPhoneActivity_ViewBinding; an id not
     * listed in the switch does nothing.
     */
    @OnClick({R.id.tv_register, R.id.tv_login, R.id.tv_forget_password, R.id.tv_login_quick})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                RegisterActivity.launch(this);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_password:
                PasswordRestStep1Activity.launch(this);
                break;
            case R.id.tv_login_quick:
                LoginQuickActivity.launch(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_phone);
        // Binding has to follow setContentView so the views exist, and precede initView, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }
}
