/*
 * Shows exercise categories for a cid given in the launching intent, with an option picker opened
 * from a toolbar item to choose tags. launch puts the cid under "pid", and onCreate stores it in
 * the view model and subscribes to getExercisesCategories. Each loaded page rebuilds the picker
 * from the view model's tag map and name list, invalidates the menu and fills the adapter. A
 * picker choice writes tag1, tag2 and the menu title to the view model, then calls refresh again.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.learning.android.bean.ExercisesCategoryPage;
import com.learning.android.data.model.LearningModel;
import com.learning.android.ui.adapter.Learning1Adapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.volley.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class Learning1Activity extends BaseActivity<LearningModel> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Learning1Adapter mAdapter;
    /**
     * Extra key carrying the cid argument of launch to setCid in initView.
     */
    private static final String KEY_PARAMS_PID = "pid";
    /**
     * Stays null until the first successful load builds it; onOptionsItemSelected checks for null
     * before calling e().
     */
    private a_2 mOptionsPickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_learning_1);
        ButterKnife.bind(this);

        initView();
        refresh();
    }

    private void initView() {
        // Null when the activity started without the extra; the value is passed to the view model
        // unchanged.
        mViewModel.setCid(getIntent().getStringExtra(KEY_PARAMS_PID));

        // The toolbar becomes the action bar so that onCreateOptionsMenu and onPrepareOptionsMenu
        // act on it.
        setSupportActionBar(mToolbarLayout.getToolBar());
        setTitle("");

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Only the fourth divider argument is non-zero, taken from k.a(1.0f) truncated to int.
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1.0f)));
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new Learning1Adapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public static void launch(Context context, String cid) {

        Intent intent = new Intent(context, Learning1Activity.class);
        intent.putExtra(KEY_PARAMS_PID, cid);
        context.startActivity(intent);
    }

    /**
     * Called at start, on retry and after every picker choice. It has no completion callback, so
     * showContentView is reached only through onNext.
     */
    private void refresh() {
        addSubscription(mViewModel.getExercisesCategories()
                .subscribe(new Action1<ExercisesCategoryPage>() {
                    @Override
                    public void call(ExercisesCategoryPage page) {
                        onNext(page);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                }));
    }

    /**
     * The menu is invalidated and the picker is rebuilt from the current tag map before the list
     * data changes; a new picker replaces any earlier one on every page.
     */
    final void onNext(ExercisesCategoryPage page) {

        invalidateOptionsMenu();

        initOptionsPickerView();

        mAdapter.setData(page.getList());
        mAdapter.notifyDataSetChanged();
        showContentView();
    }

    /**
     * Both h.a and d.a receive the error; d.a gets only its message, which may be null.
     */
    final void onError(final Throwable e) {
        h.a(e);
        d.a(e.getMessage());
        showErrorView();
    }

    /**
     * 初始化选择标签的控件
     */
    private void initOptionsPickerView() {
        // options1Items is the first column and children holds a second column for each
        // first-column entry; both stay null when the p.a check on tagMap fails, and then the
        // picker gets no options.
        List<String> options1Items = null;
        List<List<String>> children = null;

        Map<String, List<String>> tagMap = mViewModel.getTagMap();
        List<String> nameList = mViewModel.getNameList();

        if (p.a(tagMap)) {
            // With two or more groups, the first two names choose the columns and later groups are
            // ignored. Every first-column entry gets the same second-column list, for example
            // first [A, B] and second [X, Y] give children [[X, Y], [X, Y]].
            if (tagMap.size() >= 2) {
                options1Items = tagMap.get(nameList.get(0));
                children = new ArrayList<>();
                List<String> child = tagMap.get(nameList.get(1));
                for (String name : options1Items) {
                    children.add(child);
                }
            } else {
                // A single group gives a one-column picker, and children stays null.
                options1Items = tagMap.get(nameList.get(0));
            }
        }

        // The listener reads the tag map again when the user chooses rather than using the lists
        // built above; options1 indexes the first group and options2 the second. For example,
        // picking 1 and 0 from [A, B] and [X, Y] sets tag1 B, tag2 X and the menu title B.
        a_2.b_2 listener = new a_2.b_2() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                Map<String, List<String>> tagMap = mViewModel.getTagMap();
                List<String> nameList = mViewModel.getNameList();
                if (tagMap.size() >= 2) {
                    mViewModel.setTag1(tagMap.get(nameList.get(0)).get(options1));
                    mViewModel.setTag2(tagMap.get(nameList.get(1)).get(options2));
                } else {
                    mViewModel.setTag1(tagMap.get(nameList.get(0)).get(options1));
                }

                mViewModel.setMenuTitle(tagMap.get(nameList.get(0)).get(options1));

                // Invalidating runs onPrepareOptionsMenu, which shows the new title; refresh then
                // reloads with the new tag values.
                invalidateOptionsMenu();

                refresh();
            }
        };

        // The builder chain ends in .a(), whose result is stored and then given the column data
        // below.
        mOptionsPickerView = new a_2.a_3(this, listener)
                .g(18)
                .h(getResources().getColor(R.color.themes_main))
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

        // Two columns are set only when both lists pass the p.a check; otherwise one column or
        // none.
        if (p.a(options1Items) && p.a(children))
            mOptionsPickerView.a(options1Items, children);
        else if (p.a(options1Items))
            mOptionsPickerView.a(options1Items);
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
     * Reloads only when NetworkUtil.b(this) is true; otherwise d.a gets the network_error string
     * and no reload starts.
     */
    @Override
    public void onClickRetry() {

        if (NetworkUtil.b(this)) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // An empty or null menu title hides the register item, so it shows only after a picker
        // choice sets a title; a title T is shown as 【T】.
        if (!TextUtils.isEmpty(mViewModel.getMenuTitle()))
            menu.findItem(R.id.action_register).setTitle("【" + mViewModel.getMenuTitle() + "】");
        else
            menu.findItem(R.id.action_register).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Calls e() only on a picker that exists; before the first successful load the tap
            // reaches just the super call.
            case R.id.action_register:
                if (mOptionsPickerView != null)
                    mOptionsPickerView.e();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
