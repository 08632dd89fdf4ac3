/*
 * Checks LearningActivity, the hub opened with pid 2, against a local API server with a logged-in
 * user. open() waits until the progress card's path text is filled, which marks the hub's data as
 * loaded. opens() clicks a view and asserts the next started activity and, when a key is given,
 * one string extra. The tests cover the banner, the entry tiles and shortcuts, a new user's
 * progress card, and the card after questions were answered through ChoiceModel.
 */
package com.learning.android.learning;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.data.model.ChoiceModel;
import com.learning.android.ui.ExercisesListActivity;
import com.learning.android.ui.LearningActivity;
import com.learning.android.ui.MyCollectionActivity;
import com.learning.android.ui.MyErrorActivity;
import com.learning.android.ui.MyNoteActivity;
import com.learning.android.ui.QAActivity;
import com.learning.android.ui.RechargeActivity;
import com.learning.android.ui.TopicActivity;
import com.learning.android.ui.VHFActivity;
import com.learning.android.ui.WebActivity;
import com.learning.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearningHubTest {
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

    private LearningActivity open() {
        LearningActivity hub = Robolectric.buildActivity(LearningActivity.class,
                new Intent().putExtra("pid", "2")).setup().get();
        Host.waitFor(() -> text(hub, R.id.tv_path).length() > 0);
        return hub;
    }

    private static String text(LearningActivity hub, int id) {
        return ((TextView) Host.view(hub, id)).getText().toString();
    }

    private static void opens(LearningActivity hub, int id, Class<?> screen, String key, String value) {
        Host.view(hub, id).performClick();
        Host.idle();
        // getNextStartedActivity takes started intents in order, so each click's intent is read
        // before the next click.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null key skips the extra check, while a key with a null value asserts that the extra
        // is absent.
        if (key != null) {
            assertEquals(value, next.getStringExtra(key));
        }
    }

    /** B2: banner pages, the progress card, the entry tiles (with the tag chosen) and the shortcuts. */
    @Test
    public void hubShowsBannerProgressTilesAndShortcuts() {
        LearningActivity hub = open();
        ViewPager banner = Host.view(hub, R.id.viewpager_banner);
        Host.waitFor(() -> banner.getAdapter() != null);
        // Two banner pages, and the default image is hidden once they exist.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(View.GONE, Host.view(hub, R.id.iv_banner_default).getVisibility());
        banner.findViewById(R.id.iv_banner).performClick();
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        // Before any tag is picked, the tile sends no tag extra.
        opens(hub, R.id.layout_exercises_1, ExercisesListActivity.class, "tag", null);
        shadowOf(hub).clickMenuItem(R.id.action_register);
        LearnHost.pick(1);
        // After picking tag index 1, the same tile sends 苏教版.
        opens(hub, R.id.layout_exercises_1, ExercisesListActivity.class, "tag", "苏教版");
        opens(hub, R.id.layout_exercises_2, VHFActivity.class, "cid", "22");
        opens(hub, R.id.layout_exercises_3, QAActivity.class, "cid", "23");

        opens(hub, R.id.tv_my_collection, MyCollectionActivity.class, null, null);
        opens(hub, R.id.tv_my_error, MyErrorActivity.class, null, null);
        opens(hub, R.id.tv_my_note, MyNoteActivity.class, null, null);
        opens(hub, R.id.tv_recharge, RechargeActivity.class, null, null);
    }

    /** Nothing practised yet: the card opens the first entry's questions at 1 of the count it shows. */
    @Test
    public void newUsersCardPractisesTheFirstEntry() {
        LearningActivity hub = open();
        // With nothing answered, the card points at the first set: 0% and question 1 of 7.
        assertEquals("0%", text(hub, R.id.tv_last_progress));
        assertEquals("1/7", text(hub, R.id.tv_last_index));
        assertEquals("章节练习", text(hub, R.id.tv_path));
        Host.view(hub, R.id.layout_last_topic).performClick();
        ViewPager pages = Host.view(Host.next(TopicActivity.class), R.id.view_pager);
        Host.waitFor(() -> pages.getAdapter() != null);
        // The practice screen opens with 7 pages, matching the card's count, at page 0.
        assertEquals(7, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
    }

    /** cms/tests: the card shows the set answered last, with its share answered, and resumes it. */
    @Test
    public void progressCardFollowsLastSetPractised() {
        // Question 1 is answered last, so the card follows its set of 4: one answered gives 1/4
        // and 25%.
        answer("7", "1");
        answer("1", "3");
        LearningActivity hub = open();
        assertEquals("25%", text(hub, R.id.tv_last_progress));
        assertEquals("1/4", text(hub, R.id.tv_last_index));
        assertEquals("同步练习/章节练习/第一章 集合与函数/1.1 集合", text(hub, R.id.tv_path));
        // Resumes that set by sending 2111 in params_id.
        opens(hub, R.id.layout_last_topic, TopicActivity.class, "params_id", "2111");
    }

    /** Answers a question through the app's own model, as the practice screen does. */
    private static void answer(String id, String answer) {
        // A one-slot array lets the lambda store the result; the wait ends once the answer has
        // been saved.
        String[] out = new String[1];
        new ChoiceModel().answer(id, answer).subscribe(s -> out[0] = s);
        Host.waitFor(() -> out[0] != null);
    }
}
