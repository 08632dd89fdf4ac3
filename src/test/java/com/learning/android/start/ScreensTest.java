package com.learning.android.start;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.learning.android.Host;
import com.learning.android.bean.Subject;
import com.learning.android.bean.Tag;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.LoginModel;
import com.learning.android.ui.*;
import com.learning.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Every activity but the splash and the main screen opens through its launch(...), logged in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private ApiServer mServer;
    private Activity mHost;

    @Before
    public void setUp() {
        mServer = Host.startApi();
        new LoginModel().login("13800000001", "123456").subscribe(u -> { }, e -> { });
        Host.waitFor(() -> LoginManager.getInstance().getUid() != null);
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void everyScreenOpensThroughItsLaunch() throws Exception {
        Gson gson = new Gson();
        ArrayList<Subject> subjects = new ArrayList<>(Arrays.asList(gson.fromJson(
                "[{\"id\":\"1\",\"type\":1,\"stem\":\"1+1?\",\"option\":[\"1\",\"2\"],\"answer\":\"2\"}]",
                Subject[].class)));
        ArrayList<Tag> tags = new ArrayList<>(Arrays.asList(
                gson.fromJson("[{\"id\":\"11\",\"pid\":\"1\",\"name\":\"t\"}]", Tag[].class)));
        File photo = File.createTempFile("photo", ".png");
        String uid = LoginManager.getInstance().getUid();

        Map<Class<?>, Consumer<Activity>> launches = new LinkedHashMap<>();
        launches.put(GuideActivity.class, GuideActivity::launch);
        launches.put(LoginPhoneActivity.class, LoginPhoneActivity::launch);
        launches.put(LoginQuickActivity.class, LoginQuickActivity::launch);
        launches.put(RegisterActivity.class, RegisterActivity::launch);
        launches.put(PasswordRestStep1Activity.class, PasswordRestStep1Activity::launch);
        launches.put(PasswordCreateActivity.class, a -> PasswordCreateActivity.launch(a, "13800000009", "1234"));
        launches.put(PasswordResetActivity.class, a -> PasswordResetActivity.launch(a, "13800000001", "1234"));
        launches.put(SettingsActivity.class, SettingsActivity::launch);
        launches.put(FeedbackActivity.class, FeedbackActivity::launch);
        launches.put(AboutUsActivity.class, AboutUsActivity::launch);
        launches.put(UserInfoEditActivity.class, UserInfoEditActivity::launch);
        launches.put(UserInfoNickActivity.class, a -> UserInfoNickActivity.launch(a, "nick", 1));
        launches.put(UserInfoSignEditActivity.class, a -> UserInfoSignEditActivity.launch(a, "sign", 3));
        launches.put(SelectCityActivity.class, a -> SelectCityActivity.launch(a, 2));
        launches.put(GalleryActivity.class, a -> GalleryActivity.launch(a, 902, true));
        launches.put(ClipImageActivity.class, a -> ClipImageActivity.launch(a, photo.getPath(), 903, 0));
        launches.put(PhotoReviewActivity.class, a -> PhotoReviewActivity.launch(a,
                new ArrayList<>(Arrays.asList("http://cdn.learning.example/files/seed/u1.png")), 0));
        launches.put(UserProfileActivity.class, a -> UserProfileActivity.launch(a, "2"));
        launches.put(FansListActivity.class, a -> FansListActivity.launch(a, uid));
        launches.put(FollowListActivity.class, a -> FollowListActivity.launch(a, uid));
        launches.put(MyPostListActivity.class, MyPostListActivity::launch);
        launches.put(MyCommentListActivity.class, MyCommentListActivity::launch);
        launches.put(LearningActivity.class, a -> LearningActivity.launch(a, "2"));
        launches.put(Learning1Activity.class, a -> Learning1Activity.launch(a, "4"));
        launches.put(CurrencyTemplateActivity.class, a -> CurrencyTemplateActivity.launch(a, "3"));
        launches.put(ExercisesListActivity.class, a -> ExercisesListActivity.launch(a, "21", "ch", null));
        launches.put(TopicDetailActivity.class, a -> TopicDetailActivity.launch(a, "2111", "1.1"));
        launches.put(TopicActivity.class, a -> TopicActivity.launch(a, "2111"));
        launches.put(TopicTestModeActivity.class, a -> TopicTestModeActivity.launch(a, "2111"));
        launches.put(TopicNativeActivity.class, a -> TopicNativeActivity.launch(a, subjects, "t", 0));
        launches.put(MyCollectionActivity.class, MyCollectionActivity::launch);
        launches.put(MyErrorActivity.class, MyErrorActivity::launch);
        launches.put(MyNoteActivity.class, MyNoteActivity::launch);
        launches.put(VHFActivity.class, a -> VHFActivity.launch(a, "22"));
        launches.put(ErrorReportActivity.class, a -> ErrorReportActivity.launch(a, "1"));
        launches.put(ArticleListActivity.class, a -> ArticleListActivity.launch(a, "25", false));
        launches.put(WebActivity.class, a -> WebActivity.launch(a, "t", "http://learning.example/article/4.html"));
        launches.put(VideoListActivity.class, a -> VideoListActivity.launch(a, "24"));
        launches.put(VideoPlayActivity.class, a -> VideoPlayActivity.launch(a, "24"));
        launches.put(QAActivity.class, a -> QAActivity.launch(a, "23"));
        launches.put(QuestionDetailsActivity.class, a -> QuestionDetailsActivity.launch(a, "1"));
        launches.put(TeacherInfoActivity.class, a -> TeacherInfoActivity.launch(a, "1", "23"));
        launches.put(AskCommitActivity.class, a -> AskCommitActivity.launch(a, "1", 10));
        launches.put(PostDetailActivity.class, a -> PostDetailActivity.launch(a, "1"));
        launches.put(CommentListActivity.class, a -> CommentListActivity.launch(a, "1"));
        launches.put(AddCommentActivity.class, a -> AddCommentActivity.launch(a, "1"));
        launches.put(CircleAllActivity.class, CircleAllActivity::launch);
        launches.put(PostListActivity.class, a -> PostListActivity.launch(a, tags.get(0)));
        launches.put(InterestSelectActivity.class, a -> InterestSelectActivity.launch(a, tags, 4));
        launches.put(RechargeActivity.class, RechargeActivity::launch);
        launches.put(RechargeHistoryActivity.class, RechargeHistoryActivity::launch);

        // The list covers every declared activity but the two the start tests open.
        TreeSet<String> declared = new TreeSet<>();
        for (ActivityInfo info : mHost.getPackageManager().getPackageInfo(mHost.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.startsWith(mHost.getPackageName())) {
                declared.add(info.name);
            }
        }
        declared.removeAll(Arrays.asList(SplashActivity.class.getName(), MainActivity.class.getName()));
        TreeSet<String> listed = new TreeSet<>();
        launches.keySet().forEach(c -> listed.add(c.getName()));
        assertEquals(declared, listed);

        List<String> failures = new ArrayList<>();
        launches.forEach((type, launch) -> {
            try {
                opens(type, launch);
            } catch (Throwable t) {
                t.printStackTrace();
                failures.add(type.getSimpleName() + ": " + t);
            }
        });
        assertEquals(new ArrayList<String>(), failures);
    }

    private void opens(Class<?> type, Consumer<Activity> launch) throws Exception {
        launch.accept(mHost);
        Intent intent = Shadows.shadowOf(mHost).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(
                (Class<FragmentActivity>) type, intent).setup();
        FragmentActivity activity = controller.get();
        Thread.sleep(300);
        Host.idleFor(1000);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
        controller.pause().stop().destroy();
        Host.idle();
    }
}
