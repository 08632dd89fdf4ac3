/*
 * Robolectric tests for the rules behind the circle screens: likes that count once, follow toggles
 * for authors and circles, how live and deleted quotes are shown and answered, a post with no
 * blocks, and paging on pull-up. The tests reuse CircleJobsTest's server start, login and view
 * helpers. Some put rows straight into the server with mServer.add before opening a screen, and
 * results are checked on screen and through api() queries.
 */
package com.learning.android.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.ui.AddCommentActivity;
import com.learning.android.ui.CommentListActivity;
import com.learning.android.ui.MainActivity;
import com.learning.android.ui.PostDetailActivity;
import com.learning.android.ui.PostListActivity;
import com.learning.android.ui.fragment.CircleListFragment;
import com.learning.android.ui.fragment.HotPostListFragment;
import com.learning.server.ApiServer;
import com.subcontracting.core.a.d.m;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.learning.android.circle.CircleJobsTest.api;
import static com.learning.android.circle.CircleJobsTest.circleFavorite;
import static com.learning.android.circle.CircleJobsTest.circleTab;
import static com.learning.android.circle.CircleJobsTest.dialog;
import static com.learning.android.circle.CircleJobsTest.find;
import static com.learning.android.circle.CircleJobsTest.fragment;
import static com.learning.android.circle.CircleJobsTest.image;
import static com.learning.android.circle.CircleJobsTest.list;
import static com.learning.android.circle.CircleJobsTest.menu;
import static com.learning.android.circle.CircleJobsTest.open;
import static com.learning.android.circle.CircleJobsTest.row;
import static com.learning.android.circle.CircleJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CircleRulesTest {
    private ApiServer mServer;

    @Before
    public void setUp() {
        mServer = CircleJobsTest.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * First entry of the type 0 comment list of a post, as the server returns it to the logged-in
     * user.
     */
    private static JsonObject firstComment(String post) {
        return api("qz/comment", "id", post, "type", "0").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /**
     * The following flag the server reports for user uid, seen from the logged-in user.
     */
    private static int following(String uid) {
        return api("user/info", "id", uid).getAsJsonObject().get("following").getAsInt();
    }

    /**
     * Scrolls far past the end to trigger loading the next page. The footer ProgressBar is looked
     * up under the list's grandparent, and the test waits until it is hidden again.
     */
    private static void pullUp(RecyclerView rv) {
        rv.scrollBy(0, 100000);
        ProgressBar footer = find((View) rv.getParent().getParent(), ProgressBar.class);
        Host.waitFor(() -> footer.getVisibility() == View.GONE);
    }

    @Test
    public void postAndCommentLikesCountOnce() {
        PostDetailActivity detail = open(PostDetailActivity.class, "id", "1");
        RecyclerView rv = list(detail, R.id.recycler_view);
        row(rv, 0);
        View praise = Host.view(detail, R.id.vw_praise);
        // Post 1 starts with two praises. The second click adds nothing, so both screen and server
        // end at 3.
        assertEquals("2", text(praise, R.id.tv_praise));
        praise.performClick();
        praise.performClick();
        assertEquals("3", text(praise, R.id.tv_praise));
        Host.waitFor(() -> api("qz/article", "id", "1").getAsJsonObject().get("count_like").getAsInt() == 3);

        // Rows 6 and 7 are the two comments. Repeated clicks and tapping the count give one like.
        // The second comment was liked in the seed, so its button starts disabled and tapping its
        // count changes nothing.
        View first = row(rv, 6), second = row(rv, 7);
        first.findViewById(R.id.button_like).performClick();
        first.findViewById(R.id.button_like).performClick();
        first.findViewById(R.id.tv_like_num).performClick();
        assertEquals("1", text(first, R.id.tv_like_num));
        assertFalse(second.findViewById(R.id.button_like).isEnabled()); // liked before
        second.findViewById(R.id.tv_like_num).performClick();
        assertEquals("1", text(second, R.id.tv_like_num));
        Host.waitFor(() -> firstComment("1").get("liked").getAsInt() == 1);
        assertEquals(1, firstComment("1").get("like").getAsInt());

        // A fresh screen reads the liked state back from the server. Praise stays at 3 and the
        // comment's like button stays disabled.
        PostDetailActivity again = open(PostDetailActivity.class, "id", "1");
        row(list(again, R.id.recycler_view), 0);
        View praiseAgain = Host.view(again, R.id.vw_praise);
        praiseAgain.performClick();
        assertEquals("3", text(praiseAgain, R.id.tv_praise));
        assertFalse(row(list(again, R.id.recycler_view), 6).findViewById(R.id.button_like).isEnabled());
    }

    /** A post without blocks lists no header but its comments, each on its own row. */
    @Test
    public void commentsOfAPostWithoutBlocks() {
        mServer.add("posts", "{\"id\":\"90\",\"uid\":\"2\",\"column\":\"12\",\"title\":\"只有标题\",\"posttime\":1800000000,\"content\":[]}");
        mServer.add("comments", "{\"id\":\"90\",\"type\":0,\"target\":\"90\",\"uid\":\"1\",\"content\":\"沙发\",\"posttime\":1800000100,"
                + "\"floor\":1,\"quote_id\":\"\",\"status\":1}");
        RecyclerView rv = list(open(PostDetailActivity.class, "id", "90"), R.id.recycler_view);
        // The comment is expected at position 1.
        assertEquals("沙发", text(row(rv, 1), R.id.tv_content));
    }

    @Test
    public void followStateOfAuthorsAndCircles() throws Exception {
        PostDetailActivity detail = open(PostDetailActivity.class, "id", "1");
        RecyclerView rv = list(detail, R.id.recycler_view);
        assertEquals(R.drawable.icon_follow_default, image(row(rv, 0), R.id.iv_follow)); // 2 is followed
        row(rv, 0).findViewById(R.id.iv_follow).performClick();
        Host.idle();
        // Clicking follow on an author already followed unfollows them and shows
        // icon_follow_checked. A second click follows again.
        assertEquals(R.drawable.icon_follow_checked, image(row(rv, 0), R.id.iv_follow));
        Host.waitFor(() -> following("2") == 0);
        row(rv, 0).findViewById(R.id.iv_follow).performClick();
        Host.waitFor(() -> following("2") == 1);
        PostDetailActivity own = open(PostDetailActivity.class, "id", "2");
        // Post 2 belongs to the logged-in user, so no follow button is shown on its header.
        assertEquals(View.GONE, row(list(own, R.id.recycler_view), 0).findViewById(R.id.iv_follow).getVisibility());

        // Adds nine circles with ids 50 to 58 under master 2.
        for (int i = 0; i < 9; i++) mServer.add("tags", "{\"id\":\"5" + i + "\",\"pid\":\"2\",\"name\":\"兴趣" + i + "\"}");
        MainActivity main = circleTab();
        RecyclerView circles = list(fragment(main, CircleListFragment.class).getView());
        Host.waitFor(() -> circles.getAdapter().getItemCount() == 3 + 11); // 2 mine, 10 of 11 recommended
        row(circles, 4).findViewById(R.id.iv_follow).performClick();
        Host.waitFor(() -> circleFavorite("12") == 1);
        row(circles, 4).findViewById(R.id.iv_follow).performClick(); // no unfollow from this list
        // The pause and idle give any request from the second click time to reach the server
        // before the flag is checked unchanged.
        Thread.sleep(300);
        Host.idle();
        assertEquals(1, circleFavorite("12"));
        assertEquals(R.drawable.icon_unfollow_btn, image(row(circles, 4), R.id.iv_follow));
    }

    @Test
    public void quotesShowTheirTimeAndDeletedOnesSendRepliesToThePost() {
        CommentListActivity comments = open(CommentListActivity.class, "id", "1");
        RecyclerView list = list(comments, R.id.recycler_view);
        View reply = row(list, 2);
        assertEquals("小明同学", text(reply, R.id.tv_pre_name));
        // Accepts the 14th or 15th, then spaces and the floor label of the quoted comment.
        assertTrue(text(reply, R.id.tv_pre_time), text(reply, R.id.tv_pre_time).matches("2023-11-1[45] +1楼"));
        reply.findViewById(R.id.vw_comment_quote).performClick();
        dialog(R.id.tv_reply).performClick();
        AddCommentActivity add = Host.next(AddCommentActivity.class);
        // Replying through a live quote passes that quoted comment's id.
        assertEquals("1", add.getIntent().getStringExtra("quote_id"));
        Host.type(Host.view(add, R.id.edit_input), "谢谢支持");
        menu(add, R.id.action_commit);
        RecyclerView after = list(Host.next(CommentListActivity.class), R.id.recycler_view);
        View mine = row(after, 3);
        assertEquals("谢谢支持", text(mine, R.id.tv_content));
        // The new reply shows the quoted comment's text beneath its own.
        assertEquals("很实用，收藏了！", text(mine, R.id.tv_pre_content));

        // Comment 90 has status 0 and is not counted, so the title reads one comment. Comment 91
        // quotes it.
        mServer.add("comments", "{\"id\":\"90\",\"type\":0,\"target\":\"3\",\"uid\":\"2\",\"content\":\"已删\",\"posttime\":1700300000,\"floor\":1,\"status\":0}");
        mServer.add("comments", "{\"id\":\"91\",\"type\":0,\"target\":\"3\",\"uid\":\"1\",\"content\":\"楼上说得对\",\"posttime\":1700303600,\"floor\":2,\"quote_id\":\"90\",\"status\":1}");
        PostDetailActivity detail = open(PostDetailActivity.class, "id", "3");
        View quoting = row(list(detail, R.id.recycler_view), 6);
        assertEquals("全部评论（1）", text(row(list(detail, R.id.recycler_view), 5), R.id.tv_comment_title));
        // A deleted quote shows the deleted marker instead of its content.
        assertEquals(View.VISIBLE, quoting.findViewById(R.id.tv_pre_comment_deleted).getVisibility());
        assertEquals(View.GONE, quoting.findViewById(R.id.layout_pre_content).getVisibility());
        quoting.findViewById(R.id.vw_comment_quote).performClick();
        dialog(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the replying comment's own text, not the quote.
        assertEquals("楼上说得对", clip.getText().toString());
        quoting.findViewById(R.id.vw_comment_quote).performClick();
        dialog(R.id.tv_reply).performClick();
        AddCommentActivity toPost = Host.next(AddCommentActivity.class);
        // Replying through a deleted quote goes to post 3 with an empty quote_id.
        assertEquals("3", toPost.getIntent().getStringExtra("id"));
        assertEquals("", toPost.getIntent().getStringExtra("quote_id"));
    }

    @Test
    public void listsPageOnPullUp() {
        // Adds 25 posts to circle 22 and 20 comments to post 2, which already had one.
        for (int i = 1; i <= 25; i++) api("qz/articlepost", "title", "跑步打卡" + i, "column", "22", "content", "[{\"type\":\"text\",\"body\":\"第" + i + "天\",\"sort\":1}]");
        for (int i = 1; i <= 20; i++) api("qz/commentpost", "id", "2", "type", "0", "content", "回复" + i);
        MainActivity main = circleTab();
        RecyclerView hot = list(fragment(main, HotPostListFragment.class).getView());
        // The hot list stops at its first page of 20; a pull-up adds nothing.
        Host.waitFor(() -> hot.getAdapter().getItemCount() == 20); // first page only
        pullUp(hot);
        assertEquals(20, hot.getAdapter().getItemCount());

        row(list(fragment(main, CircleListFragment.class).getView()), 5).performClick();
        RecyclerView posts = list(Host.next(PostListActivity.class), R.id.recycler_view);
        Host.waitFor(() -> posts.getAdapter().getItemCount() == 20);
        // 20 then 25 after one pull-up; a second pull-up finds no more.
        pullUp(posts);
        assertEquals(25, posts.getAdapter().getItemCount());
        pullUp(posts);
        assertEquals(25, posts.getAdapter().getItemCount());
        m.a("post_release_success", "");
        Host.waitFor(() -> posts.getAdapter().getItemCount() == 20); // a reload starts from page 1

        // 21 comments in all: the title row plus a first page of 20. The pull-up adds the last
        // one, 回复20, at row 21.
        CommentListActivity comments = open(CommentListActivity.class, "id", "2");
        RecyclerView list = list(comments, R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("全部评论（21）", text(row(list, 0), R.id.tv_comment_title));
        pullUp(list);
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("回复20", text(row(list, 21), R.id.tv_content));
    }
}
