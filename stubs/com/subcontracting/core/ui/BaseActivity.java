// Stand-in for the in-house SDK's base activity (outside code that can't be had).
package com.subcontracting.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.subcontracting.core.b.b.a_2;
import com.subcontracting.core.ui.widget.StateLayout;
import com.subcontracting.core.ui.widget.ToolbarLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Creates the model M (first type argument found up the generic superclass chain), wraps the
 * layout given to setContentView(int) with a toolbar and progress/empty/error views, and ends
 * the added subscriptions in onDestroy.
 */
public abstract class BaseActivity<M> extends AppCompatActivity {

    private static WeakReference<Activity> sCurrent = new WeakReference<>(null);

    protected M mViewModel;
    protected ToolbarLayout mToolbarLayout;
    protected Dialog mProgressDialog;

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private StateLayout mStateLayout;

    /** The activity created or resumed last (used by dialogs built without a context). */
    public static Activity currentActivity() {
        return sCurrent.get();
    }

    /** New instance of the first concrete type argument between cls and base, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T createModel(Class<?> cls, Class<?> base) {
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    try {
                        return (T) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("cannot create model " + arg, e);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (mViewModel == null) mViewModel = createModel(getClass(), BaseActivity.class);
        super.onCreate(savedInstanceState);
        sCurrent = new WeakReference<>(this);
        mToolbarLayout = new ToolbarLayout(this, isNavigationEnable(), this::onToolbarLeftClick, item -> {
            onToolbarMenuItemClick(item);
            return true;
        });
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(getStatusBarColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        sCurrent = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        mSubscriptions.unsubscribe();
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        if (sCurrent.get() == this) sCurrent.clear();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (!isToolbarEnable() && !hasBaseLayout()) {
            super.setContentView(layoutResID);
            return;
        }
        setContentView(getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false));
    }

    @Override
    public void setContentView(View content) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View toolbar = mToolbarLayout.getToolBar();
        if (toolbar.getParent() != null) ((ViewGroup) toolbar.getParent()).removeView(toolbar);
        if (isToolbarEnable()) root.addView(toolbar);
        View body = content;
        if (hasBaseLayout()) body = mStateLayout = new StateLayout(this, content, getProgressBg(), this::onClickRetry);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    protected void addSubscription(Subscription s) {
        if (s != null) mSubscriptions.add(s);
    }

    protected void showProgressDialog(int msgRes) {
        dismissProgressDialog();
        mProgressDialog = a_2.a(2).a(this).c(getString(msgRes)).b(false).a(false).a();
    }

    /** Dismisses mProgressDialog if shown; safe from any thread. */
    protected void dismissProgressDialog() {
        runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        });
    }

    public void showProgressView() {
        show(StateLayout.PROGRESS);
    }

    public void showContentView() {
        show(StateLayout.CONTENT);
    }

    public void showEmptyView() {
        show(StateLayout.EMPTY);
    }

    public void showErrorView() {
        show(StateLayout.ERROR);
    }

    private void show(int state) {
        if (mStateLayout != null) mStateLayout.show(state);
    }

    protected boolean hasBaseLayout() {
        return false;
    }

    protected int getProgressBg() {
        return 0;
    }

    public void onClickRetry() {
    }

    protected boolean isToolbarEnable() {
        return true;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isNavigationEnable() {
        return true;
    }

    public int getStatusBarColor() {
        return Build.VERSION.SDK_INT >= 21 ? getWindow().getStatusBarColor() : 0;
    }

    public void onToolbarMenuItemClick(MenuItem item) {
    }

    public void onToolbarLeftClick(View v) {
        onBackPressed();
    }
}
