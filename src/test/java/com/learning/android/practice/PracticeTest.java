/*
 * Drives the practice, timed-test, question-tool, personal-list and key-point-ranking screens end
 * to end under Robolectric, against a local API server that is started and logged into before each
 * test. Each test launches a screen from a throwaway host activity, and openController picks up
 * the intent the app fired, builds the real activity from it and records its controller. The tests
 * then tap views, menu items and dialog buttons, polling through Host until the UI or the server
 * reaches the expected state. Server state is read back through remote, which refetches the
 * subject list until a predicate holds, so asynchronous submissions are awaited rather than
 * assumed. tearDown closes the recorded controllers before stopping the server.
 */
package com.learning.android.practice;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.bean.Subject;
import com.learning.android.bean.SubjectPage;
import com.learning.android.data.model.ChoiceModel;
import com.learning.android.data.model.TopicModel;
import com.learning.android.ui.ErrorReportActivity;
import com.learning.android.ui.MyCollectionActivity;
import com.learning.android.ui.MyErrorActivity;
import com.learning.android.ui.MyNoteActivity;
import com.learning.android.ui.PhotoReviewActivity;
import com.learning.android.ui.TopicActivity;
import com.learning.android.ui.TopicDetailActivity;
import com.learning.android.ui.TopicNativeActivity;
import com.learning.android.ui.TopicTestModeActivity;
import com.learning.android.ui.VHFActivity;
import com.learning.android.ui.adapter.MineListAdapter;
import com.learning.android.ui.fragment.AbsChoiceFragment;
import com.learning.android.ui.fragment.AbsVHFFragment;
import com.learning.android.ui.fragment.CollectionRankingFragment;
import com.learning.android.ui.fragment.ErrorRankingFragment;
import com.learning.android.ui.view.AnswerSheetDialog;
import com.learning.android.ui.view.MultipleChoiceLayout;
import com.learning.android.ui.view.NoteEditDialog;
import com.learning.android.ui.view.SingleChoiceLayout;
import com.learning.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, second half: practice, timed test, per-question tools, my lists, key-point rankings. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * These are compared with TextView.getCurrentTextColor, so they are full ARGB ints with an
     * opaque alpha byte. Option text turns GREEN for the right key and RED for a wrong pick.
     */
    private static final int GREEN = 0xff3eb78a, RED = 0xfff34a3e;
    /**
     * openController adds every controller it builds here so that tearDown can close it, including
     * controllers that a test has already destroyed itself.
     */
    private final List<ActivityController<?>> mOpen = new ArrayList<>();
    private ApiServer mServer;

    @Before
    public void setUp() {
        // A fresh server for each test keeps answers, favourites, notes and added subjects from
        // leaking into the next test.
        mServer = Host.startApi();
        // This runs after the server is up and before any screen or model call in the tests.
        Host.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : mOpen) {
            try {
                // practiceResumesFromTheCache destroys a controller itself, so a second lifecycle
                // pass can throw. Swallowing that lets the remaining controllers and the server
                // still shut down.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // The server is stopped after the activities, so their teardown runs while it is still
        // reachable.
        mServer.stop();
    }

    // ---- jobs ------------------------------------------------------------------------------------

    @Test
    public void practiseASet() {
        // The title filling in shows that the detail data has arrived, and only then is the
        // practice-mode button tapped.
        TopicDetailActivity.launch(host(), "2111", "单选题");
        TopicDetailActivity detail = open(TopicDetailActivity.class);
        Host.waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        Host.view(detail, R.id.tv_practice_mode).performClick();
        TopicActivity topic = loaded(open(TopicActivity.class));

        // Option index 3 is treated as the right answer here. The result panel appears, and remote
        // polls until question 1 has result 1 with my_answer "3", which also waits for the
        // submission to arrive.
        choose(topic, 3);
        assertEquals(View.VISIBLE, page(topic).findViewById(R.id.layout_result).getVisibility());
        assertEquals("3", remote("2111", "1", s -> s.getResult() == 1).getMy_answer());
    }

    @Test
    public void takeATimedTest() {
        TopicDetailActivity.launch(host(), "2111", "单选题");
        TopicDetailActivity detail = open(TopicDetailActivity.class);
        Host.waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        Host.view(detail, R.id.tv_test_mode).performClick();
        TopicTestModeActivity test = loaded(open(TopicTestModeActivity.class));
        // In test mode an answer moves the pager on by itself, which is why this waits for item 1
        // instead of calling go.
        choose(test, 3);
        Host.waitFor(() -> find(test, ViewPager.class).getCurrentItem() == 1);

        // Going back with questions left asks first, quoting 3 unanswered (4 questions minus 1
        // answered). The negative button keeps the test open.
        test.onBackPressed();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("还有3道题未做"));
        button(DialogInterface.BUTTON_NEGATIVE);
        // Handing in from the toolbar asks again with the same count, formatted through
        // finish_test_content. The positive button submits.
        menu(test, R.id.action_assignment);
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(test.getString(R.string.finish_test_content, 3)));
        button(DialogInterface.BUTTON_POSITIVE);

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof AnswerSheetDialog);
        // Advances the looper 1.5 s so the sheet's fields are filled before they are read.
        Host.idleFor(1500);
        // One right out of four gives score "1", count "4" and a rate of 1/4 = "25.0%". use_time
        // is given a regex placeholder so any two-digit mm:ss value matches.
        assertEquals("1", text(result, R.id.tv_score));
        assertEquals(test.getString(R.string.subject_count, "4"), text(result, R.id.tv_count));
        assertEquals(test.getString(R.string.correct_rate, "25.0%"), text(result, R.id.tv_correct_rate));
        assertTrue(text(result, R.id.tv_use_time).matches(test.getString(R.string.use_time, "\\d\\d:\\d\\d")));
        result.findViewById(R.id.tv_confirm).performClick();
        Host.idle();
        assertTrue(test.isFinishing());
    }

    @Test
    public void useTheQuestionTools() {
        TopicActivity topic = practise("2111");
        // Each tap toggles the favourite. The first remote call blocks until favorite is 1 and the
        // second until it is back to 0.
        Host.view(topic, R.id.tv_favorite).performClick();
        remote("2111", "1", s -> s.getFavorite() == 1);
        Host.view(topic, R.id.tv_favorite).performClick();
        remote("2111", "1", s -> s.getFavorite() == 0);

        note(topic, "子集个数 2^n");
        assertEquals("子集个数 2^n", text(page(topic), R.id.tv_note));
        remote("2111", "1", s -> "子集个数 2^n".equals(s.getNote()));

        // Error correction opens the report screen, which shows one row per error_types entry.
        // Picking the first type, typing a message and committing must raise the feed_back_success
        // toast and finish the screen.
        page(topic).findViewById(R.id.tv_error_correction).performClick();
        ErrorReportActivity report = open(ErrorReportActivity.class);
        RecyclerView types = Host.view(report, R.id.recycler_view);
        assertEquals(report.getResources().getStringArray(R.array.error_types).length, types.getAdapter().getItemCount());
        types.getChildAt(0).performClick();
        Host.type(Host.view(report, R.id.edit_input), "答案应为 D");
        menu(report, R.id.action_commit);
        Host.waitFor(() -> report.getString(R.string.feed_back_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());

        // Question index 3 carries a stem picture. Tapping it opens the photo viewer, which reads
        // "1/1" for a single image.
        go(topic, 3);
        View image = page(topic).findViewById(R.id.iv_stem);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        assertEquals("1/1", text(open(PhotoReviewActivity.class), R.id.page_indicator));
    }

    @Test
    public void reviewMyLists() throws Exception {
        // Seeds server state directly through the models: question 1 is favourited, question 4
        // gets a wrong answer that puts it on the error list, and question 3 gets a note.
        wait(new TopicModel().favorite("1", true));
        wait(new ChoiceModel().answer("4", "1"));
        wait(new ChoiceModel().noteSubmit("3", "看清题干"));

        MyCollectionActivity.launch(host());
        MyCollectionActivity favourites = open(MyCollectionActivity.class);
        // listOf waits until the adapter count and the laid-out child count both equal 1, so
        // getChildAt(0) exists before it is clicked.
        RecyclerView list = listOf(favourites, 1);
        assertEquals(favourites.getString(R.string.my_collection_subtitle, "1"), text(favourites, R.id.tv_subtitle));
        list.getChildAt(0).performClick();
        TopicNativeActivity again = loaded(open(TopicNativeActivity.class));
        assertTrue(text(page(again), R.id.tv_stem).startsWith("1.集合"));
        choose(again, 3);
        remote("2111", "1", s -> s.getResult() == 1);
        // Clear empties the list and also removes the favourite on the server.
        menu(favourites, R.id.action_clear);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 0);
        remote("2111", "1", s -> s.getFavorite() == 0);

        MyErrorActivity.launch(host());
        MyErrorActivity wrong = open(MyErrorActivity.class);
        RecyclerView wrongList = listOf(wrong, 1);
        assertEquals("4", ((MineListAdapter) wrongList.getAdapter()).getData().get(0).getId());
        assertEquals(View.VISIBLE, wrongList.getChildAt(0).findViewById(R.id.iv_title).getVisibility());
        // A pull from the top reloads with a later wrong answer; its row shows no picture of another.
        wait(new ChoiceModel().answer("2", "0"));
        // listOf(wrong, 2) waits for both rows after the refresh. wrongList is the same
        // RecyclerView, so its adapter now holds the reloaded data with question 2 first.
        Host.pullDown(find(wrong, SwipeRefreshLayout.class));
        listOf(wrong, 2);
        assertEquals("2", ((MineListAdapter) wrongList.getAdapter()).getData().get(0).getId());
        assertEquals(View.GONE, wrongList.getChildAt(0).findViewById(R.id.iv_title).getVisibility());
        menu(wrong, R.id.action_clear);
        Host.waitFor(() -> wrongList.getAdapter().getItemCount() == 0);

        MyNoteActivity.launch(host());
        MyNoteActivity notes = open(MyNoteActivity.class);
        assertEquals("3", ((MineListAdapter) listOf(notes, 1).getAdapter()).getData().get(0).getId());
        // The note list's toolbar carries no clear action.
        assertNull(find(notes, Toolbar.class).getMenu().findItem(R.id.action_clear));
    }

    @Test
    public void seeKeyPointRankings() throws Exception {
        // The screen for id 22 holds an error ranking and a favourite ranking. ranking waits for
        // two rows in each and returns the adapter data, whose first entries are 8 and 9.
        VHFActivity.launch(host(), "22");
        VHFActivity vhf = open(VHFActivity.class);
        assertEquals("8", ranking(vhf, ErrorRankingFragment.class).get(0).getId());
        assertEquals("9", ranking(vhf, CollectionRankingFragment.class).get(0).getId());

        // The ranking lists are reached through their fragments' views. Tapping the second error
        // row opens the native topic screen at pager item 1.
        for (Fragment f : vhf.getSupportFragmentManager().getFragments()) {
            if (f instanceof ErrorRankingFragment) find(f.getView(), RecyclerView.class).getChildAt(1).performClick();
        }
        TopicNativeActivity ranked = loaded(open(TopicNativeActivity.class));
        assertEquals(1, find(ranked, ViewPager.class).getCurrentItem());
        assertTrue(text(page(ranked), R.id.tv_stem).startsWith("2.下列是质数"));

        // A pull from the top reloads the ranking with a question answered wrong since.
        mServer.add("subjects", "{\"id\":\"91\",\"cid\":\"221\",\"type\":1,\"stem\":\"新题\",\"option\":[\"甲\",\"乙\"],\"answer\":\"0\",\"count_wrong\":999}");
        for (Fragment f : vhf.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ErrorRankingFragment)) continue;
            // errors is captured before the pull, so the wait relies on the same adapter instance
            // receiving the new data.
            MineListAdapter errors = (MineListAdapter) find(f.getView(), RecyclerView.class).getAdapter();
            Host.pullDown(find(f.getView(), SwipeRefreshLayout.class));
            Host.waitFor(() -> "91".equals(errors.getData().get(0).getId()));
        }
    }

    // ---- rules -----------------------------------------------------------------------------------

    @Test
    public void answersAreMarkedOnThePageAndTheSheetAndSentOnce() {
        TopicActivity topic = practise("2111");
        // Option 0 is wrong. It turns red, the right key at index 3 turns green, and the labels
        // show the letters for indexes 3 and 0 ("D", "A").
        choose(topic, 0);
        SingleChoiceLayout first = find(page(topic), SingleChoiceLayout.class);
        assertEquals(RED, color(first.getChildAt(0)));
        assertEquals(GREEN, color(first.getChildAt(3)));
        assertEquals("D", text(page(topic), R.id.tv_right_key));
        assertEquals("A", text(page(topic), R.id.tv_my_answer));
        // Tapping again after answering changes nothing, so option 0 stays red.
        first.getChildAt(3).performClick();
        assertEquals(RED, color(first.getChildAt(0)));

        go(topic, 1);
        choose(topic, 1);
        go(topic, 2);
        MultipleChoiceLayout multi = find(page(topic), MultipleChoiceLayout.class);
        // The last child of MultipleChoiceLayout is its confirm button. Confirming with nothing
        // selected shows pls_select_answer_first.
        multi.getChildAt(multi.getChildCount() - 1).performClick();
        assertEquals(topic.getString(R.string.pls_select_answer_first), ShadowToast.getTextOfLatestToast());
        // Options 2 and then 0 are stored as "0,2", in ascending order rather than tap order.
        choose(topic, 2, 0);
        assertEquals(GREEN, color(multi.getChildAt(0)));
        assertEquals("0,2", remote("2111", "3", s -> s.getResult() != -1).getMy_answer());

        // Page 0 is rebuilt with its red mark intact after returning to it.
        go(topic, 0);
        assertEquals(RED, color(find(page(topic), SingleChoiceLayout.class).getChildAt(0)));
        Host.view(topic, R.id.tv_answer_sheet).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet title reports 4 questions, 3 answered, 1 unanswered and 2 right. That matches
        // cells red, green, green and default in question order, each identified by the drawable
        // resource its background came from.
        assertEquals("共4题，已答3题，未答1题，答对2题", text(sheet, R.id.tv_title));
        RecyclerView grid = sheet.findViewById(R.id.recycler_view);
        Host.idle();
        int[] cells = {R.drawable.shape_choice_red, R.drawable.shape_choice_green, R.drawable.shape_choice_green,
                R.drawable.shape_answer_sheet_default};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i], shadowOf(grid.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        // Tapping a sheet cell jumps the pager to that question.
        grid.getChildAt(3).performClick();
        assertEquals(3, find(topic, ViewPager.class).getCurrentItem());

        // sleep gives duplicate submissions time to arrive. Each of the three answered questions
        // must then show the count_total expected after one submission, despite the extra tap and
        // the page revisits.
        sleep();
        String[] once = {"41", "31", "21"};
        for (int i = 0; i < once.length; i++) assertEquals(once[i], remote("2111", String.valueOf(i + 1), s -> true).getCount_total());
    }

    @Test
    public void practiceResumesFromTheCache() {
        ActivityController<TopicActivity> first = practiseController("2111");
        choose(first.get(), 3);
        go(first.get(), 1);
        choose(first.get(), 0);
        // The first activity is destroyed and the server stopped, so the second practise can only
        // draw its questions and marks from local data.
        first.pause().stop().destroy();
        mServer.stop();

        TopicActivity again = practise("2111");
        // The screen resumes at the last visited question, index 1, with both answers still
        // marked.
        assertEquals(1, find(again, ViewPager.class).getCurrentItem());
        SingleChoiceLayout last = find(page(again), SingleChoiceLayout.class);
        assertEquals(RED, color(last.getChildAt(0)));
        assertEquals(GREEN, color(last.getChildAt(1)));
        go(again, 0);
        assertEquals(GREEN, color(find(page(again), SingleChoiceLayout.class).getChildAt(3)));
    }

    @Test
    public void restartAsksAndStartsOver() {
        TopicActivity topic = practise("2111");
        choose(topic, 3);
        go(topic, 1);
        // Reset asks with the answer_again text. After the negative button and a sleep, the pager
        // is still on item 1.
        menu(topic, R.id.action_reset);
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(topic.getString(R.string.answer_again)));
        button(DialogInterface.BUTTON_NEGATIVE);
        sleep();
        ViewPager pager = find(topic, ViewPager.class);
        assertEquals(1, pager.getCurrentItem());

        menu(topic, R.id.action_reset);
        // The positive button returns to the first question with the result panel hidden. The
        // server result goes back to -1, the value other tests treat as unanswered.
        button(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(() -> pager.getCurrentItem() == 0 && page(topic) != null
                && page(topic).findViewById(R.id.layout_result).getVisibility() == View.GONE);
        assertEquals(-1, remote("2111", "1", s -> true).getResult());
    }

    @Test
    public void testResultCountsScoreRateAndGrade() {
        TopicTestModeActivity test = testMode("2111");
        ViewPager pager = find(test, ViewPager.class);
        // The per-question picks are 3, 0, {0,2} and 0. Question 2 gets 0 here, whereas 1 scored
        // right in the earlier test, giving 3 of 4 = "75.0%", score "3" and the qualified grade.
        int[][] answers = {{3}, {0}, {0, 2}, {0}};
        for (int i = 0; i < answers.length; i++) {
            // at is an effectively final copy of i for the lambda. Each wait relies on test mode
            // advancing the pager after the previous answer.
            int at = i;
            Host.waitFor(() -> pager.getCurrentItem() == at && page(test) != null);
            choose(test, answers[i]);
        }
        // the_end shows on reaching the last page and again once it is answered
        Host.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(test.getString(R.string.the_end), ShadowToast.getTextOfLatestToast());
        menu(test, R.id.action_assignment);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof AnswerSheetDialog);
        Host.idleFor(1500);
        assertEquals("3", text(result, R.id.tv_score));
        assertEquals(test.getString(R.string.correct_rate, "75.0%"), text(result, R.id.tv_correct_rate));
        assertEquals(test.getString(R.string.qualified), text(result, R.id.tv_result));
    }

    /** Back before the questions load (here the network is gone) leaves the screen. */
    @Test
    public void backBeforeTheTestLoads() {
        mServer.stop();
        TopicTestModeActivity.launch(host(), "2111");
        TopicTestModeActivity test = open(TopicTestModeActivity.class);
        // With the server down, loading fails and some toast appears; its text is not checked.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        test.onBackPressed();
        assertTrue(test.isFinishing());
    }

    /** A stem picture at a secure address shows on the question page. */
    @Test
    public void secureStemPictureShows() {
        // Adds category 2122 under 212 and a single-choice subject in it whose images.stem is an
        // https address. The stem image view must become visible.
        mServer.add("cats", "{\"id\":\"2122\",\"pid\":\"212\",\"name\":\"2.2 等比数列\",\"style\":10,\"coin\":0}");
        mServer.add("subjects", "{\"id\":\"90\",\"cid\":\"2122\",\"type\":1,\"type_description\":\"单选题\",\"stem\":\"看图\","
                + "\"option\":[\"甲\",\"乙\"],\"images\":{\"stem\":\"https://cdn.learning.example/s90.png\"},\"answer\":\"0\"}");
        assertEquals(View.VISIBLE, page(practise("2122")).findViewById(R.id.iv_stem).getVisibility());
    }

    @Test
    public void noteIsSentOnlyWhenChanged() {
        TopicActivity topic = practise("2111");
        note(topic, "甲");
        remote("2111", "1", s -> "甲".equals(s.getNote()));
        // Changes the server note behind the screen, which still holds the earlier text.
        wait(new ChoiceModel().noteSubmit("1", "乙"));

        // Saving the unchanged text must send nothing, so the server keeps the other value after
        // sleep. A new text is then sent.
        note(topic, "甲");
        sleep();
        assertEquals("乙", remote("2111", "1", s -> true).getNote());
        note(topic, "丙");
        remote("2111", "1", s -> "丙".equals(s.getNote()));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static Activity host() {
        // This is a bare activity used only as a launch context. Each call builds a new one that
        // is not recorded in mOpen.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> ActivityController<T> openController(Class<T> type) {
        Intent[] intent = new Intent[1];
        // The one-slot array lets the lambda store the intent it polls for. getNextStartedActivity
        // takes the entry off the queue, so each started intent is opened once.
        Host.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails at once if the app started a different screen from the one expected.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // Building from the captured intent passes its extras to the activity, and setup runs it
        // through create, start, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent[0]).setup();
        mOpen.add(c);
        Host.idle();
        return c;
    }

    private <T extends Activity> T open(Class<T> type) {
        return openController(type).get();
    }

    private ActivityController<TopicActivity> practiseController(String cid) {
        TopicActivity.launch(host(), cid);
        ActivityController<TopicActivity> c = openController(TopicActivity.class);
        loaded(c.get());
        return c;
    }

    private TopicActivity practise(String cid) {
        return practiseController(cid).get();
    }

    private TopicTestModeActivity testMode(String cid) {
        TopicTestModeActivity.launch(host(), cid);
        return loaded(open(TopicTestModeActivity.class));
    }

    private <T extends FragmentActivity> T loaded(T a) {
        Host.waitFor(() -> page(a) != null);
        return a;
    }

    /** The view of the question page the pager shows, or null before it exists. */
    private View page(FragmentActivity a) {
        // Picks the added, non-removing AbsChoiceFragment whose "index" argument equals the
        // current item. The pager keeps neighbouring pages alive, so matching on index avoids
        // returning an adjacent page.
        ViewPager pager = find(a, ViewPager.class);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AbsChoiceFragment && f.isAdded() && !f.isRemoving() && f.getView() != null
                    && f.getArguments().getInt("index") == pager.getCurrentItem()) return f.getView();
        }
        return null;
    }

    private void go(FragmentActivity a, int index) {
        // smoothScroll is false so the switch is immediate, then this waits for the new page's
        // fragment view.
        find(a, ViewPager.class).setCurrentItem(index, false);
        Host.waitFor(() -> page(a) != null);
    }

    /** Taps the options (and, for a multiple choice, the confirm button) on the current page. */
    private void choose(FragmentActivity a, int... options) {
        View page = page(a);
        // A single-choice page uses only options[0]. Otherwise every listed option is tapped, then
        // the last child, which is the confirm button.
        SingleChoiceLayout single = find(page, SingleChoiceLayout.class);
        if (single != null) {
            single.getChildAt(options[0]).performClick();
        } else {
            MultipleChoiceLayout multi = find(page, MultipleChoiceLayout.class);
            for (int o : options) multi.getChildAt(o).performClick();
            multi.getChildAt(multi.getChildCount() - 1).performClick();
        }
        // Flushes the main looper so click handlers and the UI updates they post have run before
        // the caller checks anything.
        Host.idle();
    }

    private void note(FragmentActivity a, String text) {
        page(a).findViewById(R.id.tv_note_edit).performClick();
        // Relies on the note button opening a NoteEditDialog as the latest dialog.
        NoteEditDialog dialog = (NoteEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.idle();
    }

    private static void menu(Activity a, int id) {
        // Runs the toolbar menu item as if the user had selected it. The first Toolbar under the
        // decor view is used.
        find(a.getWindow().getDecorView(), Toolbar.class).getMenu().performIdentifierAction(id, 0);
        Host.idle();
    }

    /**
     * Clicks the given button on the latest dialog, which must be a support AlertDialog.
     */
    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        Host.idle();
    }

    private RecyclerView listOf(Activity a, int count) {
        RecyclerView list = Host.view(a, R.id.recycler_view);
        // Waiting for both adapter data and laid-out children lets callers click rows by position.
        Host.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private List<Subject> ranking(FragmentActivity a, Class<? extends AbsVHFFragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView list = find(f.getView(), RecyclerView.class);
                // Two laid-out rows mean the ranking has loaded. If no fragment of the type
                // exists, this throws an AssertionError naming the class.
                Host.waitFor(() -> list.getChildCount() == 2);
                return ((MineListAdapter) list.getAdapter()).getData();
            }
        }
        throw new AssertionError(type);
    }

    /** The subject as the stand-in now gives it to this user, once it passes the check. */
    private static Subject remote(String cid, String id, Predicate<Subject> until) {
        // Each outer round repeats a full fetch until the predicate passes, so it doubles as a
        // wait for asynchronous server writes. found keeps the last match, and it stays null if
        // the id is absent; the predicate then receives that null.
        Subject[] found = new Subject[1];
        Host.waitFor(() -> {
            TopicModel model = new TopicModel();
            model.setCid(cid);
            SubjectPage[] page = new SubjectPage[1];
            // A fresh subscription each round, with the inner wait driving the looper until the
            // page arrives.
            model.getTopicList().subscribe(p -> page[0] = p);
            Host.waitFor(() -> page[0] != null);
            for (Subject s : page[0].getList()) if (s.getId().equals(id)) found[0] = s;
            return until.test(found[0]);
        });
        return found[0];
    }

    private static void wait(rx.Observable<String> request) {
        boolean[] done = new boolean[1];
        // Only a value emission sets done, so a request that errors never satisfies the wait.
        request.subscribe(s -> done[0] = true);
        Host.waitFor(() -> done[0]);
    }

    private static void sleep() {
        // Advances the looper 500 ms, waits 500 ms of real time for work on other threads, then
        // flushes the looper again. This gives background sends a chance to land before a test
        // checks that something did not happen.
        Host.idleFor(500);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Host.idle();
    }

    private static int color(View choice) {
        // The option's colour is read from its tv_content text.
        return ((TextView) choice.findViewById(R.id.tv_content)).getCurrentTextColor();
    }

    private static String text(Activity a, int id) {
        return ((TextView) Host.view(a, id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog d) {
        StringBuilder out = new StringBuilder();
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Walks the tree depth-first, putting each TextView's text on its own line so a contains
        // check can match the title, message or buttons.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static <T extends View> T find(Activity a, Class<T> type) {
        return find(a.getWindow().getDecorView(), type);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, returning the first match (including root itself) or null. choose relies on
        // the null to tell a single-choice page from a multiple-choice one.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
