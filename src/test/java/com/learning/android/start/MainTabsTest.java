/*
 * Checks MainActivity's RadioGroup tabs against the fragment in main_container, with a server
 * started and a user logged in before each test. One test clicks the four buttons from last to
 * first and asserts that the fragment class is right and that the fragment is resumed and visible.
 * The other test leaves the circle tab and comes back, checking that the tab rebuilds its pages
 * and that only one fragment remains in the manager.
 */
package com.learning.android.start;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.ui.MainActivity;
import com.learning.android.ui.fragment.CircleFragment;
import com.learning.android.ui.fragment.HomeFragment;
import com.learning.android.ui.fragment.MineFragment;
import com.learning.android.ui.fragment.TutorFragment;
import com.learning.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MainActivity's tabs: each checked button shows its fragment in the container. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private ApiServer mServer;

    @Before
    public void setUp() {
        mServer = Host.startApi();
        Host.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void eachTabButtonShowsItsFragment() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, HomeFragment.class);
        RadioGroup tabs = Host.view(main, R.id.vw_radio_group);
        // Indexed by button position: child i of the radio group must show expected[i].
        Class<?>[] expected = {HomeFragment.class, TutorFragment.class, CircleFragment.class, MineFragment.class};
        // Home is shown at start, so going from the last button down makes every click change the
        // fragment, ending back on home.
        for (int i : new int[] {3, 2, 1, 0}) {
            tabs.getChildAt(i).performClick();
            Thread.sleep(200); // lets the tab's first answers come in
            Host.idle();
            assertShown(main, expected[i]);
        }
    }

    @Test
    public void aTabShownAgainLoadsAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = Host.view(main, R.id.vw_radio_group);
        tabs.getChildAt(2).performClick();
        Host.idle();
        tabs.getChildAt(0).performClick();
        Host.idle();
        // The fragment now in main_container is the home tab's; its list holding 3 items shows
        // that it loaded after being shown again.
        RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .getView().findViewById(R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The circle tab shown again shows its pages, and the first visit's pages went with its view.
        tabs.getChildAt(2).performClick();
        Host.idle();
        Fragment circle = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ViewPager pages = circle.getView().findViewById(R.id.navigate_view_pager);
        // Two pages in the pager show that the circle fragment built them again on its new view.
        Host.waitFor(() -> pages.getChildCount() == 2);
        // Exactly one fragment is in the manager, so switching tabs left none of the earlier
        // fragments attached.
        assertEquals(Collections.singletonList(circle), main.getSupportFragmentManager().getFragments());
    }

    private void assertShown(MainActivity main, Class<?> type) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(type, shown.getClass());
        // isShown requires the view and all its ancestors to be visible, so a fragment left
        // attached but hidden fails here.
        assertTrue(shown.isResumed() && shown.getView().isShown());
    }
}
