/*
 * Runs the coin recharge screen. It shows the cached login user's balance and loads recharge
 * options from RechargeModel into a grid, and a tap on a grid item stores that item as the model's
 * current selection. The recharge button creates an order, passes the order string to the model's
 * pay step, and on success adds the coins to the cached user. Each Rx subscription is registered
 * through addSubscription, and failures either show the error view (loading) or go to onError
 * (ordering and paying).
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.OrderInfo;
import com.learning.android.bean.Recharge;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.RechargeModel;
import com.learning.android.ui.view.RechargeGridLayout;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.AbsGridLayout;

import java.util.List;

public class RechargeActivity extends BaseActivity<RechargeModel> {

    @BindView(R.id.recharge_grid)
    RechargeGridLayout mRechargeGridLayout;
    @BindView(R.id.tv_coin)
    TextView mCoinTv;

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recharge);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.gold_recharge);
        mToolbarLayout.a(R.menu.menu_recharge_history);
        // The balance comes from the user cached in LoginManager, not from the recharge list
        // request.
        mCoinTv.setText(String.valueOf
                (LoginManager.getInstance().getLoginUser().getCoin()));
        mRechargeGridLayout.setClickListener(new AbsGridLayout.a_2<Recharge>() {
            @Override
            public void onImageClick(int position, View v, Recharge data) {
                mViewModel.setCurrentSelectedRecharge(data);
            }
        });
        getRechargeList();
    }

    private void getRechargeList() {
        // Any error while loading the list replaces the content with the error view instead of a
        // message.
        addSubscription(mViewModel.getRechargeList()
                .subscribe(this::onNext, e->showErrorView()));
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_history:
                RechargeHistoryActivity.launch(this);
                break;
        }
    }

    @OnClick(R.id.tv_recharge)
    public void recharge() {
        showProgressDialog(R.string.create_order_now);
        // doOnTerminate hides the progress dialog after both success and failure of order
        // creation, so it is already gone while the pay step runs.
        addSubscription(mViewModel.createOrder().doOnTerminate(()->dismissProgressDialog())
                .subscribe(this::onCreateOrderNext, this::onError));
    }

    final void onNext(List<Recharge> rechargeList) {
        // When p.a accepts the list, the first option is marked selected and stored in the model,
        // so the grid highlight and the model's selection agree before any tap; otherwise the
        // error view is shown.
        if (p.a(rechargeList)) {
            rechargeList.get(0).setSelected(true);
            mViewModel.setCurrentSelectedRecharge(rechargeList.get(0));
            mRechargeGridLayout.setData(rechargeList);
            showContentView();
        } else {
            showErrorView();
        }
    }

    final void onCreateOrderNext(OrderInfo info) {
        // The activity is passed to pay along with the order string; pay errors go to the same
        // onError as order errors.
        addSubscription(mViewModel.pay(info.getOrder_str(), this)
                .subscribe(this::onPayNext, e -> onError(e)));
    }

    // Adds the purchased coins plus bonus to the cached user's balance
    final void onPayNext(Recharge recharge) {
        User user = LoginManager.getInstance().getLoginUser();
        // For example, a balance of 100 with a 50-coin option and 10 added gives 160.
        int total = user.getCoin() + recharge.getCoin() + recharge.getAdded();
        mCoinTv.setText(String.valueOf(total));
        // Saving the updated user means later reads through LoginManager see the new balance.
        user.setCoin(total);
        LoginManager.getInstance().saveLoginUser(user);
    }

    final void onError(Throwable e) {
        d.a(e.getMessage());
    }
}
