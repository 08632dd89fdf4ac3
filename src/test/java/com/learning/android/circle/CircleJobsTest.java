/*
 * Robolectric tests that walk through the circle features end to end: browsing hot posts,
 * following circles, reading a post, liking, copying and replying to comments, choosing interest
 * tags and writing a comment with a photo. Each test gets a running API server and a logged-in
 * seed user from setUp, drives screens by clicking views found by resource id, then checks both
 * what the screens show and, through api(), what the server now holds. The static helpers are also
 * used by CircleRulesTest. Read list positions through row(), which waits for the adapter and
 * scrolls the row into a bound view holder.
 */
package com.learning.android.circle;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.learning.android.ui.AddCommentActivity;
import com.learning.android.ui.CircleAllActivity;
import com.learning.android.ui.CommentListActivity;
import com.learning.android.ui.GalleryActivity;
import com.learning.android.ui.InterestSelectActivity;
import com.learning.android.ui.MainActivity;
import com.learning.android.ui.PhotoReviewActivity;
import com.learning.android.ui.PostDetailActivity;
import com.learning.android.ui.PostListActivity;
import com.learning.android.ui.UserProfileActivity;
import com.learning.android.ui.fragment.CircleListFragment;
import com.learning.android.ui.fragment.HotPostListFragment;
import com.learning.server.ApiServer;
import com.subcontracting.core.b.l;
import com.tiny.tagview.TagView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private ApiServer mServer;

    @Before
    public void setUp() {
        mServer = start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    // ---- helpers shared with CircleRulesTest ----

    /** Starts the stand-in and logs the first seed user in, as the login screen does. */
    static ApiServer start() {
        // The server is started before login so the login call has something to answer it.
        ApiServer server = Host.startApi();
        Host.login("13800000001", "123456");
        return server;
    }

    /** The stand-in's answer ("data") to one call made as the logged-in user: what the server now holds. */
    static JsonElement api(String path, String... kv) {
        try {
            // Builds a form body with the token parameter first, then each kv pair with its value
            // URL-encoded in UTF-8. For example, api("qz/comment", "id", "1", "type", "0") sends
            // token=…&id=1&type=0. kv must hold an even number of strings; an odd count overruns
            // the array and fails the test through the catch below.
            StringBuilder body = new StringBuilder("token=" + l.a("token"));
            for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            // The base URL comes from the learning.api system property. If that property is unset,
            // the string starts with "null", and URL rejects it as malformed.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("learning.api") + "/api/v1/" + path).openConnection();
            // Allowing output makes HttpURLConnection send the body as a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            // Only the "data" member of the top-level JSON object is returned. An error status
            // makes getInputStream throw, which also ends in the catch.
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        } catch (Exception e) {
            // Network, parse and argument failures all surface as a failed test instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** The follow flag of circle id in the caller's circle tree. */
    static int circleFavorite(String id) {
        // Walks the type 1 column tree, then each entry's "child" array, and returns the favorite
        // flag of the child whose id matches. For example, circleFavorite("12") reads the flag of
        // the 学习方法 circle after it is followed in the list. An id not found anywhere fails with
        // the id as the message.
        for (JsonElement m : api("qz/columnlist", "type", "1").getAsJsonArray())
            for (JsonElement c : m.getAsJsonObject().getAsJsonArray("child"))
                if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject().get("favorite").getAsInt();
        throw new AssertionError(id);
    }

    /**
     * extras are key/value string pairs, read two at a time like api's kv. setup() drives the
     * activity through create, start and resume before the idle call lets pending work run.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle();
        return activity;
    }

    /**
     * Searches two levels: each top-level fragment of the activity, then that fragment's child
     * fragments. This finds tab pages nested inside a host fragment. The first instance of the
     * type wins.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Opens the main screen and switches to the circle tab, which hosts HotPostListFragment and
     * CircleListFragment.
     */
    static MainActivity circleTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.view(main, R.id.tab_circle).performClick();
        Host.idle();
        return main;
    }

    /**
     * Fragment pages use the default recycler_view id.
     */
    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    /**
     * Screens with two lists (master and child) need the id passed explicitly.
     */
    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * First waits until the adapter holds more than position items, so row(rv, 6) needs at least
     * 7. It then scrolls so the holder gets bound, because findViewHolderForAdapterPosition
     * returns null for rows not laid out.
     */
    static View row(RecyclerView rv, int position) {
        Host.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        Host.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if id names a view that is not a TextView.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource id that Robolectric recorded for the ImageView's drawable, so
     * tests can compare icons against R.drawable constants.
     */
    static int image(View v, int id) {
        return shadowOf(((android.widget.ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Uses the first Toolbar found depth-first in the window. The assertion fails if no menu item
     * with that id handles the action.
     */
    static void menu(Activity a, int id) {
        Toolbar bar = find(a.getWindow().getDecorView(), Toolbar.class);
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
        Host.idle();
    }

    /**
     * Depth-first, pre-order search that also tests v itself. Returns null when nothing under v
     * matches.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Takes the next started intent off the application's queue, or null when none is pending; the
     * wait at the reply step relies on that null.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static View dialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    // ---- one test per job ----

    @Test
    public void browseHotPostsAndOpenOne() throws Exception {
        // The seed data gives three hot posts; row 2 is the one in the 志愿填报 circle that
        // browseOneCirclesPosts opens by id "2".
        MainActivity main = circleTab();
        RecyclerView rv = list(fragment(main, HotPostListFragment.class).getView());
        Host.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        assertEquals("分享我的错题本整理方法", text(first, R.id.tv_title));
        assertEquals("学习达人", text(first, R.id.tv_name));
        assertEquals("理科生如何选专业？", text(row(rv, 2), R.id.tv_title));
        // The hot list binds no refresh listener, so a pull starts no spinner.
        android.support.v4.widget.SwipeRefreshLayout swipe = find(fragment(main, HotPostListFragment.class).getView(),
                android.support.v4.widget.SwipeRefreshLayout.class);
        Host.pullDown(swipe);
        assertFalse(swipe.isRefreshing());
        // The detail screen's first row must repeat the clicked post's title.
        first.performClick();
        PostDetailActivity detail = Host.next(PostDetailActivity.class);
        assertEquals("分享我的错题本整理方法", text(row(list(detail, R.id.recycler_view), 0), R.id.tv_title));
    }

    @Test
    public void followCircles() {
        MainActivity main = circleTab();
        RecyclerView rv = list(fragment(main, CircleListFragment.class).getView());
        // The circle tab lists six rows in the seed data. Row 4 is circle 12, not yet followed.
        Host.waitFor(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals("志愿填报", text(row(rv, 1), R.id.tv_title));
        View study = row(rv, 4);
        assertEquals("学习方法", text(study, R.id.tv_title));
        study.findViewById(R.id.iv_follow).performClick();
        // The test waits for the server to record the follow before checking the icon.
        // icon_unfollow_btn is what a followed circle shows.
        Host.waitFor(() -> circleFavorite("12") == 1);
        assertEquals(R.drawable.icon_unfollow_btn, image(row(rv, 4), R.id.iv_follow));

        // The all-circles screen shows the same tree as a master list and a child list. Child row
        // 1 of the first master must already reflect the follow made above.
        CircleAllActivity.launch(main);
        CircleAllActivity all = Host.next(CircleAllActivity.class);
        RecyclerView masters = list(all, R.id.recycler_view_master), children = list(all, R.id.recycler_view_child);
        Host.waitFor(() -> masters.getAdapter().getItemCount() == 2);
        assertEquals(R.drawable.icon_unfollow_btn, image(row(children, 1), R.id.iv_follow));
        row(masters, 1).performClick();
        Host.idle();
        // Looked up again after the master switch, whose children begin with the followed circle
        // 21.
        RecyclerView kids = list(all, R.id.recycler_view_child);
        assertEquals("读书", text(row(kids, 0), R.id.tv_title));
        row(kids, 0).findViewById(R.id.iv_follow).performClick();
        // Clicking the button on an already followed circle unfollows it, and the icon goes back
        // to icon_follow_btn.
        Host.waitFor(() -> circleFavorite("21") == 0);
        assertEquals(R.drawable.icon_follow_btn, image(row(kids, 0), R.id.iv_follow));
    }

    @Test
    public void browseOneCirclesPosts() {
        MainActivity main = circleTab();
        // Row 1 of the circle list is the 志愿填报 circle; its page title is read from the first
        // TextView inside the toolbar.
        View choice = row(list(fragment(main, CircleListFragment.class).getView()), 1);
        assertEquals("志愿填报", text(choice, R.id.tv_title));
        choice.performClick();
        PostListActivity posts = Host.next(PostListActivity.class);
        assertEquals("志愿填报", find(find(posts.getWindow().getDecorView(), Toolbar.class), TextView.class).getText().toString());
        RecyclerView list = list(posts, R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View post = row(list, 0);
        assertEquals("理科生如何选专业？", text(post, R.id.tv_title));
        // The single post carries one comment, matching the comment count shown in the post list.
        assertEquals("1", text(post, R.id.tv_comment_count));
        post.performClick();
        assertEquals("2", Host.next(PostDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void readPostLikeFollowAuthor() {
        // Post 3 lays out as header at row 0, a text block as a bare TextView at row 1, then image
        // blocks each with a caption.
        PostDetailActivity detail = open(PostDetailActivity.class, "id", "3");
        RecyclerView rv = list(detail, R.id.recycler_view);
        View header = row(rv, 0);
        assertEquals("寒假读完的三本书", text(header, R.id.tv_title));
        assertEquals("推荐给大家。", ((TextView) row(rv, 1)).getText().toString());
        assertEquals("第二本", text(row(rv, 3), R.id.tv_desc));

        // Clicking the second image opens the viewer on it; the indicator reads position+1 over
        // the image count, so 2/3, and paging to index 2 gives 3/3.
        row(rv, 3).findViewById(R.id.iv_content).performClick();
        PhotoReviewActivity photos = Host.next(PhotoReviewActivity.class);
        assertEquals("2/3", text(photos.getWindow().getDecorView(), R.id.page_indicator));
        ((ViewPager) Host.view(photos, R.id.photo_viewpager)).setCurrentItem(2);
        Host.idle();
        assertEquals("3/3", text(photos.getWindow().getDecorView(), R.id.page_indicator));

        // One praise click raises the shown count from 0 to 1.
        Host.view(detail, R.id.vw_praise).performClick();
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_praise));

        // Following the author switches the icon to icon_follow_default, which CircleRulesTest
        // also treats as the followed state.
        header.findViewById(R.id.iv_follow).performClick();
        Host.idle();
        assertEquals(R.drawable.icon_follow_default, image(row(rv, 0), R.id.iv_follow));

        // Only the started intent is checked; the profile activity itself is not built.
        row(rv, 0).findViewById(R.id.iv_avatar).performClick();
        Intent profile = started();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void readLikeReplyAndCopyComments() throws Exception {
        PostDetailActivity detail = open(PostDetailActivity.class, "id", "1");
        RecyclerView rv = list(detail, R.id.recycler_view);
        // Post 1 has two comments. The comment title sits at row 5 after the header and blocks,
        // and the first comment sits at row 6.
        assertEquals("全部评论（2）", text(row(rv, 5), R.id.tv_comment_title));
        assertEquals("很实用，收藏了！", text(row(rv, 6), R.id.tv_content));

        Host.view(detail, R.id.vw_comment).performClick();
        CommentListActivity comments = Host.next(CommentListActivity.class);
        RecyclerView list = list(comments, R.id.recycler_view);
        // The comment list holds three rows: the title and the two comments.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View liked = row(list, 1);
        // A like shows at once, disables the button, and must reach the server as liked=1 on the
        // first comment.
        liked.findViewById(R.id.button_like).performClick();
        assertEquals("1", text(liked, R.id.tv_like_num));
        assertFalse(liked.findViewById(R.id.button_like).isEnabled());
        Host.waitFor(() -> api("qz/comment", "id", "1", "type", "0").getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().get("liked").getAsInt() == 1);

        // Clicking a comment row opens a dialog whose copy action puts the comment text on the
        // clipboard and shows a toast.
        liked.performClick();
        dialog(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) comments.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("很实用，收藏了！", clip.getText().toString());
        assertEquals("已复制到剪贴板", toast());

        // Reply from the dialog passes the quoted comment's id as quote_id, and the input hint
        // names the quoted author.
        row(list, 2).performClick();
        dialog(R.id.tv_reply).performClick();
        AddCommentActivity reply = Host.next(AddCommentActivity.class);
        assertEquals("2", reply.getIntent().getStringExtra("quote_id"));
        assertEquals("回复 数学控：", ((EditText) Host.view(reply, R.id.edit_input)).getHint().toString());

        // The sent reply reloads the list already in the task rather than opening a second one.
        Host.type(Host.view(reply, R.id.edit_input), "复盘确实重要");
        menu(reply, R.id.action_commit);
        // One-element array so the lambda can store the intent it finds, since captured locals
        // must be effectively final.
        Intent[] again = new Intent[1];
        Host.waitFor(() -> (again[0] = started()) != null);
        // The intent targets a singleTask activity. Robolectric does not deliver it to the
        // existing instance, so the test hands it over with callActivityOnNewIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, comments.getPackageManager()
                .getActivityInfo(again[0].getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(comments, again[0]);
        // After the reload, the new reply is the fourth row.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("复盘确实重要", text(row(list, 3), R.id.tv_content));
    }

    @Test
    public void chooseUpToTwoInterestTags() {
        // A bare activity hosts the launch so the result can be read from the select screen's
        // shadow. 7 is the request code.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Tag> chosen = new ArrayList<>();
        // Tag 11 arrives preselected, so the child row for it must show its selected marker.
        chosen.add(new Gson().fromJson("{\"id\":\"11\",\"pid\":\"1\",\"name\":\"志愿填报\"}", Tag.class));
        InterestSelectActivity.launch(host, chosen, 7);
        InterestSelectActivity select = Host.next(InterestSelectActivity.class);
        RecyclerView masters = list(select, R.id.recycler_view_master);
        Host.waitFor(() -> masters.getAdapter().getItemCount() == 2);
        RecyclerView children = list(select, R.id.recycler_view_child);
        // The fixed wait gives the preselection time to apply to the child list before the marker
        // is checked.
        Host.idleFor(500);
        assertEquals(View.VISIBLE, row(children, 0).findViewById(R.id.iv_selected).getVisibility());
        // Selecting tag 12 makes two chosen tags. The third pick, 读书 under the second master, is
        // refused with a toast, and the tag group keeps two tags.
        row(children, 1).performClick();
        row(masters, 1).performClick();
        Host.idle();
        RecyclerView others = list(select, R.id.recycler_view_child);
        assertEquals("读书", text(row(others, 0), R.id.tv_title));
        row(others, 0).performClick();
        assertEquals("最多只能选择两个", toast());
        assertEquals(2, ((TagView) Host.view(select, R.id.tv_tag_group)).getTags().size());

        // Done returns RESULT_OK with the chosen tags under "data", in choice order: 11 then 12.
        menu(select, R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        List<Tag> tags = shadowOf(select).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals("11,12", tags.stream().map(Tag::getId).collect(Collectors.joining(",")));
    }

    @Test
    public void writeCommentWithPhoto() throws Exception {
        AddCommentActivity add = open(AddCommentActivity.class, "id", "2");
        // Committing with empty input is refused with a toast and no request.
        menu(add, R.id.action_commit);
        assertEquals("请输入回复内容", toast());

        // A real 40x30 PNG is written to the cache dir so the picked path points at an actual
        // image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        Host.view(add, R.id.vw_select_pic).performClick();
        Intent gallery = started();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Hands back the gallery result as a "data" list of paths, as the comment screen expects;
        // the picture area then becomes visible.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        assertEquals(View.VISIBLE, Host.view(add, R.id.layout_pic).getVisibility());

        // Leading and trailing spaces are trimmed, as the posted comment's text shows.
        Host.type(Host.view(add, R.id.edit_input), "  我也是理科生  ");
        menu(add, R.id.action_commit);
        CommentListActivity comments = Host.next(CommentListActivity.class);
        RecyclerView list = list(comments, R.id.recycler_view);
        // Post 2 had one comment before this, so the list shows the title, the old comment and the
        // new one at row 2 with its image.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View mine = row(list, 2);
        assertEquals("我也是理科生", text(mine, R.id.tv_content));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_content).getVisibility());
        assertTrue(add.isFinishing());
    }
}
