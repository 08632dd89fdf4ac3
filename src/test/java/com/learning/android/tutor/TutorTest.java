/*
 * Exercises the tutor Q&A screens against a local ApiServer seeded with 20 more answered questions
 * for teacher 2, with a user holding 100 coins logged in. Helpers open QAActivity for category 23
 * from a throwaway activity and fetch the lists of its two pager tabs. They open a teacher's page
 * from the teacher tab as an ActivityController, so that tests can pause and resume it, then open
 * the ask screen and tap the toolbar's commit item. Tests cover question paging, reading an
 * answer, a teacher's page, paid questions against the balance, photo questions and a failed
 * upload. The last test reads raw JSON from the server over HTTP.
 */
package com.learning.android.tutor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.ui.AskCommitActivity;
import com.learning.android.ui.GalleryActivity;
import com.learning.android.ui.QAActivity;
import com.learning.android.ui.QuestionDetailsActivity;
import com.learning.android.ui.RechargeActivity;
import com.learning.android.ui.TeacherInfoActivity;
import com.learning.android.ui.adapter.CirclePagerAdapter;
import com.learning.server.ApiServer;
import com.subcontracting.core.b.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tutor Q&A: hot questions and teachers, a question's answer, a teacher's page, asking a paid question. */
@RunWith(RobolectricTestRunner.class)
public class TutorTest {
    private ApiServer mServer;

    @Before
    public void setUp() {
        mServer = Host.startApi();
        // 20 more answered questions for teacher 2, so the hot list and his page have a second page.
        for (int i = 0; i < 20; i++) {
            // count_read rises with the index, and the teacher-page test expects P19 as the first
            // of these questions.
            mServer.add("questions", "{\"id\":\"p" + i + "\",\"cid\":\"23\",\"uid\":\"3\",\"askto\":\"2\",\"question\":\"P" + i
                    + "\",\"answer\":\"A\",\"replied\":1,\"count_read\":" + i + "}");
        }
        // Logging in with exactly 100 coins gives the price deductions below fixed totals.
        Host.login(Host.userWithCoins(mServer, 100), "123456");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static int coin() {
        return LoginManager.getInstance().getLoginUser().getCoin();
    }

    private static String str(int res, Object... args) {
        return RuntimeEnvironment.getApplication().getString(res, args);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolling far past the end triggers loading of the next page, and idling lets that request
     * start.
     */
    private static void pullUp(RecyclerView list) {
        list.scrollBy(0, 100000);
        Host.idle();
    }

    private static QAActivity openQA() {
        // 23 is the category id, the same cid the seeded questions carry.
        QAActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), "23");
        return Host.next(QAActivity.class);
    }

