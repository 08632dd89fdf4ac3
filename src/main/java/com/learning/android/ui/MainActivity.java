/*
 * Home screen that swaps one fragment at a time into main_container, chosen by a bottom radio
 * group. initView caches the fragment manager and MainFragment.values(), maps each checked tab id
 * to an index into that array, and passes the chosen fragment to showFragment. Checking the first
 * radio button at the end of initView fires the listener, so the first entry is shown on start.
 * The order in onCreate matters: views are bound before initView uses them.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.MainFragment;
import com.subcontracting.core.a.d.b_2;
import com.subcontracting.core.ui.BaseActivity;

public class MainActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    /**
     * Indexed by tab position 0 to 3, so MainFragment must declare at least four constants in tab
     * order.
     */
    private MainFragment[] mFragments;

    @BindView(R.id.vw_radio_group)
    RadioGroup mRadioGroup;

    @Override
    protected boolean isToolbarEnable() {
        return false;
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        mFragments = MainFragment.values();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any id not in the switch, including the first tab, falls back to position 0; for
                // example tab_circle gives position 2 and shows mFragments[2].
                int position = 0;
                switch (checkedId) {
                    case R.id.tab_interest:
                        position = 1;
                        break;
                    case R.id.tab_circle:
                        position = 2;
                        break;
                    case R.id.tab_mine:
                        position = 3;
                        break;
                }
                showFragment(mFragments[position].getFragment());
            }
        });
        // Must come after the listener is set: checking the first child fires onCheckedChanged
        // with position 0 and shows the first fragment.
        RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(0);
        radioButton.setChecked(true);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        ButterKnife.bind(this);
        initView();
        b_2.a().a(false, 16);
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // replace removes whatever fragment currently occupies the container before adding the new
        // one.
        transaction.replace(R.id.main_container, fragment);
        // Unlike commit(), this does not throw if the activity state was already saved, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
