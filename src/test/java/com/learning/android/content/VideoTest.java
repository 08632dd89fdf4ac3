/*
 * Checks video browsing and playback for category 24, against a local API server with a logged-in
 * user. videoList() opens VideoListActivity and waits for rows. player() waits until the first
 * child of root_layout, the player surface, carries a tag, and playing() reads that tag (the
 * stream URL) together with the title text in the surface's second child. tab() finds a fragment
 * of the player screen by type, and catalog() lays out the VideoListFragment's list so its rows
 * can be tapped. The tests cover the two-level filter, switching videos from the catalog, the post
 * date in the catalog, and the wake lock following the activity's lifecycle.
 */
package com.learning.android.content;

import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.bean.Article;
import com.learning.android.ui.VideoListActivity;
import com.learning.android.ui.VideoPlayActivity;
import com.learning.android.ui.adapter.CommentAdapter;
import com.learning.android.ui.adapter.VideoListAdapter;
import com.learning.android.ui.fragment.VideoCommentListFragment;
import com.learning.android.ui.fragment.VideoDetailFragment;
import com.learning.android.ui.fragment.VideoListFragment;
import com.learning.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C2, C3: the videos of category 24 by the two filters, and watching them. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Prefix of the stream URLs the surface is tagged with; a video id plus .mp4 follows it, as in
     * 8.mp4.
     */
    private static final String VIDEO = "http://cdn.learning.example/video/";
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

    private static RecyclerView list(android.app.Activity activity) {
        return Host.view(activity, R.id.recycler_view);
    }

    private static List<String> titles(VideoListActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Article a : ((VideoListAdapter) list(activity).getAdapter()).getData()) titles.add(a.getTitle());
        return titles;
    }

    private static VideoListActivity videoList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("pid", "24");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        Host.waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static VideoPlayActivity player(VideoPlayActivity activity) {
        // The surface gets its tag once playback is set up, so a null tag means the player is not
        // ready yet.
        Host.waitFor(() -> ((ViewGroup) Host.view(activity, R.id.root_layout)).getChildAt(0).getTag() != null);
        return activity;
    }

    /** The player stand-in's surface: tagged with the stream url, showing the title. */
    private static String playing(VideoPlayActivity activity) {
        ViewGroup surface = (ViewGroup) ((ViewGroup) Host.view(activity, R.id.root_layout)).getChildAt(0);
        // Joins URL and title with a space, so one string comparison checks both together.
        return surface.getTag() + " " + ((TextView) surface.getChildAt(1)).getText();
    }

    private static View tab(VideoPlayActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails the test instead of returning null when no fragment of that type exists.
        throw new AssertionError("no " + type);
    }

    private static RecyclerView catalog(VideoPlayActivity activity) {
        // Laying out the list lets row() and tap() find view holders in it.
        return ContentHost.laidOut(tab(activity, VideoListFragment.class).findViewById(R.id.recycler_view));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Default filter (first master, first child), then the second master: tags sent as 1-based codes. */
    @Test
    public void browseByTwoFilters() {
        VideoListActivity activity = videoList();
        assertEquals(Arrays.asList("函数的奇偶性", "集合的基本运算"), titles(activity));

        shadowOf(activity).clickMenuItem(R.id.action_register);
        // Chooses the second entry of the first column and the first of the second; the list drops
        // to one video.
        ContentHost.pick(1, 0);
        Host.waitFor(() -> titles(activity).size() == 1);
        assertEquals(Arrays.asList("等差数列通项公式"), titles(activity));
        TextView subtitle = ContentHost.row(list(activity), 0).findViewById(R.id.tv_subtitle);
        // The row subtitle names the filter chosen.
        assertEquals("强化阶段(全部)", subtitle.getText().toString());
    }

    /** A video row opens the player and details on the category's newest video; a catalog pick
     * switches the player, the details and the comments. */
    @Test
    public void watchAndSwitch() {
        // Row 1 is tapped, yet the player opens on video 8, the category's newest.
        ContentHost.tap(list(videoList()), 1);
        VideoPlayActivity activity = player(Host.next(VideoPlayActivity.class));
        assertEquals(VIDEO + "8.mp4 等差数列通项公式", playing(activity));
        // Details load separately from the player, so the test waits for a non-empty title before
        // comparing.
        Host.waitFor(() -> text(tab(activity, VideoDetailFragment.class), R.id.tv_title).length() > 0);
        assertEquals("等差数列通项公式", text(tab(activity, VideoDetailFragment.class), R.id.tv_title));

        // Catalog row 1 switches to video 7. The surface changes at once, while details and
        // comments reload and have to be waited for.
        ContentHost.tap(catalog(activity), 1);
        assertEquals(VIDEO + "7.mp4 函数的奇偶性", playing(activity));
        Host.waitFor(() -> "函数的奇偶性".equals(text(tab(activity, VideoDetailFragment.class), R.id.tv_title)));
        RecyclerView comments = tab(activity, VideoCommentListFragment.class).findViewById(R.id.recycler_view);
        Host.waitFor(() -> comments.getAdapter().getItemCount() > 0);
        // Video 7's first comment comes from the server's data.
        assertEquals("讲得很清楚。", ((CommentAdapter) comments.getAdapter()).getData().get(0).getContent());
        // the old player's surface is gone: the layout's two views and one surface
        assertEquals(3, ((ViewGroup) Host.view(activity, R.id.root_layout)).getChildCount());
    }

    /** The catalog shows each video's post date (time_post is in seconds). */
    @Test
    public void catalogShowsPostDate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("cid", "24");
        VideoPlayActivity activity = player(Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get());
        // Scrolls catalog row 1 into view, after catalog() has laid out the list, before its
        // tv_time is read.
        TextView time = ContentHost.row(catalog(activity), 1).findViewById(R.id.tv_time);
        assertEquals("2023-11-10", time.getText().toString());
    }

    /** The screen is kept bright while the video screen is in front, and let go when it pauses or closes. */
    @Test
    public void screenStaysBrightOnlyInFront() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("cid", "24");
        // Keeps the controller so the test can drive pause, resume and destroy itself.
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        player(screen.get());
        // Takes the latest wake lock created as the player's lock; the steps below check it is
        // released on pause and held again on resume.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        screen.pause();
        assertFalse(lock.isHeld());
        screen.resume();
        assertTrue(lock.isHeld());
        // finish() comes before pause, stop and destroy, so the activity is really closed and not
        // merely sent to the background.
        screen.get().finish();
        screen.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }
}
