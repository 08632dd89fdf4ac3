/*
 * Checks the home category list and the sub-category list, against a local API server with a
 * logged-in user. LearnHost.rows waits for a given row count and lays the list out, so titles and
 * taps work on real child views. The first test follows the home list into LearningActivity and
 * then the interest tab. The second filters Learning1Activity by a tag and opens a row.
 */
package com.learning.android.learning;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.learning.android.ui.ArticleListActivity;
import com.learning.android.ui.Learning1Activity;
import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.ui.LearningActivity;
import com.learning.android.ui.MainActivity;
import com.learning.server.ApiServer;
import com.subcontracting.core.b.l;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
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

    /** B1: the home tab lists the top categories but the tutor root, whose children fill the interest tab. */
    @Test
    public void homeListsCategoriesAndFeedsInterestTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three rows: the tutor root is left out of the home tab.
        RecyclerView home = LearnHost.rows(Host.view(main, R.id.recycler_view), 3);
        assertEquals(Arrays.asList("同步练习", "精品专题", "考点速览"), LearnHost.titles(home));
        assertEquals("1", l.a("tutor_id"));

        LearnHost.tap(home, 0);
        LearningActivity hub = Host.next(LearningActivity.class);
        // Home row 0 opens the hub with pid 2.
        assertEquals("2", hub.getIntent().getStringExtra("pid"));

        Host.view(main, R.id.tab_interest).performClick();
        // The interest tab shows in the same recycler_view, now listing the tutor root's two
        // children.
        Host.idle();
        RecyclerView tutor = LearnHost.rows(Host.view(main, R.id.recycler_view), 2);
        assertEquals(Arrays.asList("高考志愿填报指导", "高一学习规划"), LearnHost.titles(tutor));
    }

    /** B3: the sub-category list reloads by the tag chosen, and a row opens the screen of its style. */
    @Test
    public void subCategoryListFiltersByTag() {
        Learning1Activity list = Robolectric.buildActivity(Learning1Activity.class,
                new Intent().putExtra("pid", "4")).setup().get();
        // Two rows before filtering, and one after picking tag index 1.
        RecyclerView rows = LearnHost.rows(Host.view(list, R.id.recycler_view), 2);
        shadowOf(list).clickMenuItem(R.id.action_register);
        LearnHost.pick(1);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Lays out the list again so titles() reads the single remaining child.
        LearnHost.rows(rows, 1);
        assertEquals(Arrays.asList("化学方程式"), LearnHost.titles(rows));
        LearnHost.tap(rows, 0);
        // This row opens ArticleListActivity with pid 42.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("pid"));
    }
}
