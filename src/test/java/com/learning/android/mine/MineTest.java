/*
 * Robolectric tests of the mine tab and the screens it opens, each run against a new API server
 * and a login made through Host. The tests under jobs drive whole flows: profile display and
 * refresh, editing fields through child screens, avatar pick and crop, choosing a city, following,
 * post and comment lists, settings and feedback. The tests under rules check limits and edge
 * cases. Child screens are driven through their toolbar menu with menu, and their result is handed
 * back to the parent with back, which requires the child to have finished with RESULT_OK. Rows and
 * texts are found by walking the view tree with all, after a forced layout makes the recycler
 * views bind their rows.
 */
package com.learning.android.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.bean.City;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.model.UserInfoEditModel;
import com.learning.android.data.model.UserProfileModel;
import com.learning.android.ui.AboutUsActivity;
import com.learning.android.ui.ClipImageActivity;
import com.learning.android.ui.FansListActivity;
import com.learning.android.ui.FeedbackActivity;
import com.learning.android.ui.FollowListActivity;
import com.learning.android.ui.GalleryActivity;
import com.learning.android.ui.MainActivity;
import com.learning.android.ui.MyCommentListActivity;
import com.learning.android.ui.MyPostListActivity;
import com.learning.android.ui.PostDetailActivity;
import com.learning.android.ui.RechargeActivity;
import com.learning.android.ui.SelectCityActivity;
import com.learning.android.ui.SettingsActivity;
import com.learning.android.ui.UserInfoEditActivity;
import com.learning.android.ui.UserInfoNickActivity;
import com.learning.android.ui.UserInfoSignEditActivity;
import com.learning.android.ui.UserProfileActivity;
import com.learning.android.ui.view.SideBar;
import com.learning.server.ApiServer;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.ui.widget.MasterItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: profile, profile editing, other users, fans and follows, my posts and comments, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Created before each test and stopped after it; failedAvatarUploadIsReported also stops it
     * early so that its upload cannot reach a server.
     */
    private ApiServer mServer;

    @Before
    public void setUp() {
        mServer = Host.startApi();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    // ---- jobs -------------------------------------------------------------------------------------

    @Test
    public void mineTabShowsProfileRefreshesAndReloads() throws Exception {
        Host.login("13800000003", "654321");
        MainActivity main = mineTab();
        TextView name = Host.view(main, R.id.tv_name), follow = Host.view(main, R.id.tv_follow);
        assertEquals("数学控", name.getText().toString());
        assertEquals(main.getString(R.string.signature_default), text(main, R.id.tv_signature));
        assertEquals(View.GONE, Host.view(main, R.id.iv_sex).getVisibility());
        assertEquals("1", text(main, R.id.tv_post_num));
        assertEquals("0", text(main, R.id.tv_fans));
        assertEquals("1", follow.getText().toString());
        // No head image: the avatar comes from drawable://2130837756, the placeholder drawable.
        assertEquals(2130837756, R.drawable.default_head);
        // The wait passes only once the avatar holds a bitmap drawable created from a resource
        // other than icon_user_avatar_default_92.
        ImageView avatar = Host.view(main, R.id.avatar_iv);
        Host.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.icon_user_avatar_default_92);

        // Pull to refresh shows a change made elsewhere.
        call(new UserProfileModel().follow("2", ""));
        // The follow was made through the model, not the screen, so the shown count stays 1 until
        // a pull-down refresh reloads it to 2.
        assertEquals("1", follow.getText().toString());
        Host.pullDown(find(Host.view(main, R.id.swipe_refresh_layout), SwipeRefreshLayout.class));
        Host.waitFor(() -> follow.getText().toString().equals("2"));

        // user_info_update reloads the profile.
        UserInfoEditModel edit = new UserInfoEditModel();
        // The name is changed on the server only, so the shown name keeps its old value until the
        // user_info_update event arrives and the profile is reloaded.
        edit.setUserName("数学王");
        call(edit.modifyUserInfo());
        assertEquals("数学控", name.getText().toString());
        m.a("user_info_update", "");
        Host.waitFor(() -> name.getText().toString().equals("数学王"));

        // The shortcuts.
        ViewGroup grid = Host.view(main, R.id.layout_profile_grid);
        // The first two grid entries start the comment list and recharge screens. The third starts
        // nothing, which the empty started-activity queue confirms.
        grid.getChildAt(0).performClick();
        assertStarted(MyCommentListActivity.class);
        grid.getChildAt(1).performClick();
        assertStarted(RechargeActivity.class);
        grid.getChildAt(2).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(Host.view(main, R.id.iv_user_info_edit));
        assertStarted(UserInfoEditActivity.class);
        click(Host.view(main, R.id.layout_post_num));
        assertStarted(MyPostListActivity.class);
        click(Host.view(main, R.id.iv_settings));
        assertStarted(SettingsActivity.class);
    }

    @Test
    public void editProfileSavesThroughModify() {
        Host.login("13800000001", "123456");
        // A one-slot array lets the lambda record that the subscription fired; the last assertion
        // expects "posted" once saving is done.
        String[] event = new String[1];
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        m.a(edit, "user_info_update", String.class).subscribe(s -> event[0] = "posted");

        click(Host.view(edit, R.id.master_user_name));
        UserInfoNickActivity nick = Host.next(UserInfoNickActivity.class);
        // The nickname screen opens already filled with the current name.
        assertEquals("小明同学", nick.mEditText.getText().toString());
        nick.mEditText.setText("小明");
        // back runs the child's done item and hands its result to the edit screen, which then
        // shows the new nickname in the row.
        back(edit, nick, R.id.action_done);
        assertEquals("小明", right(edit, R.id.master_user_name));

        click(Host.view(edit, R.id.user_sign_layout));
        UserInfoSignEditActivity sign = Host.next(UserInfoSignEditActivity.class);
        sign.mEditText.setText("今天也要加油");
        back(edit, sign, R.id.action_done);
        assertEquals("今天也要加油", text(edit, R.id.user_sign));

        click(Host.view(edit, R.id.master_user_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 4 is May. The saved birth is later compared with
        // a Calendar set to the same 2001, 4, 20.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2001, 4, 20);
        click(picker.findViewById(R.id.tv_finish));
        assertFalse(picker.isShowing());
        // Clicking the hidden-birthday row is expected to leave birth_hidden at 1 once saved.
        click(Host.view(edit, R.id.hidden_birthday_layout));

        click(Host.view(edit, R.id.master_user_gender));
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the gender list shows as female in the row and is saved as sex 2.
        gender.getListView().performItemClick(null, 0, 0);
        gender.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(edit.getString(R.string.female), right(edit, R.id.master_user_gender));

        // The screen finishes only after saving completes, so the test waits for finishing before
        // it reads the stored user.
        menu(edit, R.id.action_done);
        Host.waitFor(edit::isFinishing);
        User user = LoginManager.getInstance().getLoginUser();
        // clear() drops the current time fields, so the expected value is midnight of the chosen
        // day. The user keeps birth in seconds, hence the division by 1000.
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(2001, 4, 20);
        assertEquals("小明", user.getUsername());
        assertEquals("今天也要加油", user.getSign());
        assertEquals(birth.getTimeInMillis() / 1000, user.getBirth());
        assertEquals(1, user.getBirth_hidden());
        assertEquals(2, user.getSex());
        // The city was not touched in this test, so it keeps the value the user already had.
        assertEquals("北京", user.getCity());
        assertEquals("posted", event[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedSquareAndUploaded() throws Exception {
        Host.login("13800000001", "123456");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // After this helper returns, the edit screen holds the cropped square and shows it.
        pickAvatar(edit);

        ImageView avatar = Host.view(edit, R.id.iv_avatar);
        // The shown avatar must come from the red photo, judged by its centre pixel in isRed.
        Host.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && isRed(((BitmapDrawable) avatar.getDrawable()).getBitmap()));
        menu(edit, R.id.action_done);
        Host.waitFor(edit::isFinishing);
        // After saving, the head image holds the URL of the uploaded file, checked by its prefix.
        assertTrue(LoginManager.getInstance().getLoginUser().getHeadimg().startsWith("http://cdn.learning.example/files/up"));
    }

    /** With the network gone, the avatar upload fails: its error shows and no progress dialog stays. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void failedAvatarUploadIsReported() throws Exception {
        Host.login("13800000001", "123456");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // Stopping the server before the pick makes the upload fail.
        mServer.stop();
        pickAvatar(edit);
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // One more second of idling lets a progress dialog be dismissed before the check.
        Host.idleFor(1000);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown or when the latest one has been closed.
        assertTrue(latest == null || !latest.isShowing());
    }

    /** Picks a red photo in the gallery and crops it; the edit screen then uploads the square. */
    private static void pickAvatar(UserInfoEditActivity edit) throws Exception {
        // A 400x300 solid red PNG is written to the cache dir. Because it is wider than it is
        // tall, a square output shows the crop really produced a square.
        File photo = new File(edit.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The gallery hands back the picked photo (its "data" list), as GalleryActivity does.
        click(Host.view(edit, R.id.user_avatar_layout));
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The gallery's answer is faked as RESULT_OK with a "data" string list holding the photo
        // path.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));

        ClipImageActivity clip = Host.next(ClipImageActivity.class);
        ImageView image = Host.view(clip, R.id.image_view);
        // The crop screen loads its image asynchronously, so the test waits for a drawable before
        // pressing done.
        Host.waitFor(() -> image.getDrawable() != null);
        back(edit, clip, R.id.action_done);
        // inJustDecodeBounds reads only the width and height of the file named by the crop
        // screen's "data" result, without decoding pixels. A positive width equal to the height
        // means a non-empty square.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadowOf(clip).getResultIntent().getStringExtra("data"), size);
        assertTrue(size.outWidth > 0);
        assertEquals(size.outWidth, size.outHeight);
    }

    @Test
    public void cityIsChosenByLetterOrSearch() {
        Host.login("13800000001", "123456");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        click(Host.view(edit, R.id.master_user_city));
        SelectCityActivity city = cities();

        // Touching H shows the letter in the overlay and moves the list to the first H city, so
        // the item just before it must be the last G city.
        touch(city.mLetter, "H");
        assertEquals("H", city.mDialog.getText().toString());
        ListView list = city.mCityListView;
        // The list moves to the first city of the section.
        int first = list.getSelectedItemPosition();
        assertEquals("H", ((City) list.getAdapter().getItem(first)).getFirstPY());
        assertEquals("G", ((City) list.getAdapter().getItem(first - 1)).getFirstPY());

        // The pinyin prefix "hangz" finds the city, and row 0 is picked. Picking closes the city
        // screen by itself, hence 0 for no menu item.
        search(city, "hangz");
        city.mSearchListView.performItemClick(null, 0, 0);
        back(edit, city, 0);
        // The row shows province and city joined by a space; saving stores them as separate
        // fields.
        assertEquals("浙江 杭州", right(edit, R.id.master_user_city));
        menu(edit, R.id.action_done);
        Host.waitFor(edit::isFinishing);
        assertEquals("浙江", LoginManager.getInstance().getLoginUser().getProvince());
        assertEquals("杭州", LoginManager.getInstance().getLoginUser().getCity());
    }

    @Test
    public void otherUsersProfileShowsPostsAndFollows() {
        Host.login("13800000001", "123456");
        // User 3's profile as seen by user 1. The title is that user's name, and the tab badges
        // show 1 in tab 1 and 0 in tab 2.
        UserProfileActivity profile = profile("3");
        assertEquals("数学控", profile.getTitle().toString());
        TabLayout tabs = Host.view(profile, R.id.navigate_tab_layout);
        Host.waitFor(() -> count(tabs, 1).equals("1") && count(tabs, 2).equals("0"));
        ImageView follow = Host.view(profile, R.id.iv_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(R.drawable.icon_follow_btn, shadowOf(follow.getDrawable()).getCreatedFromResId());

        // The icon turns to unfollow right after the click. The following flag is read back
        // through info, polling until it becomes 1.
        click(Host.view(profile, R.id.vw_follow));
        assertEquals(R.drawable.icon_unfollow_btn, shadowOf(follow.getDrawable()).getCreatedFromResId());
        Host.waitFor(() -> info("3").getFollowing() == 1);
        // A second click undoes the follow, bringing the flag back to 0.
        click(Host.view(profile, R.id.vw_follow));
        Host.waitFor(() -> info("3").getFollowing() == 0);
    }

    @Test
    public void fansAndFollowingFollowBackAndUnfollow() {
        Host.login("13800000001", "123456");
        // User 1 starts out following one user and has two fans.
        MainActivity main = mineTab();
        TextView follow = Host.view(main, R.id.tv_follow);
        assertEquals("1", follow.getText().toString());

        click(Host.view(main, R.id.layout_fans));
        FansListActivity fans = Host.next(FansListActivity.class);
        RecyclerView list = Host.view(fans, R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Following fan 3 back raises the follow count on the main screen, still open behind, from
        // 1 to 2.
        View user3 = row(list, "数学控");
        user3.findViewById(R.id.iv_follow).performClick();
        Host.waitFor(() -> follow.getText().toString().equals("2"));
        assertEquals(1, info("3").getFollowing());

        // Unfollowing from the follow list brings the count back to 1 and clears user 2's
        // following flag.
        click(Host.view(main, R.id.layout_follow));
        FollowListActivity following = Host.next(FollowListActivity.class);
        assertEquals(following.getString(R.string.my_follow), title(following));
        RecyclerView list2 = Host.view(following, R.id.recycler_view);
        Host.waitFor(() -> list2.getAdapter().getItemCount() == 2);
        row(list2, "学习达人").findViewById(R.id.iv_follow).performClick();
        Host.waitFor(() -> follow.getText().toString().equals("1"));
        assertEquals(0, info("2").getFollowing());
    }

    @Test
    public void myPostsInThreeTabsWithCounts() throws Exception {
        Host.login("13800000003", "654321");
        MyPostListActivity posts = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        TabLayout tabs = Host.view(posts, R.id.navigate_tab_layout);
        Host.waitFor(() -> count(tabs, 1).equals("1") && count(tabs, 2).equals("0"));
        // Each of the three tabs has its own recycler view, and they are collected in tree order.
        List<RecyclerView> lists = all(posts.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>());
        assertEquals(3, lists.size());
        // The first two lists hold one post each and the third is empty, matching the badges 1 and
        // 0 on tabs 1 and 2.
        Host.waitFor(() -> lists.get(0).getAdapter().getItemCount() == 1 && lists.get(1).getAdapter().getItemCount() == 1);
        assertEquals(0, lists.get(2).getAdapter().getItemCount());
        assertTrue(texts(row(lists.get(0), 0)).contains("寒假读完的三本书"));
        // A pull from the top reloads the list with a post written since.
        mServer.add("posts", "{\"id\":\"90\",\"uid\":\"3\",\"column\":\"12\",\"title\":\"新写的一篇\",\"posttime\":1800000000,"
                + "\"content\":[{\"type\":\"text\",\"content\":\"正文\"}]}");
        // The new post exists only on the server. The first list shows it only after a pull-down
        // on the nearest SwipeRefreshLayout above it, found by climbing parents.
        View swipe = lists.get(0);
        while (!(swipe instanceof SwipeRefreshLayout)) swipe = (View) swipe.getParent();
        Host.pullDown((SwipeRefreshLayout) swipe);
        Host.waitFor(() -> lists.get(0).getAdapter().getItemCount() == 2);
        // Selecting tab 2 must move the pager to page 2.
        tabs.getTabAt(2).select();
        assertEquals(2, ((android.support.v4.view.ViewPager) Host.view(posts, R.id.navigate_view_pager)).getCurrentItem());
    }

    @Test
    public void myCommentsReceivedAndSentOpenTheirPost() {
        Host.login("13800000001", "123456");
        MyCommentListActivity comments = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        // The first list holds comments received and the second comments sent.
        List<RecyclerView> lists = all(comments.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>());
        Host.waitFor(() -> lists.get(0).getAdapter().getItemCount() == 2 && lists.get(1).getAdapter().getItemCount() == 1);
        View received = row(lists.get(0), 0);
        assertTrue(texts(received).contains("先看兴趣，再看就业。"));
        assertTrue(texts(received).contains("理科生如何选专业？"));
        assertTrue(texts(row(lists.get(1), 0)).contains("很实用，收藏了！"));
        // The post area of a received comment opens PostDetailActivity with that post's id "2".
        received.findViewById(R.id.vw_post).performClick();
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("2", post.getStringExtra("id"));
    }

    @Test
    public void settingsClearCacheCheckUpdateAbout() {
        Host.login("13800000001", "123456");
        // An entry is written under a topic cache key before the settings screen opens; after
        // clearing, reading that key must give null.
        com.subcontracting.core.a.a.a_2 cache = com.subcontracting.core.a.a.a_2.a(RuntimeEnvironment.getApplication());
        cache.a("topic_cache_2111", "{}");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        click(Host.view(settings, R.id.item_clear_cache));
        Host.waitFor(() -> settings.getString(R.string.clear_cache_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(cache.a("topic_cache_2111"));

        // The update check names the version in a toast, and the about screen formats the same
        // version through version_name.
        click(Host.view(settings, R.id.item_check_update));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2.7.0"));

        click(Host.view(settings, R.id.item_about_us));
        AboutUsActivity about = Host.next(AboutUsActivity.class);
        assertEquals(about.getString(R.string.version_name, "2.7.0"), text(about, R.id.version_tv));
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        Host.login("13800000001", "123456");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(Host.view(settings, R.id.item_feed_back));
        FeedbackActivity feedback = Host.next(FeedbackActivity.class);

        // With empty text, commit shows a toast and keeps the screen open. With text, the screen
        // closes after sending and shows the success toast.
        menu(feedback, R.id.action_commit);
        assertEquals(feedback.getString(R.string.pls_input_valid_content), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        Host.type(Host.view(feedback, R.id.edit_input), "希望增加夜间模式");
        menu(feedback, R.id.action_commit);
        Host.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feed_back_success), ShadowToast.getTextOfLatestToast());
    }

    // ---- rules --------------------------------------------------------------------------------------

    @Test
    public void onlyChangedFieldsAreSaved() {
        // User 2 edits only the nickname. Every other field must keep its stored value, including
        // the birth of 978307200 seconds and the hidden-birthday flag.
        Host.login("13800000002", "abc12345");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        click(Host.view(edit, R.id.master_user_name));
        UserInfoNickActivity nick = Host.next(UserInfoNickActivity.class);
        nick.mEditText.setText("达人");
        back(edit, nick, R.id.action_done);
        menu(edit, R.id.action_done);
        Host.waitFor(edit::isFinishing);

        User me = LoginManager.getInstance().getLoginUser();
        assertEquals("达人", me.getUsername());
        assertEquals("错题本是最好的老师", me.getSign());
        assertEquals("上海", me.getProvince());
        assertEquals(2, me.getSex());
        assertEquals(978307200, me.getBirth());
        // The hidden birthday stays hidden: others still don't see it.
        assertEquals(1, me.getBirth_hidden());
        // Read as user 1, user 2's birth comes back as 0, so a hidden birthday is not shown to
        // others.
        Host.login("13800000001", "123456");
        assertEquals(0, info("2").getBirth());
    }

    @Test
    public void nicknameAndSignLimits() {
        Host.login("13800000001", "123456");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        click(Host.view(edit, R.id.master_user_name));
        UserInfoNickActivity nick = Host.next(UserInfoNickActivity.class);
        // An empty nickname is refused with a toast.
        nick.mEditText.setText("");
        menu(nick, R.id.action_done);
        assertEquals(nick.getString(R.string.user_nickname_not_null), ShadowToast.getTextOfLatestToast());
        // Eleven characters leave 10 - 11 = -1 in the remaining-count view, and saving is refused.
        // Exactly ten characters are accepted.
        nick.mEditText.setText("一二三四五六七八九十壹");
        assertEquals("-1", nick.mTextNum.getText().toString());
        menu(nick, R.id.action_done);
        assertEquals("最多输入10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        nick.mEditText.setText("一二三四五六七八九十");
        back(edit, nick, R.id.action_done);
        assertEquals("一二三四五六七八九十", right(edit, R.id.master_user_name));

        click(Host.view(edit, R.id.user_sign_layout));
        UserInfoSignEditActivity sign = Host.next(UserInfoSignEditActivity.class);
        // forty holds exactly 40 characters. One more is refused by the 40-character limit;
        // exactly 40 is saved.
        String forty = "0123456789012345678901234567890123456789";
        sign.mEditText.setText(forty + "!");
        menu(sign, R.id.action_done);
        assertEquals("最多输入40个字", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        sign.mEditText.setText(forty);
        back(edit, sign, R.id.action_done);
        assertEquals(forty, text(edit, R.id.user_sign));
    }

    @Test
    public void cityListIsGroupedByInitialAndSearchedByNameOrPinyin() {
        Host.login("13800000001", "123456");
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class)).setup().get();
        Host.waitFor(() -> city.mCityListView.getAdapter() != null);
        ListView list = city.mCityListView;
        String previous = "";
        // Walks every row. Initials must never decrease, and a group header must show on exactly
        // the first row of each initial, with that initial as its text. Because previous starts as
        // "", row 0 always shows a header.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String initial = ((City) list.getAdapter().getItem(i)).getFirstPY();
            assertTrue(previous.compareTo(initial) <= 0);
            View row = list.getAdapter().getView(i, null, list);
            TextView group = row.findViewById(R.id.tv_group);
            assertEquals(!initial.equals(previous), group.getVisibility() == View.VISIBLE);
            if (group.getVisibility() == View.VISIBLE) assertEquals(initial, group.getText().toString());
            previous = initial;
        }
        assertEquals("A", ((City) list.getAdapter().getItem(0)).getFirstPY());

        // Search matches by initials ("SZ"), by pinyin prefix ("shen") and by Chinese characters.
        // Both lists must match in the adapter's order.
        assertEquals(names("深圳", "苏州"), search(city, "SZ"));
        assertEquals(names("深圳", "沈阳"), search(city, "shen"));
        assertTrue(search(city, "州").containsAll(names("广州", "杭州", "郑州")));
        // A query with no match leaves the result list empty and shows the search_empty view.
        assertTrue(search(city, "xyz").isEmpty());
        assertEquals(View.VISIBLE, Host.view(city, R.id.search_empty).getVisibility());
        // Clearing the query brings the full city list back into view.
        city.mSearchEditText.setText("");
        assertEquals(View.VISIBLE, city.mCityContainer.getVisibility());
    }

    @Test
    public void followStateOnOwnProfileAndOnFanRows() {
        Host.login("13800000001", "123456");
        // On one's own profile the follow icon is hidden.
        UserProfileActivity own = profile("1");
        assertEquals(View.GONE, Host.view(own, R.id.iv_follow).getVisibility());

        // A follower who is not followed back shows the follow icon; following him turns it over.
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class).putExtra("uid", "1")).setup().get();
        RecyclerView list = Host.view(fans, R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ImageView back3 = row(list, "数学控").findViewById(R.id.iv_follow);
        ImageView back2 = row(list, "学习达人").findViewById(R.id.iv_follow);
        // Fan 3, not followed back, shows icon_follow_checked; fan 2, already followed, shows
        // icon_follow_default.
        assertEquals(R.drawable.icon_follow_checked, shadowOf(back3.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_follow_default, shadowOf(back2.getDrawable()).getCreatedFromResId());
        back3.performClick();
        Host.waitFor(() -> info("3").getFollowing() == 1);
        // After the follow, user 3's fan count reads "1" and that row's icon changes to
        // icon_follow_default.
        assertEquals("1", info("3").getCount_fans());
        assertEquals(R.drawable.icon_follow_default,
                shadowOf(((ImageView) row(list, "数学控").findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId());
    }

    // ---- helpers ------------------------------------------------------------------------------------

    private static <T> T call(rx.Observable<T> observable) {
        // Subscribes and collects every emitted value, then waits until at least one has arrived
        // and returns the first one; any later values are ignored.
        List<T> out = new ArrayList<>();
        observable.subscribe(out::add);
        Host.waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    /** The user as the stand-in shows him to the logged-in user. */
    private static User info(String uid) {
        // A new model with the uid set is fetched through call, so the result reflects the server
        // at the time of the call.
        UserProfileModel model = new UserProfileModel();
        model.setUid(uid);
        return call(model.getUserInfo());
    }

    private static MainActivity mineTab() {
        // Clicking radio button index 3 switches to the mine tab. Waiting for a non-empty name
        // ensures the profile has loaded before tests read it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) Host.view(main, R.id.vw_radio_group)).getChildAt(3).performClick();
        Host.idle();
        TextView name = Host.view(main, R.id.tv_name);
        Host.waitFor(() -> name.getText().length() > 0);
        return main;
    }

    private static UserProfileActivity profile(String uid) {
        // The title is filled with the user's name once loaded, so a non-empty title marks the
        // profile as ready.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("uid", uid)).setup().get();
        Host.waitFor(() -> profile.getTitle().length() > 0);
        return profile;
    }

    private static SelectCityActivity cities() {
        // After the adapter is set, a forced 1080x1920 layout gives the list and the letter bar
        // real sizes, which touch needs to place its touch point.
        SelectCityActivity city = Host.next(SelectCityActivity.class);
        Host.waitFor(() -> city.mCityListView.getAdapter() != null);
        layout(city.getWindow().getDecorView());
        return city;
    }

    private static List<String> search(SelectCityActivity city, String text) {
        // Sets the query and polls. Each pass rebuilds names from the search adapter and succeeds
        // once the search container is visible and the list is non-empty, except for "xyz", the
        // one query expected to match nothing.
        city.mSearchEditText.setText(text);
        List<String> names = new ArrayList<>();
        Host.waitFor(() -> {
            names.clear();
            for (int i = 0; i < city.mSearchListView.getAdapter().getCount(); i++) {
                names.add(((City) city.mSearchListView.getAdapter().getItem(i)).getCity());
            }
            return city.mSearchContainer.getVisibility() == View.VISIBLE
                    && (text.equals("xyz") ? names.isEmpty() : !names.isEmpty());
        });
        return names;
    }

    private static List<String> names(String... names) {
        return java.util.Arrays.asList(names);
    }

    /** Touches the letter bar at the letter. */
    private static void touch(SideBar bar, String letter) {
        // The bar is split into 27 equal slots, "#" followed by A to Z, and the touch lands in the
        // middle of the letter's slot. For H, index 8 gives y = 8.5 × height / 27.
        int index = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter);
        float y = (index + 0.5f) * bar.getHeight() / 27f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // A short window, so that the chosen section can come to the top of the list.
        View root = bar.getRootView();
        // Only 400 pixels tall, so the list cannot already show its H section at the top before
        // the touch.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 400);
    }

    /** Runs the child screen's menu item (or nothing for 0), checks it closed with a result and hands it back. */
    private static void back(Activity parent, Activity child, int menuItem) {
        // With 0 the child must finish by itself, as the city screen does when a row is picked.
        if (menuItem != 0) menu(child, menuItem);
        Host.waitFor(child::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        // The result is passed to the parent with receiveResult, matched by the child's own
        // starting intent, and idling lets the parent handle it.
        shadowOf(parent).receiveResult(child.getIntent(), Activity.RESULT_OK, shadowOf(child).getResultIntent());
        Host.idle();
    }

    private static void click(View view) {
        // Idles after each click so work posted by the click runs before the next check.
        view.performClick();
        Host.idle();
    }

    private static void menu(Activity activity, int id) {
        // Runs the item through the menu of the first Toolbar found in the window, as tapping it
        // would.
        find(activity.getWindow().getDecorView(), Toolbar.class).getMenu().performIdentifierAction(id, 0);
        Host.idle();
    }

    private static void assertStarted(Class<?> type) {
        // Reads the next intent from the application's queue rather than an activity's, and fails
        // if nothing was started or the class differs.
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) Host.view(activity, id)).getText().toString();
    }

    /** The right-hand text of a settings row. */
    private static String right(Activity activity, int id) {
        // The row's value is taken from its second child, which must be a TextView.
        MasterItemView item = Host.view(activity, id);
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    private static String title(Activity activity) {
        // The first TextView inside the toolbar holds the title.
        return texts(find(activity.getWindow().getDecorView(), Toolbar.class)).get(0);
    }

    private static String count(TabLayout tabs, int tab) {
        // Reads the tv_count badge inside the tab's custom view.
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_count)).getText().toString();
    }

    private static boolean isRed(Bitmap bitmap) {
        // Only the centre pixel is checked: a red channel above 200 and a green channel below 60.
        // Pure red 0xFFFF0000 gives 255 and 0.
        int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return (c >> 16 & 0xff) > 200 && (c >> 8 & 0xff) < 60;
    }

    private static void layout(View root) {
        // An exact 1080x1920 measure and layout makes recycler views bind their visible rows,
        // which findViewHolderForAdapterPosition needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // A position outside the laid-out area has no view holder, so reading its itemView fails.
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(RecyclerView list, String text) {
        layout(list.getRootView());
        // Returns the first row that has a TextView whose text equals the given text; if no row
        // matches, an AssertionError names the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    private static List<String> texts(View view) {
        // Collects the text of every TextView under the view, in depth-first order with the view
        // itself first.
        List<String> out = new ArrayList<>();
        for (TextView tv : all(view, TextView.class, new ArrayList<>())) out.add(tv.getText().toString());
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the first match in depth-first order and fails with the type's name when there
        // is none.
        List<T> found = all(view, type, new ArrayList<>());
        assertFalse("no " + type.getSimpleName(), found.isEmpty());
        return found.get(0);
    }

    private static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        // Pre-order walk: each view is added before its children, so the list follows the order of
        // the view tree.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }
}
