/*
 * Screen for entering a new password after earlier steps have supplied a phone number and
 * verification code through intent extras. onCreate sets the layout, binds views and calls
 * initView, which configures the field and copies both extras into the view model. Tapping next
 * step hands control to the subclass's onNextStep.
 */
package com.learning.android.ui;

import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.data.model.RegisterModel;
import com.learning.android.ui.view.LoginInputLayout;
import com.subcontracting.core.ui.BaseActivity;

public abstract class AbsPasswordActivity<ViewModel extends RegisterModel> extends BaseActivity<ViewModel> {
    @BindView(R.id.vw_password)
    LoginInputLayout mPasswordInputView;
    /**
     * Callers must put the extras under these keys; a missing extra passes null to the view model.
     */
    protected static final String KEY_PHONE = "phoneNum";
    protected static final String KEY_VERIFY_CODE = "code";

    private void initView() {
        mToolbarLayout.setTitle(getTitleRes());
        // Masked text input, capped at 16 characters below.
        mPasswordInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordInputView.setTextHint(R.string.input_new_password);
        mPasswordInputView.setMaxLength(16);
        mViewModel.setPhoneNum(getIntent().getStringExtra(KEY_PHONE));
        mViewModel.setCode(getIntent().getStringExtra(KEY_VERIFY_CODE));
    }


    /**
     * 获取标题
     */
    protected abstract int getTitleRes();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_next_step);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 填写完密码
     */
    protected abstract void onNextStep();

    /**
     * Wired by AbsPasswordActivity_ViewBinding, which calls this through a debouncing listener.
     */
    @OnClick(R.id.tv_next_step)
    public void onRegister() {
        onNextStep();
    }
}
