/*
 * Drives a paged quiz screen with a ViewPager of Subject items, previous and next arrows, an
 * answer-sheet grid in a bottom sheet, and a favorite toggle. onCreate inflates the layout, binds
 * views, attaches the page listener and then calls the subclass's refresh. mAdapter is never
 * assigned here, so a subclass must set it before any page is selected or a button is pressed,
 * since those paths read mAdapter.getData() or getCount(). Page changes keep currentIndex and the
 * favorite button in step with the shown Subject. Favorite changes show at once and are sent
 * through the view model afterwards.
 */
package com.learning.android.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learning.android.R;
import com.learning.android.bean.Subject;
import com.learning.android.data.model.TopicModel;
import com.learning.android.ui.adapter.AnswerSheetAdapter;
import com.learning.android.ui.adapter.TopicPagerAdapter;
import com.learning.android.ui.view.anim.LikeAnimation;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.b.b.a_2;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.BaseActivity;

public abstract class AbsTopicActivity<ViewModel extends TopicModel> extends BaseActivity<ViewModel> {

    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.tv_favorite) TextView mFavoriteTv;
    protected TextView mTitleTv;
    protected TextView mSubTitleTv;

    protected TopicPagerAdapter mAdapter;

    /**
     * Position of the page last reported by onPageSelected; it stays 0 until the first page
     * change.
     */
    protected int currentIndex;

    @Override protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override protected boolean hasBaseLayout() {
        return true;
    }

    /**
     * Only onPageSelected does work; the two scroll callbacks are left empty on purpose.
     */
    protected void initView() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                currentIndex = position;
                // Reads the Subject at the new position so the favorite button reflects that page
                // rather than the previous one.
                Subject subject = mAdapter.getData().get(position);
                showFavoriteView(subject);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Routes the four bound views: the arrows step one page through switchPage, the answer sheet
     * opens a grid, and the favorite view toggles the current Subject.
     */
    @OnClick({ R.id.iv_pre, R.id.iv_next, R.id.tv_answer_sheet, R.id.tv_favorite }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pre:
                switchPage(false, view);
                break;
            case R.id.iv_next:
                switchPage(true, view);
                break;
            case R.id.tv_answer_sheet:
                showBottomSheetDialog();
                break;
            case R.id.tv_favorite:
                favorite();
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before initView touches mViewPager, and refresh runs
        // last so data arrives in a ready view.
        setContentView(R.layout.act_topic);
        ButterKnife.bind(this);
        initView();
        refresh();
    }

    /**
     * 收藏功能
     */
    protected void favorite() {
        // The toggle is applied before the request, so the UI reacts without waiting; for example,
        // a favorite of 1 becomes 0 and the request sends false.
        Subject subject = getCurrentData();
        boolean isFavorite = subject.getFavorite() == 1;
        subject.setFavorite(isFavorite ? 0 : 1);
        showFavoriteView(subject);
        // A failed request puts the old state back.
        addSubscription(mViewModel.favorite(subject.getId(), !isFavorite).subscribe(s -> h.a(s), e -> {
            h.a(e);
            subject.setFavorite(isFavorite ? 1 : 0);
            showFavoriteView(subject);
        }));
    }

    protected void showFavoriteView(Subject subject) {
        Resources resources = getResources();
        // Only a favorite value of 1 selects the highlighted icon and theme color; any other value
        // gets the plain icon and black text.
        Drawable drawable = subject.getFavorite() == 1 ?
                resources.getDrawable(R.drawable.subject_collection_true) :
                resources.getDrawable(R.drawable.subject_collection_false);
        int textColor = subject.getFavorite() == 1 ? resources.getColor(R.color.themes_main) : resources.getColor(R.color.black_87);
        mFavoriteTv.setTextColor(textColor);
        // The icon goes in the top slot of the compound drawables, so it sits above the label.
        mFavoriteTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Returns the Subject that the favorite button acts on.
     */
    protected abstract Subject getCurrentData();
    /**
     * 初始化数据
     */
    protected abstract void refresh();


    /**
     * 重置
     */
    protected abstract void reset();

    /**
     * Builds a new bottom sheet on each call: a 5-column grid over the same Subject list as the
     * pager, so cell n maps to page n, and tapping it jumps there and closes the sheet.
     */
    private void showBottomSheetDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.vw_answer_sheet, null, false);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        TextView textView = (TextView) dialogView.findViewById(R.id.tv_title);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        int padding = (int) k.a(8);
        recyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, padding, 0, padding));
        recyclerView.setLayoutManager(layoutManager);

        AnswerSheetAdapter adapter = new AnswerSheetAdapter(this);
        adapter.setData(mAdapter.getData());
        // The title is an HTML string that the view model builds from the full list, rendered with
        // Html.fromHtml.
        textView.setText(Html.fromHtml(mViewModel.getAnswerSheetTitle(mAdapter.getData())));
        adapter.setOnItemClickListener(position -> {
            mViewPager.setCurrentItem(position);
            bottomSheetDialog.dismiss();
        });
        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        recyclerView.setAdapter(adapter);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    @Override public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Moves one page and does nothing at the ends: with count 10, next from position 9 and
     * previous from 0 leave the page unchanged. The press animation plays in either case.
     */
    private void switchPage(boolean needNext, View view) {
        int count = mAdapter.getCount();
        int curPosition = mViewPager.getCurrentItem();

        if (needNext) {
            if (curPosition < (count - 1)) mViewPager.setCurrentItem(curPosition + 1);
        } else {
            if (curPosition > 0) mViewPager.setCurrentItem(curPosition - 1);
        }
        view.startAnimation(new LikeAnimation(0.95f, 1.1f, 1));
    }

    /**
     * The assignment action resets at once, while the reset action first asks for confirmation.
     */
    @Override public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_assignment:
                reset();
                break;
            case R.id.action_reset:
                // The first callback only closes the dialog; the second calls reset before closing
                // it.
                a_2.a(1).a(getString(R.string.answer_again), 0xFFF34A3E)
                        .b(getString(R.string.answer_again_content))
                        .b(getString(R.string.dialog_cancel), ContextCompat.getColor(this,R.color.black_54))
                        .c(getString(R.string.dialog_confirm), ContextCompat.getColor(this,R.color.themes_main))
                        .a(new a_2.a_3() {
                            @Override public void onClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }
                        }).b(new a_2.a_3() {
                    @Override public void onClick(Dialog dialog, View view) {
                        reset();
                        dialog.dismiss();
                    }
                }).a();
                break;
        }
    }
}
