/*
 * Settings screen whose rows open related screens, clear caches, check for updates and log out.
 * initView gives the five MasterItemView rows their titles and registers the activity as their
 * listener, so every row click arrives in onMasterItemClick and is dispatched by view id. Cache
 * clearing wraps clearCacheInBackground in an Observable, shows a progress dialog and handles the
 * outcome on the main thread. Logout is wired separately through the item_logout click and
 * replaces the task with LoginPhoneActivity.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.data.manager.LoginManager;
import com.subcontracting.core.BaseApplication;
import com.subcontracting.core.a.d.b_2;
import com.subcontracting.core.b.b.a_2;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.b.f;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.MasterItemView;
import com.tiny.loader.TinyImageLoader;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseActivity implements MasterItemView.a_2 {
    @BindView(R.id.item_clear_cache)
    MasterItemView mClearCacheItemView;
    @BindView(R.id.item_check_update)
    MasterItemView mCheckUpdateItemView;
    @BindView(R.id.item_feed_back)
    MasterItemView mFeedbackItemView;
    @BindView(R.id.item_about_us)
    MasterItemView mAboutItemView;

    @BindView(R.id.item_reset_password)
    MasterItemView mResetPasswordView;

    private void initView() {
        mToolbarLayout.setTitle(R.string.settings);
        mClearCacheItemView.setLeftTitle(R.string.clear_cache);
        mFeedbackItemView.setLeftTitle(R.string.feed_back);
        mFeedbackItemView.setLineVisible(View.GONE);
        mResetPasswordView.setLeftTitle(R.string.reset_password);
        mCheckUpdateItemView.setLeftTitle(R.string.check_update);
        mAboutItemView.setLeftTitle(R.string.about_us);
        mAboutItemView.setLineVisible(View.GONE);

        // All five rows share this listener, and onMasterItemClick tells them apart by id, so a
        // new row needs both a registration here and a case there.
        mClearCacheItemView.setOnMasterItemClickListener(this);
        mFeedbackItemView.setOnMasterItemClickListener(this);
        mCheckUpdateItemView.setOnMasterItemClickListener(this);
        mAboutItemView.setOnMasterItemClickListener(this);
        mResetPasswordView.setOnMasterItemClickListener(this);
    }

    private void clearCache() {
        // create defers the work: clearCacheInBackground runs only once subscribe is called below,
        // and then on the io scheduler.
        final Observable<String> observable = Observable.create(subscriber -> clearCacheInBackground(subscriber));
        // Kept in the inherited mProgressDialog field so that dismissProgressDialog, on completion
        // or error, can close it.
        mProgressDialog = a_2.a(2)
                .c(c.a(R.string.clear_ing))
                .a();
        // The work runs on the io scheduler, and results are handled on the main thread. The 1000
        // ms delay keeps the progress dialog visible for about a second even when clearing
        // finishes at once. The dialog is dismissed when clearing completes or fails.
        observable.subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d::a, e -> {
                    // The error path closes the dialog first and then reports through
                    // onClearCacheError. Success values go to d::a, and completion only closes the
                    // dialog.
                    dismissProgressDialog();
                    onClearCacheError(e);
                }, this::dismissProgressDialog);
    }

    /**
     * Runs the two clears in order, then emits one value built by c.a from the success resource
     * and completes. If either step throws, it prints the stack trace and signals onError. If the
     * first step throws, the disk cache of TinyImageLoader is not cleared.
     */
    static void clearCacheInBackground(Subscriber subscriber) {
        try {
            com.subcontracting.core.a.a.a_2.a(BaseApplication.gContext).a();
            TinyImageLoader.clearDiskCache();
            subscriber.onNext(c.a(R.string.clear_cache_success));
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    static void onClearCacheError(Throwable throwable) {
        // The throwable is not inspected; only the fixed clear_cache_error resource is passed to
        // d.a.
        d.a(R.string.clear_cache_error);
    }

    /**
     * 启动 SettingsActivity
     *
     * @param context 输入参数
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settings);
        // Views must be bound before initView, which uses every bound row.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.item_logout)
    public void onLogout() {
        // LoginManager logs out and com.subcontracting.core.a.b.a_2.a runs before the login screen
        // is started.
        LoginManager.getInstance().logout();
        com.subcontracting.core.a.b.a_2.a();
        Intent intent = new Intent(this, LoginPhoneActivity.class);
        // setFlags replaces any existing flags, and addFlags then adds CLEAR_TASK. Together,
        // NEW_TASK and CLEAR_TASK clear the current task, this activity included, and make
        // LoginPhoneActivity its new root, so Back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onMasterItemClick(View view) {
        // f.a(view, 500) is called for every row click before dispatch, whatever the id.
        f.a(view, 500);
        // Each of the five ids registered in initView has a case; any other id does nothing.
        switch (view.getId()) {
            case R.id.item_clear_cache:
                clearCache();
                break;
            case R.id.item_reset_password:
                PasswordRestStep1Activity.launch(this);
                break;
            case R.id.item_feed_back:
                FeedbackActivity.launch(this);
                break;
            case R.id.item_check_update:
                b_2.a().a(true, 16, true);
                break;
            case R.id.item_about_us:
                AboutUsActivity.launch(this);
                break;
        }
    }
}
