/*
 * Drives the article list screen under Robolectric, against a local API server started for each
 * test with a user logged in. open() builds ArticleListActivity for category 25 and blocks until
 * the adapter has rows. titles() reads the titles from the adapter's data rather than from
 * laid-out views. One test narrows the list by a tag chosen in the options picker, then opens a
 * row in WebActivity and checks the URL the WebView last loaded. The other seeds extra articles
 * and pages through them with pull-up gestures, using ContentHost for the picker, tap and pull-up
 * steps.
 */
package com.learning.android.content;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.bean.Article;
import com.learning.android.ui.ArticleListActivity;
import com.learning.android.ui.WebActivity;
import com.learning.android.ui.adapter.ArticleListAdapter;
import com.learning.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C1: the senior notes of category 25 (tag group tag1), read in the web page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private ApiServer mServer;

    @Before
    public void setUp() {
        // Each test gets its own server, paired with stop() in tearDown, so articles seeded by one
        // test are not meant to reach the next.
        mServer = Host.startApi();
        Host.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private ArticleListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class)
                .putExtra("pid", "25").putExtra("is_tutor", false);
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        // Loading is asynchronous, so without this wait titles() could read an empty adapter.
        Host.waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(ArticleListActivity activity) {
        return Host.view(activity, R.id.recycler_view);
    }

    private static List<String> titles(ArticleListActivity activity) {
        List<String> titles = new ArrayList<>();
        // Uses the adapter's backing data, so rows not laid out on screen are counted too.
        for (Article a : ((ArticleListAdapter) list(activity).getAdapter()).getData()) titles.add(a.getTitle());
        return titles;
    }

    /** Browse with the tag filter, then read one article: its page comes from the stand-in. */
    @Test
    public void browseWithTagAndRead() {
        ArticleListActivity activity = open();
        assertEquals(Arrays.asList("数列求和方法汇总", "函数单调性笔记"), titles(activity));

        // Clicking the action_register menu item shows the picker that ContentHost.pick then works
        // on.
        shadowOf(activity).clickMenuItem(R.id.action_register);
        // Values 1 and 0 choose the second entry of the first column and the first of the second;
        // the list then reloads down to one article.
        ContentHost.pick(1, 0);
        Host.waitFor(() -> titles(activity).size() == 1);
        assertEquals(Arrays.asList("数列求和方法汇总"), titles(activity));

        ContentHost.tap(list(activity), 0);
        WebActivity web = Host.next(WebActivity.class);
        WebView page = ContentHost.find(web.getWindow().getDecorView(), WebView.class);
        // The expected URL is the learning.api system property plus the article path, so the check
        // holds for whatever address the server was given.
        assertEquals(System.getProperty("learning.api") + "/article/5.html", shadowOf(page).getLastLoadedUrl());
    }

    /** Pull-up asks for the next page and appends it; an empty page past the end changes nothing. */
    @Test
    public void pullUpPages() {
        for (int i = 0; i < 20; i++) {
            // Seeds twenty articles in category 25, with ids n0 to n19 and the same time_post.
            mServer.add("articles", "{\"id\":\"n" + i + "\",\"cid\":\"25\",\"title\":\"笔记" + i + "\",\"time_post\":1699000000}");
        }
        ArticleListActivity activity = open();
        // The first page holds only the 20 seeded rows, and 笔记19, the last one added, comes first.
        assertEquals(20, titles(activity).size());
        assertEquals("笔记19", titles(activity).get(0));

        // Reaching the end asks for page two, which brings the two original articles: 20 + 2 = 22
        // rows.
        ContentHost.pullUp(list(activity));
        Host.waitFor(() -> titles(activity).size() == 22);
        assertEquals(Arrays.asList("数列求和方法汇总", "函数单调性笔记"), titles(activity).subList(20, 22));

        // A request past the end returns nothing, so the row count cannot signal completion; the
        // wait is on the footer being hidden instead.
        ContentHost.pullUp(list(activity));
        Host.waitFor(() -> ContentHost.pullUpDone(Host.view(activity, R.id.swipe_refresh_layout)));
        assertEquals(22, titles(activity).size());
    }
}
