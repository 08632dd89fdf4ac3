/*
 * Starts the app from the splash to check first-use routing: the splash's 3 s wait runs on the
 * looper, the guide's pager is stepped through its three fragments, and the last fragment's button
 * leads to login. A second splash start in the same test then goes straight to login, so the first
 * pass must leave a lasting record that the guide was used.
 */
package com.learning.android.start;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.ui.GuideActivity;
import com.learning.android.ui.LoginPhoneActivity;
import com.learning.android.ui.SplashActivity;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** First use: the guide pages through its fragments; the last page's button leaves for login. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private ApiServer mServer;

    @Before
    public void setUp() {
        mServer = Host.startApi();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private void startSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling the looper for 3 s lets the splash's delayed routing run.
        Host.idleFor(3000);
    }

    @Test
    public void guidePagesThenUseNowOpensLoginAndNextStartSkipsGuide() {
        startSplash();
        GuideActivity guide = Host.next(GuideActivity.class);
        ViewPager pager = Host.view(guide, R.id.viewpager);
        CirclePagerAdapter adapter = (CirclePagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            pager.setCurrentItem(i);
            Host.idle();
            assertEquals(i, pager.getCurrentItem());
            View button = adapter.getItem(i).getView().findViewById(R.id.tv_use_now);
            // Only the third page, at index 2, shows the use-now button; the other pages hide it
            // with GONE.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, button.getVisibility());
        }
        adapter.getItem(2).getView().findViewById(R.id.tv_use_now).performClick();
        assertTrue(guide.isFinishing());
        Host.next(LoginPhoneActivity.class);

        // This second start shares the first pass's stored state, so it must skip the guide.
        startSplash();
        Host.next(LoginPhoneActivity.class);
    }
}
