/*
 * Lets the user pick a city and hands it back to the calling activity as a result. onCreate binds
 * the views, creates a SelectCityModel and starts loading. Once the model's city list arrives,
 * initView builds an indexed list with a pinned header and a filterable search list from the data
 * the model now holds. Typing in the search box switches between the two containers, and the side
 * bar jumps the main list through the model's indexer. Tapping a row in either list ends the
 * activity with that City under PARAM_CITY.
 */
package com.learning.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.City;
import com.learning.android.data.model.SelectCityModel;
import com.learning.android.ui.adapter.CityAdapter;
import com.learning.android.ui.adapter.SearchCityAdapter;
import com.learning.android.ui.adapter.TextWatcherAdapter;
import com.learning.android.ui.view.PinnedHeaderListView;
import com.learning.android.ui.view.SideBar;
import com.subcontracting.core.b.b.a_2;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.ClearEditText;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 切换城市页面
 */
public class SelectCityActivity extends BaseActivity<SelectCityModel> {

    /**
     * Extra key under which the chosen City is put in the result Intent, so callers read the
     * result with this same key.
     */
    public static final String PARAM_CITY = "city";

    @BindView(R.id.city_content_container)
    public View mCityContainer;
    @BindView(R.id.search_content_container)
    public View mSearchContainer;
    @BindView(R.id.citys_list)
    public PinnedHeaderListView mCityListView;
    @BindView(R.id.citys_bladeview)
    public SideBar mLetter;
    @BindView(R.id.dialog)
    public TextView mDialog;
    @BindView(R.id.search_list)
    public ListView mSearchListView;
    @BindView(R.id.search_edit)
    public ClearEditText mSearchEditText;

    /**
     * Set in initView and used only by onSearchListTouch, which is registered in the same method,
     * so it is never read before the city list has loaded.
     */
    private InputMethodManager mInputMethodManager;
    private SearchCityAdapter mSearchCityAdapter;
    private CityAdapter mCityAdapter;

    /**
     * Both item click handlers end here: the city goes into a fresh Intent, RESULT_OK is reported
     * to the activity that used launch, and this screen closes.
     */
    private void finishActivity(City city) {
        Intent intent = new Intent();
        intent.putExtra(PARAM_CITY, city);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 获取城市列表
     */
    private void getData() {
        // Built before the request so that both the error callback and the completion callback
        // below can dismiss it.
        final Dialog dialog = a_2.a(2)
                .c(getString(R.string.loading))
                .b(false)
                .a(false).a();

        Observable<List<City>> observable = mViewModel.initCityList();

        // initView runs only from onCityListLoaded, because every adapter is built from lists the
        // model fills during loading. The loading dialog is closed when loading ends or fails.
        addSubscription(observable.subscribe(this::onCityListLoaded, e -> {
            dialog.dismiss();
            h.a(e);
        }, dialog::dismiss));
    }

    private void initToolBar() {
        mToolbarLayout.setTitle(R.string.select_city);
    }

    private void initViewModel() {
        mViewModel = new SelectCityModel();
    }

    private void initView() {
        // 设置本地城市
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The watcher is attached only here, after loading, so typing before the list arrives does
        // not touch mSearchCityAdapter, which is still null then.
        mSearchEditText.addTextChangedListener(mTextWatcher);
        mLetter.setTextView(mDialog);

        // CityAdapter gets the full city list plus the model's map, sections and positions, read
        // from the model and not from the emitted list.
        mCityAdapter = new CityAdapter(this, mViewModel.getCityList(), mViewModel.getMap(),
                mViewModel.getSections(), mViewModel.getPositions());

        mLetter.setVisibility(View.VISIBLE);
        mCityListView.setAdapter(mCityAdapter);
        // The adapter is also the list's scroll listener, so it sees every scroll of the list view
        // that holds the pinned header set next.
        mCityListView.setOnScrollListener(mCityAdapter);
        // The group-item layout is inflated with the list as parent for its layout parameters, but
        // it is not attached to it; it is then handed to setPinnedHeaderView.
        mCityListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(
                R.layout.vw_city_list_group_item, mCityListView, false));
        // 设置搜索

        mSearchListView.setEmptyView(findViewById(R.id.search_empty));
        // The search adapter shares the same city list. Its filter, driven by mTextWatcher,
        // narrows what mSearchListView shows, and the empty view set above appears whenever the
        // adapter has no rows.
        mSearchCityAdapter = new SearchCityAdapter(this, mViewModel.getCityList());
        mSearchListView.setAdapter(mSearchCityAdapter);

        mLetter.setOnTouchingLetterChangedListener(this::onLetterChanged);

        // The search container starts out GONE; after that the text watcher only switches it
        // between VISIBLE and INVISIBLE.
        mSearchContainer.setVisibility(View.GONE);

        mSearchListView.setOnTouchListener(this::onSearchListTouch);

        mCityListView.setOnItemClickListener(this::onCityItemClick);
        mSearchListView.setOnItemClickListener((parent, view, position, id) -> onSearchItemClick(parent, view, position, id));
    }

    /**
     * Each text change decides which container is on screen. Non-empty text with at least one
     * loaded city shows the search list and filters it. Empty text, or an empty city list, brings
     * back the city list instead.
     */
    private TextWatcher mTextWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mSearchListView.setTextFilterEnabled(true);
            if (mViewModel.getCityList().size() >= 1 && !TextUtils.isEmpty(s)) {
                mCityContainer.setVisibility(View.INVISIBLE);
                mSearchContainer.setVisibility(View.VISIBLE);
                // Android's Filter does the filtering off the main thread and publishes the
                // results to the adapter afterwards, so the list can update a moment after the
                // keystroke.
                mSearchCityAdapter.getFilter().filter(s);
            } else {
                mCityContainer.setVisibility(View.VISIBLE);
                mSearchContainer.setVisibility(View.INVISIBLE);
            }
        }
    };


    //====================⬇事件监听⬇========================
    final void onCityListLoaded(List<City> cities) {
        // The emitted list is not used; initView reads everything it needs back from mViewModel.
        initView();
    }

    final void onLetterChanged(String s) {
        // Letters with no entry in the indexer are ignored. For example, if the indexer maps "C"
        // to 25, touching C selects position 25 of the city list.
        Map<String, Integer> indexer = mViewModel.getIndexer();
        if (indexer.get(s) != null) {
            mCityListView.setSelection(indexer.get(s));
        }
    }

    final boolean onSearchListTouch(View v, MotionEvent event) {
        // Hides the soft keyboard on any touch on the search results. Returning false leaves the
        // event to the list, so scrolling and item clicks still work.
        mInputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        return false;
    }

    final void onCityItemClick(AdapterView<?> parent, View view, int position, long id) {
        finishActivity(mCityAdapter.getItem(position));
    }

    final void onSearchItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts rows of the filtered results, so the City comes from
        // SearchCityAdapter, not from the full list.
        finishActivity(mSearchCityAdapter.getItem(position));
    }
    //====================⬆事件监听⬆========================

    /**
     * 启动 SelectCityActivity
     *
     * @param activity 宿主 activity
     */
    public static void launch(Activity activity, int requestCode) {
        // startActivityForResult lets the caller receive the chosen city in onActivityResult under
        // the same requestCode, read through PARAM_CITY.
        Intent intent = new Intent(activity, SelectCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_city);
        ButterKnife.bind(this);
        initToolBar();
        // The model must exist before getData subscribes to mViewModel.initCityList.
        initViewModel();
        getData();
    }
}
