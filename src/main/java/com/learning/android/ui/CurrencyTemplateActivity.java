/*
 * Lists the exercise categories for the "pid" passed by launch and opens one at once if it is
 * bought or free, or after a confirmed coin purchase otherwise. onCreate sets up the views and
 * then calls refresh, whose results go to onNext, onError and onComplete. onNext fills the adapter
 * and rebuilds the options picker from the view model's tag map and name list. A toolbar menu item
 * opens that picker, and a pick stores the tags and the menu title in the view model, redraws the
 * menu and loads the list again.
 */
package com.learning.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.a_2;
import com.learning.android.R;
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.ExercisesCategoryPage;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.LearningModel;
import com.learning.android.ui.adapter.TemplateAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.learning.android.utils.UIJumpUtil;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurrencyTemplateActivity extends BaseActivity<LearningModel> implements
        TemplateAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TemplateAdapter mAdapter;

    private a_2 mOptionsPickerView;

    private static final String KEY_PARAMS_PID = "pid";

    /**
     * The pid extra becomes the view model's cid in initView, so callers must supply it before the
     * first refresh runs.
     */
    public static void launch(Context context, String pid) {
        Intent intent = new Intent(context, CurrencyTemplateActivity.class);
        intent.putExtra(KEY_PARAMS_PID, pid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_learning_1);
        ButterKnife.bind(this);
        initView();
        // refresh runs after initView because onNext writes into mAdapter, which initView creates.
        refresh();
    }

    /**
     * pay with coin, then jump
     */
    private void coinPay(final ExercisesCategory category) {
        // doOnTerminate dismisses this dialog on both success and error, so no path leaves it
        // showing.
        showProgressDialog(R.string.buy_now_pls_wait);
        addSubscription(mViewModel.coinPay(category.getId())
                .doOnTerminate(this::dismissProgressDialog)
                .subscribe(t -> {
                            User user = LoginManager.getInstance().getLoginUser();
                            // The locally saved balance drops by the price so later checks in
                            // onItemClick see it, e.g. 100 coins buying a 30-coin category leaves
                            // 70.
                            user.setCoin(user.getCoin() - category.getCoin());
                            LoginManager.getInstance().saveLoginUser
                                    (user);
                            // Marking this object bought makes a later tap on it take the first
                            // branch of onItemClick, with no second purchase prompt.
                            category.setBought(1);
                            UIJumpUtil.jump(this, category);
                        },
                        e -> {
                            h.a(e);
                            d.a(e.getMessage());
                        }
                ));
    }

    /**
     * The first name in getNameList picks the first column's list, and with two or more tag
     * entries the second name picks the second column's list. For example, {"Grade": [A, B, C],
     * "Score": [x, y]} gives three first-column rows, each offering x and y.
     */
    private void initOptionsPickerView() {
        List<String> options1Items = null;
        List<List<String>> options2Items = null;
        Map<String, List<String>> tags = mViewModel.getTagMap();
        List<String> keys = mViewModel.getNameList();
        if (p.a(tags)) {
            if (tags.size() >= 2) {
                options1Items = tags.get(keys.get(0));
                options2Items = new ArrayList<>();
                List<String> scores = tags.get(keys.get(1));
                // every first-column entry offers the same second-column choices
                for (String s : options1Items) {
                    // The same list instance is added for each row, so option2 means the same
                    // entry whichever first-column row is chosen.
                    options2Items.add(scores);
                }
            } else {
                options1Items = tags.get(keys.get(0));
            }
        }

        mOptionsPickerView = new a_2
                .a_3(this, new a_2.b_2() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // The map is read again when the user picks, so the choice is matched against the
                // view model's tags as they are at that moment.
                Map<String, List<String>> tags = mViewModel.getTagMap();
                if (tags.size() >= 2) {
                    mViewModel.setTag1(tags.get(mViewModel.getNameList().get(0)).get(option1));
                    mViewModel.setTag2(tags.get(mViewModel.getNameList().get(1)).get(option2));
                } else {
                    mViewModel.setTag1(tags.get(mViewModel.getNameList().get(0)).get(option1));
                }
                // The menu title always follows the first-column pick, and invalidateOptionsMenu
                // makes onPrepareOptionsMenu show it before refresh reloads with the new tags.
                mViewModel.setMenuTitle(tags.get(mViewModel.getNameList().get(0)).get(option1));
                CurrencyTemplateActivity.this.invalidateOptionsMenu();
                refresh();
            }
        })
                .g(18)
                .h(getResources().getColor(R.color.themes_main))
                .a(0, 1)
                .d(Color.WHITE)
                .e(0xFFF2F2F2)
                .f(getResources().getColor(R.color.black_54))
                .b(getResources().getColor(R.color.themes_main))
                .a(getResources().getColor(R.color.themes_main))
                .i(getResources().getColor(R.color.themes_main))
                .a(true)
                .c(0x66000000)
                .a();
        // Linked columns are set only when both lists pass p.a, a single column when only the
        // first does, and no items when neither does.
        if (p.a(options1Items) && p.a(options2Items)) {
            mOptionsPickerView.a(options1Items, options2Items);
        } else if (p.a(options1Items)) {
            mOptionsPickerView.a(options1Items);
        }
    }

    private void initView() {
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_PID));
        setSupportActionBar(mToolbarLayout.getToolBar());
        setTitle("");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1)));
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TemplateAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    public void onClickRetry() {
        // Progress is shown and the list reloaded only when NetworkUtil.b passes; otherwise just
        // the network_error string is passed to d.a.
        if (NetworkUtil.b(this)) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @Override
    public void onItemClick(ExercisesCategory category) {
        // Bought is tested before price, so a paid category already bought never prompts, and a
        // 0-coin one opens without buying.
        if (category.getBought() == 1) {
            UIJumpUtil.jump(this, category);
        } else if (category.getCoin() == 0) {
            UIJumpUtil.jump(this, category);
        } else {
            com.subcontracting.core.b.b.a_2
                    .a(1)
                    .a(getString(R.string.tips))
                    .b(getString(R.string.buy_content, category.getCoin()))
                    .b(getString(R.string.dialog_cancel), ContextCompat.getColor(this, R.color
                            .black_54))
                    .c(getString(R.string.dialog_confirm), ContextCompat.getColor(this, R.color
                            .themes_main))
                    .a(new com.subcontracting.core.b.b.a_2.a_3() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    })
                    .b(new com.subcontracting.core.b.b.a_2.a_3() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // The balance is read from the saved login user when the user
                            // confirms, and an equal balance is enough: 30 coins buys a 30-coin
                            // category. A short balance goes to RechargeActivity instead.
                            if (LoginManager.getInstance().getLoginUser().getCoin() >=
                                    category.getCoin()) {
                                coinPay(category);
                            } else {
                                d.a(R.string.lack_of_balance);
                                RechargeActivity.launch(CurrencyTemplateActivity.this);
                            }
                            dialog.dismiss();
                        }
                    }).a();
        }
    }

    /**
     * Each page redraws the menu, rebuilds the picker and replaces the adapter's data rather than
     * appending to it.
     */
    final void onNext(ExercisesCategoryPage categoryPage) {
        invalidateOptionsMenu();
        initOptionsPickerView();
        mAdapter.setData(categoryPage.getList());
        mAdapter.notifyDataSetChanged();
        showContentView();
    }

    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    /**
     * The view is chosen by adapter count, so a load that completes with an empty list ends on the
     * empty view.
     */
    final void onComplete() {
        if (mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }

    private void refresh() {
            addSubscription(mViewModel.getExercisesCategories()
                    .subscribe(this::onNext, this::onError, this::onComplete));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A non-empty title is shown in 【 】 brackets, e.g. "Grade 3" becomes 【Grade 3】; with no
        // title the item is hidden.
        if (!TextUtils.isEmpty(mViewModel.getMenuTitle())) {
            menu.findItem(R.id.action_register).setTitle("\u3010" + mViewModel.getMenuTitle() +
                    "\u3011");
        } else {
            menu.findItem(R.id.action_register).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_register:
                // The picker is built only in onNext, so a tap before the first page arrives does
                // nothing.
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.e();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return true;
    }
}
