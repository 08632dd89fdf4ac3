/*
 * Shows a list of exercise categories loaded through the view model and lets the user filter it
 * with a one- or two-level tag picker opened from the toolbar menu. Loading starts in initView
 * when a stored tutor_id value is present, and again whenever a tutor_id event arrives, a picker
 * choice is made or a retry succeeds. Each refresh goes through the view model and ends in onNext,
 * onError or onComplete. onNext rebuilds the picker, so the menu action does nothing until one
 * load has succeeded. Tapping a category opens it directly if it is owned or free; otherwise a
 * confirm dialog leads to a coin purchase that updates the logged-in user's balance.
 */
package com.learning.android.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.a_2;
import com.learning.android.R;
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.ExercisesCategoryPage;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.LearningModel;
import com.learning.android.ui.RechargeActivity;
import com.learning.android.ui.adapter.TemplateAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.learning.android.ui.widget.EmptyRecyclerView;
import com.learning.android.utils.UIJumpUtil;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.subcontracting.core.ui.widget.SwipeRefresh;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TutorFragment extends BaseFragment<LearningModel> implements TemplateAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.toolBar)
    Toolbar mToolbar;
    @BindView(R.id.iv_empty)
    ImageView mEmptyView;

    private TemplateAdapter mAdapter;
    /**
     * Stays null until the first onNext and is replaced on every later onNext, so it always
     * reflects the tag map of the latest load.
     */
    private a_2 mOptionsPickerView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_tutor, container, false);
    }

    @Override
    public void initView(View view) {
        // Must run first, since every following line reads the bound view fields.
        ButterKnife.bind(this, view);
        mTitleTv.setText(R.string.interest);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        activity.setTitle("");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0,
                0, (int) k.a(1.0F)));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setEmptyView(mEmptyView);

        mAdapter = new TemplateAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // With pull-to-refresh disabled, a reload comes only from a tutor_id event, a picker
        // choice or a retry.
        mSwipeRefreshLayout.setMode(SwipeRefresh.Mode.DISABLED);

        // Registered before the stored id is read, so a later change of tutor_id also reloads the
        // list.
        registerEvent();

        String cid = l.a("tutor_id");
        // With no stored id, nothing loads here and the list shows its empty view until an event
        // supplies one.
        if (!TextUtils.isEmpty(cid)) {
            mViewModel.setCid(cid);
            refresh();
        }
    }

    @Override
    public void onClickRetry() {
        // A retry reloads only when NetworkUtil.b passes; otherwise network_error is passed to d.a
        // and the error view stays.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's own menu inflater, not the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.menu_category, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_register:
                // A tap before any successful load finds no picker and does nothing.
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.e();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (!TextUtils.isEmpty(mViewModel.getMenuTitle())) {
            // The item appears only once a picker choice has set a menu title, shown in brackets,
            // e.g. "Math" becomes "【Math】".
            menu.findItem(R.id.action_register).setTitle("【" + mViewModel.getMenuTitle() + "】");
            menu.findItem(R.id.action_register).setVisible(true);
        } else {
            menu.findItem(R.id.action_register).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onItemClick(ExercisesCategory data) {
        // An item marked bought or costing zero coins opens at once; for example, an unbought item
        // costing 5 coins shows the purchase dialog instead.
        if (data.getBought() == 1) {
            UIJumpUtil.jump(getContext(), data);
        } else {
            if (data.getCoin() == 0) {
                UIJumpUtil.jump(getContext(), data);
            } else {
                com.subcontracting.core.b.b.a_2.a(1).a(getString(R.string.tips)).b(getString(R.string.buy_content, data.getCoin())).b(getString(R.string.dialog_cancel)
                        , ContextCompat.getColor(getContext(), R.color.black_54))
                        .c(getString(R.string.dialog_confirm), ContextCompat.getColor(getContext(), R.color.themes_main))
                        .a(new com.subcontracting.core.b.b.a_2.a_3() {
                            @Override
                            public void onClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }
                        }).b(new com.subcontracting.core.b.b.a_2.a_3() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        // With a balance of 10 and a price of 5 the purchase proceeds; with a
                        // balance of 3 the user is sent to recharge. The dialog closes in both
                        // cases.
                        if (LoginManager.getInstance().getLoginUser().getCoin() >= data.getCoin()) {
                            coinPay(data);
                        } else {
                            d.a(R.string.lack_of_balance);
                            RechargeActivity.launch(getContext());
                        }
                        dialog.dismiss();
                    }
                }).a();
            }
        }
    }

    private void coinPay(ExercisesCategory data) {
        showProgressDialog(R.string.buy_now_pls_wait);
        // doOnTerminate closes the progress dialog on both success and error.
        addSubscription(mViewModel.coinPay(data.getId()).doOnTerminate(this::dismissProgressDialog)
                .subscribe(result -> {
                    User user = LoginManager.getInstance().getLoginUser();
                    // The balance is reduced only after the server call succeeds and is saved, so
                    // the check in the dialog sees the new amount on the next purchase.
                    user.setCoin(user.getCoin() - data.getCoin());
                    LoginManager.getInstance().saveLoginUser(user);

                    // Marking this object as bought lets a later tap on it skip the dialog.
                    data.setBought(1);
                    UIJumpUtil.jump(getContext(), data);
                }, throwable -> {
                    // On failure the balance and bought flag stay unchanged.
                    h.a(throwable);
                    d.a(throwable.getMessage());
                }));

    }

    private void initOptionsPickerView() {
        Map<String, List<String>> tagMap = mViewModel.getTagMap();
        List<String> nameList = mViewModel.getNameList();
        List<String> optionsItem = null;
        List<List<String>> options2Items = null;
        if (p.a(tagMap)) {
            // Only the first two entries of the name list are used; any further tags are ignored.
            if (tagMap.size() >= 2) {
                optionsItem = tagMap.get(nameList.get(0));
                // With 3 first-level options, this list ends up holding 3 references to the same
                // second-level list.
                options2Items = new ArrayList<>();
                List<String> secondItems = tagMap.get(nameList.get(1));
                // every first-level option offers the same second-level list
                for (String item : optionsItem) {
                    options2Items.add(secondItems);
                }
            } else {
                // A single tag gives a one-level picker.
                optionsItem = tagMap.get(nameList.get(0));
            }
        }
        mOptionsPickerView = new a_2.a_3(getContext(), new a_2.b_2() {
            // The tag map is read again at selection time rather than captured from the build
            // step.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Map<String, List<String>> tagMap = mViewModel.getTagMap();
                if (tagMap.size() >= 2) {
                    // The second index is used only when two tag levels exist.
                    mViewModel.setTag1(tagMap.get(mViewModel.getNameList().get(0)).get(options1));
                    mViewModel.setTag2(tagMap.get(mViewModel.getNameList().get(1)).get(option2));
                } else {
                    mViewModel.setTag1(tagMap.get(mViewModel.getNameList().get(0)).get(options1));
                }
                // The menu title always shows the first-level choice, even when a second tag is
                // also set.
                mViewModel.setMenuTitle(tagMap.get(mViewModel.getNameList().get(0)).get(options1));
                // Invalidating makes onPrepareOptionsMenu show the new title before the list
                // reloads with the chosen tags.
                getActivity().invalidateOptionsMenu();
                refresh();
            }
        }).g(18)
                .h(this.getResources().getColor(R.color.themes_main))
                .a(0, 1)
                .d(Color.WHITE)
                .e(0xfff2f2f2)
                .f(getResources().getColor(R.color.black_54))
                .b(getResources().getColor(R.color.themes_main))
                .a(getResources().getColor(R.color.themes_main))
                .i(getResources().getColor(R.color.themes_main))
                .a(true)
                .c(0x66000000)
                .a();

        // If neither list passes p.a, the picker is built with no items.
        if (p.a(optionsItem) && p.a(options2Items)) {
            mOptionsPickerView.a(optionsItem, options2Items);
        } else if (p.a(optionsItem)) {
            mOptionsPickerView.a(optionsItem);
        }
    }

    void onComplete() {
        showContentView();
    }

    /**
     * The error view shown here is what onClickRetry responds to.
     */
    void onError(Throwable throwable) {
        h.a(throwable);
        d.a(throwable.getMessage());
        showErrorView();
    }

    void onNext(ExercisesCategoryPage data) {
        // The menu is refreshed and the picker rebuilt before the adapter gets the new page, so
        // the filter always matches the loaded tags.
        getActivity().invalidateOptionsMenu();
        initOptionsPickerView();
        mAdapter.setData(data.getList());
        mAdapter.notifyDataSetChanged();
        showContentView();
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    /**
     * Each call adds a new subscription; earlier ones are not cancelled here.
     */
    private void refresh() {
        addSubscription(mViewModel.getExercisesCategories()
                .subscribe(this::onNext, this::onError, this::onComplete));
    }

    private void registerEvent() {
        // Each String delivered under the key tutor_id becomes the new category id and triggers a
        // reload.
        m.a(this, "tutor_id", String.class)
                .subscribe(s -> {
                    mViewModel.setCid(s);
                    refresh();
                });
    }
}
