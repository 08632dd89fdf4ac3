/*
 * Base screen for entering a phone number and a verification code requested through the view
 * model. Subclasses supply the title, the button text and onNext. Tapping the verify view checks
 * the number with p.a, shows a progress dialog and requests a code. On success it starts a
 * 60-second countdown that disables that view and shows the seconds left, and onFinish restores
 * it. The next-step button checks the number and that the code is non-empty before passing both to
 * onNext.
 */
package com.learning.android.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.data.model.VerifyCodeModel;
import com.learning.android.ui.view.LoginInputLayout;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;

/**
 * 手机号加验证码界面的抽象基类
 */

public abstract class AbsVerifyCodeActivity<ViewModel extends VerifyCodeModel> extends BaseActivity<ViewModel> {
    @BindView(R.id.vw_account) LoginInputLayout mAccountInputView;
    @BindView(R.id.vw_verify_code) LoginInputLayout mVerifyInputView;
    @BindView(R.id.tv_verify) TextView mVerifyTv;
    @BindView(R.id.tv_next_step) TextView mNextStepTv;

    /**
     * Created in initView and cancelled in onDestroy; the same instance is restarted after each
     * successful request.
     */
    private Timer mTimer;

    /**
     * An inner class, so its callbacks can reach mVerifyTv.
     */
    public class Timer extends CountDownTimer {
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Makes the view clickable again and restores the blue background and the send label.
         */
        @Override public void onFinish() {
            mVerifyTv.setClickable(true);
            mVerifyTv.setBackgroundResource(R.drawable.shape_rec_blue_4dp);
            mVerifyTv.setText(R.string.send_verify_code);
        }

        @Override public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division; for example, 59400 ms shows 59.
            mVerifyTv.setText(millisUntilFinished / 1000 + "");
            h.b(mVerifyTv.getText().toString());
        }
    }

    protected abstract int getTitleRes();

    protected abstract int getButtonRes();


    protected abstract void onNext(String account, String verifyCode);

    /**
     * Views are bound before initView because it uses the bound fields.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verify);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbarLayout.setTitle(getTitleRes());
        mNextStepTv.setText(getButtonRes());
        // 60000 ms in total with 1000 ms ticks, which matches the "60" set in downTimeStart.
        mTimer = new Timer(60000, 1000);

        mAccountInputView.setDrawableLeft(R.drawable.icon_login_account);
        mAccountInputView.setTextHint(R.string.input_phone_num);
        //选择电话号码输入法
        mAccountInputView.setInputType(InputType.TYPE_CLASS_PHONE);

        mVerifyInputView.setDrawableLeft(R.drawable.icon_verify);
        mVerifyInputView.setTextHint(R.string.input_verify_code);

        mVerifyTv.setOnClickListener(view -> getVerifyCode());

        // Checks run in order and stop at the first failure, showing its message; the code is only
        // checked for being empty.
        mNextStepTv.setOnClickListener(view -> {
            String phoneNum = mAccountInputView.getContent();
            if (!p.a(phoneNum)) {
                d.a(R.string.invalid_phone);
                return;
            }

            String verifyCode = mVerifyInputView.getContent();
            if (TextUtils.isEmpty(verifyCode)) {
                d.a(R.string.invalid_verify_code);
                return;
            }

            onNext(phoneNum, verifyCode);
        });
    }

    /**
     * Runs only after the request succeeds. Setting "60" here shows a full count until the first
     * tick replaces it.
     */
    private void downTimeStart() {
        mTimer.start();
        d.a(R.string.verify_code_send_success);
        mVerifyTv.setClickable(false);
        mVerifyTv.setBackgroundResource(R.drawable.btn_gray_unclickable);
        mVerifyTv.setText("60");
    }

    private void getVerifyCode() {
        String phoneNum = mAccountInputView.getContent();
        if (!p.a(phoneNum)) {
            d.a(R.string.invalid_phone);
            return;
        }
        showProgressDialog(R.string.get_verify_code_now);
        // doOnTerminate closes the progress dialog on both success and error.
        addSubscription(mViewModel.getPhoneVerifyCode(phoneNum)
                .doOnTerminate(() -> dismissProgressDialog())
                .subscribe(s -> downTimeStart(),
                        throwable -> onError(throwable)
                ));
    }

    private void onError(Throwable throwable) {
        h.a(throwable);
        d.a(throwable.getMessage());
    }


    @Override protected void onDestroy() {
        // Cancelled before super so no later tick touches the views; the null check covers a
        // destroy before initView assigned the timer.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }
}
