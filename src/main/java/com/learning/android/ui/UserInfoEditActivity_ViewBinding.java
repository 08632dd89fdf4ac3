/*
 * Binds the views of UserInfoEditActivity's layout to its fields and sends clicks from seven views
 * to its single onClick(View) method. The constructor looks up each view in source by id and casts
 * it when a typed field exists. It stores each clickable view in its own field and attaches a
 * debouncing listener, and unbind() later reverses both steps. The constructor must run on the UI
 * thread after the layout is inflated. unbind() may run only once, because a second call finds
 * target null and throws.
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
import com.subcontracting.core.ui.widget.MasterItemView;

/**
 * T lets a subclass of UserInfoEditActivity be bound through the same field assignments.
 */
public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> implements Unbinder {
    protected T target;
    /**
     * Each of these seven fields keeps a view that got a click listener, so unbind() can detach it
     * later; views bound only to a field, such as the avatar image, get no slot here.
     */
    private View view2131689717;
    private View view2131689718;
    private View view2131689719;
    private View view2131689722;
    private View view2131689713;
    private View view2131689723;
    private View view2131689720;

    @UiThread
    public UserInfoEditActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another type, so a layout mismatch shows up at bind time rather than as
        // a null later.
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // string names both uses.
        view = Utils.findRequiredView(source, R.id.master_user_name, "field 'mUserNameItem' and method 'onClick'");
        target.mUserNameItem = Utils.castView(view, R.id.master_user_name, "field 'mUserNameItem'", MasterItemView.class);
        view2131689717 = view;
        // The debouncing base class drops repeat clicks that arrive before the handled one is
        // re-enabled; the clicked view is passed on, so one target.onClick serves all seven views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.master_user_city, "field 'mUserCityItem' and method 'onClick'");
        target.mUserCityItem = Utils.castView(view, R.id.master_user_city, "field 'mUserCityItem'", MasterItemView.class);
        view2131689718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.master_user_birthday, "field 'mUserBirthdayItem' and method 'onClick'");
        target.mUserBirthdayItem = Utils.castView(view, R.id.master_user_birthday, "field 'mUserBirthdayItem'", MasterItemView.class);
        view2131689719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.master_user_gender, "field 'mUserGenderItem' and method 'onClick'");
        target.mUserGenderItem = Utils.castView(view, R.id.master_user_gender, "field 'mUserGenderItem'", MasterItemView.class);
        view2131689722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views only fill fields and get no listener, so unbind() clears their fields
        // but keeps no view slot for them.
        target.mHiddenBirthdayIv = Utils.findRequiredViewAsType(source, R.id.iv_hidden_birthday, "field 'mHiddenBirthdayIv'", ImageView.class);
        target.mUserSignTv = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSignTv'", TextView.class);
        // The container layouts are bound for clicks only; the target has no field for them.
        view = Utils.findRequiredView(source, R.id.user_avatar_layout, "method 'onClick'");
        view2131689713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_sign_layout, "method 'onClick'");
        view2131689723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hidden_birthday_layout, "method 'onClick'");
        view2131689720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target's fields drops its references to the bound views.
        target.mAvatarIv = null;
        target.mUserNameItem = null;
        target.mUserCityItem = null;
        target.mUserBirthdayItem = null;
        target.mUserGenderItem = null;
        target.mHiddenBirthdayIv = null;
        target.mUserSignTv = null;

        // Each listener is an anonymous class holding target, so it is detached from its view
        // before the slot is cleared.
        view2131689717.setOnClickListener(null);
        view2131689717 = null;
        view2131689718.setOnClickListener(null);
        view2131689718 = null;
        view2131689719.setOnClickListener(null);
        view2131689719 = null;
        view2131689722.setOnClickListener(null);
        view2131689722 = null;
        view2131689713.setOnClickListener(null);
        view2131689713 = null;
        view2131689723.setOnClickListener(null);
        view2131689723 = null;
        view2131689720.setOnClickListener(null);
        view2131689720 = null;

        // Clearing target last is what makes a later unbind() call throw at the check above.
        this.target = null;
    }
}
