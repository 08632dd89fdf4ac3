/*
 * Wires LearningActivity's annotated views and click handler to a root view and undoes that wiring
 * in unbind. The constructor looks up six fields and nine clickable views by id. Each clickable
 * view gets a debouncing listener that forwards to target.onClick, so the activity's switch on
 * view id chooses the action. The clickable views are kept in fields only so unbind can detach
 * their listeners before dropping every reference.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.LoopViewPager;

public class LearningActivity_ViewBinding<T extends LearningActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    protected T target;

    private View layoutExercises1View;
    private View layoutExercises2View;
    private View layoutExercises3View;
    private View layoutExercises4View;
    private View layoutExercises5View;
    private View tvMyCollectionView;
    private View tvMyErrorView;
    private View tvMyNoteView;
    private View tvRechargeView;

    @UiThread
    public LearningActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view has another
        // type; the description string names the failing field in that message.
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_last_progress, "field 'mProgressTv'", TextView.class);
        target.mLastIndexTv = Utils.findRequiredViewAsType(source, R.id.tv_last_index, "field 'mLastIndexTv'", TextView.class);
        target.mPathTv = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mPathTv'", TextView.class);
        target.mLastTopicView = Utils.findRequiredView(source, R.id.layout_last_topic, "field 'mLastTopicView'");
        target.mLoopViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_banner, "field 'mLoopViewPager'", LoopViewPager.class);
        target.mBannerDefaultIv = Utils.findRequiredViewAsType(source, R.id.iv_banner_default, "field 'mBannerDefaultIv'", ImageView.class);
        // One local is reused for each of the nine clickable lookups.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_exercises_1, "method 'onClick'");
        layoutExercises1View = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been posted
        // through, so quick repeated taps on any bound view deliver one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_exercises_2, "method 'onClick'");
        layoutExercises2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_exercises_3, "method 'onClick'");
        layoutExercises3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_exercises_4, "method 'onClick'");
        layoutExercises4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_exercises_5, "method 'onClick'");
        layoutExercises5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern for the four text entries; the activity tells them apart only by view id.
        view = Utils.findRequiredView(source, R.id.tv_my_collection, "method 'onClick'");
        tvMyCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_error, "method 'onClick'");
        tvMyErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_note, "method 'onClick'");
        tvMyNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws rather than failing silently on the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the bound fields keeps the activity from holding views after unbind.
        target.mProgressTv = null;
        target.mLastIndexTv = null;
        target.mPathTv = null;
        target.mLastTopicView = null;
        target.mLoopViewPager = null;
        target.mBannerDefaultIv = null;

        // Listeners are detached before each reference is dropped; the constructor guarantees none
        // of these views is null.
        layoutExercises1View.setOnClickListener(null);
        layoutExercises1View = null;
        layoutExercises2View.setOnClickListener(null);
        layoutExercises2View = null;
        layoutExercises3View.setOnClickListener(null);
        layoutExercises3View = null;
        layoutExercises4View.setOnClickListener(null);
        layoutExercises4View = null;
        layoutExercises5View.setOnClickListener(null);
        layoutExercises5View = null;
        tvMyCollectionView.setOnClickListener(null);
        tvMyCollectionView = null;
        tvMyErrorView.setOnClickListener(null);
        tvMyErrorView = null;
        tvMyNoteView.setOnClickListener(null);
        tvMyNoteView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;

        // Cleared last, marking the bindings as released.
        this.target = null;
    }
}
