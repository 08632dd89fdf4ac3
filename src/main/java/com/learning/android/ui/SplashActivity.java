/*
 * Shows the splash image and, after a wait, hands one of three routes to mHandler: the main page
 * when the login is valid, the guide on first use, otherwise phone login. initialize records the
 * start time that jump uses, so onCreate must call it first. Each route launches its screen and
 * then finishes this one.
 */
package com.learning.android.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.data.manager.LoginManager;
import com.subcontracting.core.b.a.a_2;
import com.subcontracting.core.ui.BaseActivity;

public class SplashActivity extends BaseActivity {
    /**
     * Target splash time in milliseconds, counted from the timestamp taken in initialize.
     */
    private static final long MS_DURATION = 3000;

    @BindView(R.id.splash_image)
    View mSplashView;

    private a_2 mHandler;
    /**
     * Wall-clock start time; jump subtracts it from the current time to get the part of
     * MS_DURATION already used.
     */
    private long mExecuteTime;

    private void initialize() {
        mHandler = new a_2();
        mExecuteTime = System.currentTimeMillis();
        mSplashView.setBackgroundResource(R.drawable.splash_bg);
    }

    private boolean isLoginValid() {
        return LoginManager.getInstance().isLoginValidate();
    }

    // Keeps the splash visible for at least MS_DURATION before moving on.
    private void jump() {
        // Remaining wait: 1200 ms elapsed gives 3000 - 1200 = 1800; 3500 ms elapsed gives -500.
        long millis = MS_DURATION - (System.currentTimeMillis() - mExecuteTime);
        // A negative remainder is clamped to zero rather than passed to mHandler.
        if (millis < 0L) {
            millis = 0L;
        }
        // A valid login wins over first use; phone login follows only when both checks are false.
        if (isLoginValid()) {
            mHandler.a(() -> toMainPage(), millis);
        } else if (LoginManager.getInstance().isFirstUse()) {
            mHandler.a(() -> toGuide(), millis);
        } else {
            mHandler.a(() -> toLogin(), millis);
        }
    }

    private void toGuide() {
        GuideActivity.launch(this);
        finish();
    }

    private void toLogin() {
        LoginPhoneActivity.launch(this);
        finish();
    }

    private void toMainPage() {
        MainActivity.launch(this);
        finish();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        ButterKnife.bind(this);
        initialize();
        jump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed during the wait moves on no more.
        mHandler.removeCallbacksAndMessages(null);
    }

    // The back key is swallowed while the splash is shown.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super.onKeyDown is never reached; all other keys defer to it.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
