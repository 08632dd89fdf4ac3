/*
 * Checks the exercise list of category 21 and the summary screen of one set, against a local API
 * server with a logged-in user. open() builds ExercisesListActivity, optionally with a tag. Its
 * rows are groups that expand into their sets when tapped, and LearnHost re-lays the list after
 * each tap so the titles show the new children. done() runs one of the app's models to completion
 * before the screen opens, so the summary has an answered question and a favourite to count.
 */
package com.learning.android.learning;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.data.model.ChoiceModel;
import com.learning.android.data.model.TopicModel;
import com.learning.android.ui.ExercisesListActivity;
import com.learning.android.ui.TopicActivity;
import com.learning.android.ui.TopicDetailActivity;
import com.learning.android.ui.TopicTestModeActivity;
import com.learning.server.ApiServer;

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
public class ExercisesListTest {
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

    private static ExercisesListActivity open(String tag) {
        return Robolectric.buildActivity(ExercisesListActivity.class, new Intent()
                .putExtra("pid", "21").putExtra("title", "章节练习").putExtra("tag", tag)).setup().get();
    }

    private static String item(TopicDetailActivity detail, int layout, int id) {
        // Reads a text inside one of the detail screen's item layouts, chosen first by layout id
        // and then by field id.
        return ((TextView) Host.view(detail, layout).findViewById(id)).getText().toString();
    }

    /** B5: open a group, pick a set, and see its summary (total, type, done, favourites); both modes start from it. */
    @Test
    public void pickSetAndSeeSummary() {
        // Answers question 1 and favourites question 2 beforehand, so the done and favourite
        // counts each read 1.
        done(new ChoiceModel().answer("1", "3"));
        done(new TopicModel().favorite("2", true));
        ExercisesListActivity list = open(null);
        RecyclerView rows = LearnHost.rows(Host.view(list, R.id.recycler_view), 2);
        // Tapping group 0 expands it, and two rows become four.
        LearnHost.tap(rows, 0);
        LearnHost.rows(rows, 4);
        assertEquals(Arrays.asList("第一章 集合与函数", "1.1 集合", "1.2 函数", "第二章 数列"), LearnHost.titles(rows));
        LearnHost.tap(rows, 1);

        TopicDetailActivity detail = Host.next(TopicDetailActivity.class);
        TextView title = Host.view(detail, R.id.tv_title);
        // The summary fills in after loading, and the title is the sign that it has arrived.
        Host.waitFor(() -> "1.1 集合".equals(title.getText().toString()));
        assertEquals("4分", item(detail, R.id.vw_count_score, R.id.tv_content));
        assertEquals("章节练习", item(detail, R.id.vw_item_type, R.id.tv_content));
        assertEquals("1", item(detail, R.id.vw_item_make, R.id.tv_title));
        assertEquals("1", item(detail, R.id.vw_item_collection, R.id.tv_title));
        Host.view(detail, R.id.tv_practice_mode).performClick();
        Intent practice = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), practice.getComponent().getClassName());
        // Practice mode receives the set's id in params_id.
        assertEquals("2111", practice.getStringExtra("params_id"));
        // Idles between the two clicks so the practice start has settled before test mode is
        // tapped.
        Host.idle();
        Host.view(detail, R.id.tv_test_mode).performClick();
        assertEquals(TopicTestModeActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** One group open at a time: opening another closes the first; a tag from the caller filters the groups. */
    @Test
    public void oneGroupOpenAtATime() {
        RecyclerView rows = LearnHost.rows(Host.view(open(null), R.id.recycler_view), 2);
        LearnHost.tap(rows, 0);
        LearnHost.rows(rows, 4);
        // Row 3 is the second group; opening it closes the first, leaving both groups plus one
        // set.
        LearnHost.tap(rows, 3);
        LearnHost.rows(rows, 3);
        assertEquals(Arrays.asList("第一章 集合与函数", "第二章 数列", "2.1 等差数列"), LearnHost.titles(rows));
        // Tapping the open group closes it, back to two rows.
        LearnHost.tap(rows, 1);
        LearnHost.rows(rows, 2);

        // With the 人教版 tag passed in, only one group is listed.
        RecyclerView tagged = LearnHost.rows(Host.view(open("人教版"), R.id.recycler_view), 1);
        assertEquals(Arrays.asList("第一章 集合与函数"), LearnHost.titles(tagged));
    }

    private static void done(rx.Observable<String> call) {
        // A one-slot array lets the lambda store the result; non-null means the call has emitted.
        String[] out = new String[1];
        call.subscribe(s -> out[0] = s);
        // Waits for the emission so the data is saved before any screen reads it.
        Host.waitFor(() -> out[0] != null);
    }
}