    private static RecyclerView list(QAActivity qa, int tab) {
        ViewPager pager = Host.view(qa, R.id.navigate_view_pager);
        // A tab's list only exists once the pager has created that fragment's view; the wait then
        // holds until its first page has arrived.
        RecyclerView list = ((CirclePagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The teacher's page of the teacher list's row, kept as a controller to come back to it. */
    private static ActivityController<TeacherInfoActivity> openTeacher(int row) {
        // The row click starts TeacherInfoActivity through the application, so the intent is taken
        // from the shadow application and the activity is built by hand.
        row(list(openQA(), 1), row).performClick();
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] intent = {null};
        Host.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<TeacherInfoActivity> c = Robolectric.buildActivity(TeacherInfoActivity.class, intent[0]).setup();
        // The price button gets its text only after the teacher has loaded, so non-empty text
        // marks the page as ready.
        Host.waitFor(() -> text(c.get(), R.id.tv_pay_ask).length() > 0);
        return c;
    }

    private static AskCommitActivity openAsk(TeacherInfoActivity teacher) {
        Host.view(teacher, R.id.tv_pay_ask).performClick();
        return Host.next(AskCommitActivity.class);
    }

    /** Taps the toolbar's commit item. */
    private static void commit(Activity ask) {
        View root = ask.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // The test holds no reference to the toolbar, so it finds the title view by the
        // create_question text and takes that view's parent as the Toolbar.
        root.findViewsWithText(found, str(R.string.create_question), View.FIND_VIEWS_WITH_TEXT);
        Toolbar toolbar = (Toolbar) found.get(0).getParent();
        toolbar.getMenu().performIdentifierAction(R.id.action_commit, 0);
        Host.idle();
    }

    @Test
    public void browseHotQuestionsAndTeachers() {
        QAActivity qa = openQA();
        RecyclerView questions = list(qa, 0), teachers = list(qa, 1);
        // 20 rows make one page; the pull-up below must bring the total to 22, so the next page
        // adds 2.
        assertEquals(20, questions.getAdapter().getItemCount());
        assertEquals("导数题总是算错怎么办？", text(row(questions, 0), R.id.tv_title));
        assertEquals("王老师", text(row(questions, 0), R.id.tv_name));
        pullUp(questions);
        Host.waitFor(() -> questions.getAdapter().getItemCount() == 22);
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals("陈老师", text(row(teachers, 1), R.id.tv_name));
        // The second teacher's price is shown through the coin format string with 20.
        assertEquals(str(R.string.coin, "20"), text(row(teachers, 1), R.id.tv_price));
    }

    @Test
    public void readQuestionAndAnswer() {
        row(list(openQA(), 0), 0).performClick();
        QuestionDetailsActivity details = Host.next(QuestionDetailsActivity.class);
        Host.waitFor(() -> text(details, R.id.tv_answer).length() > 0);
        assertEquals("导数题总是算错怎么办？", text(details, R.id.tv_question));
        assertEquals("先把求导公式默写熟练，再练十道基础题。", text(details, R.id.tv_answer));
        assertEquals("学习达人", text(details, R.id.tv_student_name));
        assertEquals("王老师", text(details, R.id.tv_profile_name));
        assertEquals(View.VISIBLE, Host.view(details, R.id.vw_answer).getVisibility());
    }

    @Test
    public void viewTeacherAndHisQuestions() {
        TeacherInfoActivity teacher = openTeacher(1).get();
        RecyclerView list = Host.view(teacher, R.id.recycler_view);
        assertEquals(str(R.string.pay_for_ask, "20"), text(teacher, R.id.tv_pay_ask));
        // 21 rows are a header for the teacher at position 0 plus a page of 20 questions, which is
        // why the first question title sits at row 1.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("陈老师", text(row(list, 0), R.id.tv_name));
        assertEquals("P19", text(row(list, 1), R.id.tv_title));
        pullUp(list);
        // The next page adds one row; scrolling to position 21 makes its view holder exist so it
        // can be read.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(21);
        Host.idle();
        assertEquals("受力分析从哪里入手？", text(row(list, 21), R.id.tv_title));
    }

    @Test
    public void askTeacherPaidQuestion() {
        ActivityController<TeacherInfoActivity> teacher = openTeacher(0);
        AskCommitActivity ask = openAsk(teacher.get());
        Host.type(Host.view(ask, R.id.edit_input), "函数单调性怎么判断？");
        commit(ask);
        Host.waitFor(ask::isFinishing);
        // The first teacher's question costs 10 coins: 100 - 10 = 90.
        assertEquals(90, coin());
        // Pausing and resuming makes the teacher's page reload, and the new question must appear
        // as row 1, right after the header, with 4 rows in all.
        teacher.pause().resume();
        RecyclerView list = Host.view(teacher.get(), R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("函数单调性怎么判断？", text(row(list, 1), R.id.tv_title));
        // Not answered yet: the details hide the answer and the teacher.
        row(list, 1).performClick();
        QuestionDetailsActivity details = Host.next(QuestionDetailsActivity.class);
        Host.waitFor(() -> text(details, R.id.tv_question).length() > 0);
        // The answer block is hidden for a question that has no reply yet.
        assertEquals(View.GONE, Host.view(details, R.id.vw_answer).getVisibility());
    }

    @Test
    public void balanceMustCoverThePrice() {
        Host.login(Host.userWithCoins(mServer, 20), "123456"); // teacher 2 asks 20
        ActivityController<TeacherInfoActivity> teacher = openTeacher(1);
        AskCommitActivity ask = openAsk(teacher.get());
        // A commit with empty text is refused with a toast, the screen stays open, and no coins
        // are taken.
        commit(ask);
        assertEquals(str(R.string.question_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        Host.type(Host.view(ask, R.id.edit_input), "电场线怎么画？");
        commit(ask);
        Host.waitFor(ask::isFinishing);
        // 20 - 20 = 0, so a balance that exactly covers the price is enough and may reach zero.
        assertEquals(0, coin());
        teacher.pause().resume();
        // At 0 coins the button shows a dialog instead of starting the ask screen; its positive
        // button opens recharge and closes the dialog.
        Host.view(teacher.get(), R.id.tv_pay_ask).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.next(RechargeActivity.class);
        assertFalse(dialog.isShowing());
    }

    /** A photo the gallery hands back to the question screen. */
    private static void pickPhoto(AskCommitActivity ask) throws Exception {
        Host.view(ask, R.id.vw_select_pic).performClick();
        // The select button must start GalleryActivity for a result; the shadow records the intent
        // so that the test can answer it.
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(ask.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is handed back under data as a one-element string ArrayList, the same shape
        // GalleryTest expects from GalleryActivity.
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    /** With the network gone, the photo upload fails: the dialog closes, the error shows, the screen stays. */
    @Test
    public void failedPhotoUploadIsReported() throws Exception {
        AskCommitActivity ask = openAsk(openTeacher(0).get());
        pickPhoto(ask);
        // Stopping the server after the photo is picked makes the upload fail when the question is
        // committed.
        mServer.stop();
        commit(ask);
        Host.failureReported(ask);
    }

    @Test
    public void questionWithOnlyAPhoto() throws Exception {
        ActivityController<TeacherInfoActivity> teacher = openTeacher(0);
        AskCommitActivity ask = openAsk(teacher.get());
        pickPhoto(ask);
        commit(ask);
        Host.waitFor(ask::isFinishing);
        assertEquals(90, coin());
        // The stand-in holds the question with the uploaded photo, whose file it serves.
        JsonObject q = JsonParser.parseString(http("/api/v1/ask/questionlist", "askto=1&token="
                + URLEncoder.encode(Prefs.get("token"), "UTF-8"))).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // A question asked with only a photo is stored with empty text.
        assertEquals("", q.get("question").getAsString());
        String url = q.getAsJsonObject("photo").get("url").getAsString();
        // Keeping only the part from /files/ onward sends the request to this test's server port,
        // whatever host the URL names.
        assertTrue(http(url.substring(url.indexOf("/files/")), null).length() > 0);
    }

    private String http(String path, String form) throws Exception {
        // A form body turns on output, which makes HttpURLConnection send a POST; with no form it
        // sends a GET.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + mServer.port() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A response with an error status makes getInputStream throw an IOException, which fails
        // the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
