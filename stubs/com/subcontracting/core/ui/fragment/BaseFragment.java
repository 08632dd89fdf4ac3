// Stand-in for the in-house SDK's base fragment (outside code that can't be had).
package com.subcontracting.core.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.subcontracting.core.b.b.a_2;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.StateLayout;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Creates the model M in onCreate (as BaseActivity does), wraps the view from createView in
 * progress/empty/error views when hasBaseLayout(), calls initView(content) once the view exists
 * and ends the added subscriptions in onDestroy; a fragment instance shown again adds new ones.
 */
public abstract class BaseFragment<M> extends Fragment {

    protected M mViewModel;

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private StateLayout mStateLayout;
    private View mContentView;
    private Dialog mProgressDialog;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View contentView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (mViewModel == null) mViewModel = BaseActivity.createModel(getClass(), BaseFragment.class);
        super.onCreate(savedInstanceState);
        // A fragment that sets its own toolbar as the action bar gets its options menu there.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = createView(inflater, container, savedInstanceState);
        mStateLayout = null;
        if (!hasBaseLayout()) return mContentView;
        return mStateLayout = new StateLayout(getContext(), mContentView, getProgressBg(), this::onClickRetry);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(mContentView);
    }

    @Override
    public void onDestroy() {
        mSubscriptions.clear();
        dismissProgressDialog();
        super.onDestroy();
    }

    protected void addSubscription(Subscription s) {
        if (s != null) mSubscriptions.add(s);
    }

    protected void showProgressDialog(int msgRes) {
        dismissProgressDialog();
        mProgressDialog = a_2.a(2).a(getActivity()).c(getString(msgRes)).b(false).a(false).a();
    }

    /** Dismisses the progress dialog if shown; safe from any thread. */
    protected void dismissProgressDialog() {
        Runnable r = () -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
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
}
