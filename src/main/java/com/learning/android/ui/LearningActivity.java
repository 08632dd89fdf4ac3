/*
 * Shows the learning home screen: progress on the last-studied topic, a banner carousel, exercise
 * tiles and a tag picker reached from the action bar. onCreate binds views, passes the launch pid
 * to the view model, then starts two independent subscriptions, one for page data (refresh) and
 * one for banners. On page data, onNext rebuilds the options menu and picker and fills the
 * progress card. Picker selections write tag1, tag2 and the menu title into the view model, and
 * onPrepareOptionsMenu reads that title back; tile clicks pass the chosen tag1 on to UIJumpUtil.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.a_2;
import com.learning.android.R;
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.LearningPage;
import com.learning.android.bean.SubjectHistory;
import com.learning.android.data.model.LearningModel;
import com.learning.android.ui.adapter.BannerAdapter;
import com.learning.android.ui.view.LoopViewPager;
import com.learning.android.utils.UIJumpUtil;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.volley.utils.NetworkUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LearningActivity extends BaseActivity<LearningModel> {

    /**
     * Extra key written by launch and read back by initView, which hands the value to setCid.
     */
    private static final String KEY_PARAMS_PID = "pid";

    @BindView(R.id.tv_last_progress)
    TextView mProgressTv;

    @BindView(R.id.tv_last_index)
    TextView mLastIndexTv;

    @BindView(R.id.tv_path)
    TextView mPathTv;

    @BindView(R.id.layout_last_topic)
    View mLastTopicView;

    @BindView(R.id.viewpager_banner)
    LoopViewPager mLoopViewPager;

    @BindView(R.id.iv_banner_default)
    ImageView mBannerDefaultIv;

    private BannerAdapter mBannerAdapter;

    private a_2 mOptionsPickerView;

    @Override
    public void onClickRetry() {
        // The progress view is shown before reloading so it covers the wait; otherwise the
        // network_error string resource is passed to d.a and nothing is reloaded.
        if (NetworkUtil.b(this)) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_learning);
        // Binding must come before refresh, because onNext writes to the bound text views when the
        // result arrives.
        ButterKnife.bind(this);
        initView();
        // The two requests run independently, so banner and page results may arrive in either
        // order.
        refresh();
        getBannerAdv();
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    private void getBannerAdv() {
        addSubscription(mViewModel.getBannerAdv()
                .subscribe(infoBanners -> {
                    // The pager and the default image are toggled as a pair so exactly one is
                    // visible. The off-screen limit equals the page count so every banner page
                    // stays created, and auto-scroll runs every 3000 ms.
                    if (p.a(infoBanners)) {
                        mLoopViewPager.setVisibility(View.VISIBLE);
                        mBannerDefaultIv.setVisibility(View.GONE);
                        mBannerAdapter = new BannerAdapter(getSupportFragmentManager());
                        mBannerAdapter.setData(infoBanners);
                        mLoopViewPager.setAdapter(mBannerAdapter);
                        mLoopViewPager.setOffscreenPageLimit(mBannerAdapter.getCount());
                        mLoopViewPager.startAutoScroll(3000);
                    } else {
                        mBannerDefaultIv.setVisibility(View.VISIBLE);
                        mLoopViewPager.setVisibility(View.GONE);
                    }
                }, throwable -> h.a(throwable)));
    }

    /**
     * Error handler for refresh: the throwable goes to h.a, its message to d.a, and the error view
     * is shown; onClickRetry is the way back to a reload.
     */
    final void onError(Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    /**
     * The first two entries of getNameList are keys into the tag map and pick the first and second
     * picker columns; any further groups are ignored. With two or more groups, the second column
     * repeats the same list once per first-column option, e.g. first ["A","B"] and second
     * ["x","y"] give [["x","y"],["x","y"]]. The picker is rebuilt on every onNext.
     */
    private void initOptionsPickerView() {
        List<String> options1Items = null;
        List<List<String>> options2Items = null;
        Map<String, List<String>> items = mViewModel.getTagMap();
        List<String> nameItems = mViewModel.getNameList();
        if (p.a(items)) {
            if (items.size() >= 2) {
                options1Items = items.get(nameItems.get(0));
                options2Items = new ArrayList<>();
                List<String> itemList = items.get(nameItems.get(1));
                for (String option : options1Items) {
                    options2Items.add(itemList);
                }
            } else {
                options1Items = items.get(nameItems.get(0));
            }
        }
        // 条件选择器初始化
        mOptionsPickerView = new a_2.a_3(this, new a_2.b_2() {
            // The map is read again at selection time, and the chosen indexes are turned back into
            // strings. The menu title always comes from the first column, and
            // invalidateOptionsMenu makes onPrepareOptionsMenu display it.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                Map<String, List<String>> map = mViewModel.getTagMap();
                if (map.size() >= 2) {
                    mViewModel.setTag1(map.get(mViewModel.getNameList().get(0)).get(options1));
                    mViewModel.setTag2(map.get(mViewModel.getNameList().get(1)).get(option2));
                } else {
                    mViewModel.setTag1(map.get(mViewModel.getNameList().get(0)).get(options1));
                }
                mViewModel.setMenuTitle(map.get(mViewModel.getNameList().get(0)).get(options1));
                invalidateOptionsMenu();
            }
        }).g(18)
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
        // Two columns are set only when both lists pass p.a; otherwise a single column is used, or
        // no items at all.
        if (p.a(options1Items) && p.a(options2Items)) {
            mOptionsPickerView.a(options1Items, options2Items);
        } else if (p.a(options1Items)) {
            mOptionsPickerView.a(options1Items);
        }
    }

    private void initView() {
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_PID));
        setSupportActionBar(mToolbarLayout.getToolBar());
        // Clears the activity title on the toolbar that was just installed.
        setTitle("");
    }

    private void refresh() {
        addSubscription(mViewModel.getAll()
                .subscribe(this::onNext, this::onError));
    }

    /**
     * invalidateOptionsMenu runs first so the menu picks up whatever menu title the newly loaded
     * data left in the view model.
     */
    final void onNext(LearningPage learningPage) {
        invalidateOptionsMenu();
        initOptionsPickerView();

        List<SubjectHistory> subjectHistories = learningPage.getHistories();
        if (p.a(subjectHistories)) {
            SubjectHistory history = subjectHistories.get(0);
            // 1.0F forces float division, e.g. answer 3 of total 8 gives 0.375; times 100 is 37.5,
            // and the "0" pattern formats it with no decimals (HALF_EVEN gives "38").
            float percent = 1.0F * history.getAnswer() / history.getTotal();
            DecimalFormat fnum = new DecimalFormat("0");
            mProgressTv.setText(fnum.format(percent * 100F) + "%");
            mLastIndexTv.setText(history.getAnswer() + "/" + history.getTotal());
            mPathTv.setText(history.getPath());
            // With a history, the card opens TopicActivity for that history's cid; the fallback
            // branch shows the last exercise category at 0% with index 1 of its count and opens
            // that category's id.
            mLastTopicView.setOnClickListener(view -> TopicActivity.launch(LearningActivity.this, history.getCid()));
        } else {
            ExercisesCategory category = mViewModel.getLastExercisesCategory();
            mProgressTv.setText("0%");
            mLastIndexTv.setText("1" + "/" + category.getCount());
            mPathTv.setText(category.getName());
            mLastTopicView.setOnClickListener(view -> TopicActivity.launch(LearningActivity.this, category.getId()));
        }
        showContentView();
    }

    /**
     * Entry point; the pid extra becomes the screen's cid through initView.
     */
    public static void launch(Context context, String pid) {
        Intent intent = new Intent(context, LearningActivity.class);
        intent.putExtra(KEY_PARAMS_PID, pid);
        context.startActivity(intent);
    }

    /**
     * The five exercise layouts map to positions 0 to 4 of the view model's data list; the other
     * ids open fixed screens.
     */
    @OnClick({R.id.tv_my_collection, R.id.tv_my_error, R.id.tv_my_note, R.id.tv_recharge,
            R.id.layout_exercises_1, R.id.layout_exercises_2, R.id.layout_exercises_3, R.id.layout_exercises_4, R.id.layout_exercises_5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_collection:
                MyCollectionActivity.launch(this);
                break;
            case R.id.tv_my_error:
                MyErrorActivity.launch(this);
                break;
            case R.id.tv_my_note:
                MyNoteActivity.launch(this);
                break;
            case R.id.layout_exercises_1:
                onItemClick(0);
                break;
            case R.id.layout_exercises_2:
                onItemClick(1);
                break;
            case R.id.layout_exercises_3:
                onItemClick(2);
                break;
            case R.id.layout_exercises_4:
                onItemClick(3);
                break;
            case R.id.layout_exercises_5:
                onItemClick(4);
                break;
            case R.id.tv_recharge:
                RechargeActivity.launch(this);
                break;
            default:
                break;
        }
    }

    private void onItemClick(int position) {
        List<ExercisesCategory> datas = mViewModel.getData();
        // Positions beyond the list are ignored, e.g. with 3 categories the fifth tile (position
        // 4) does nothing. Tag1 is whatever the picker last set.
        if (p.a(datas) && position <= datas.size() - 1) {
            ExercisesCategory category = datas.get(position);
            UIJumpUtil.jump(this, category, mViewModel.getTag1());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu title is shown in brackets, and the item is hidden while the title is empty.
        if (!TextUtils.isEmpty(mViewModel.getMenuTitle())) {
            menu.findItem(R.id.action_register).setTitle("【" + mViewModel.getMenuTitle() + "】");
        } else {
            menu.findItem(R.id.action_register).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_register:
                // The picker is null until the first onNext builds it, so taps before data arrives
                // do nothing.
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.e();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
