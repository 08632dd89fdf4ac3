// Stand-in for the in-house SDK's base fragment pager adapter, readable name (outside code that can't be had).
package com.subcontracting.core.ui.a;

import android.support.v4.app.FragmentManager;

public abstract class BaseFragmentPagerAdapter<T> extends a_2<T> {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
