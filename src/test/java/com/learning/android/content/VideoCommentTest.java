/*
 * Exercises commenting on the video playing in VideoPlayActivity, opened for category 24, against
 * a local API server with a logged-in user. setUp waits until the activity holds three fragments
 * and keeps the third, the comment list, in mComments. comments() reads that list's adapter data,
 * write() opens AddCommentActivity from the comment bar and types into it, and commit() fires the
 * toolbar's commit action. The tests cover a text comment, replies (also after switching video in
 * the catalog), a photo comment that is scaled and uploaded, a failed upload, two concurrent
 * uploads through PhotoUploadManager, and a refused blank comment.
 */
package com.learning.android.content;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.bean.Comment;
import com.learning.android.bean.PhotoContent;
import com.learning.android.data.manager.PhotoUploadManager;
import com.learning.android.data.manager.PhotoWorkThread;
import com.learning.android.ui.AddCommentActivity;
import com.learning.android.ui.GalleryActivity;
import com.learning.android.ui.VideoPlayActivity;
import com.learning.android.ui.adapter.CommentAdapter;
import com.learning.android.ui.fragment.VideoCommentListFragment;
import com.learning.android.ui.fragment.VideoListFragment;
import com.learning.server.ApiServer;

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
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C4: commenting on the video playing in VideoPlayActivity (the category's newest, video 8). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCommentTest {
    private ApiServer mServer;
    private Fragment mComments;

    @Before
    public void setUp() {
        mServer = Host.startApi();
        Host.login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("cid", "24");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // Fragments arrive once the video data is loaded, so reading index 2 any earlier would
        // fail or pick the wrong fragment.
        Host.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        mComments = activity.getSupportFragmentManager().getFragments().get(2);
        // Guards the index-based lookup, so a change in fragment order fails here rather than as a
        // cast error in comments().
        assertTrue(mComments instanceof VideoCommentListFragment);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private List<Comment> comments() {
        // Reads the adapter's data list on each call, so waits on its size see comments as they
        // arrive.
        return ((CommentAdapter) ((RecyclerView) mComments.getView().findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    private AddCommentActivity write(String text) {
        mComments.getView().findViewById(R.id.vw_comment).performClick();
        // Host.next returns the activity the click started, and the text goes into its edit_input
        // field.
        AddCommentActivity add = Host.next(AddCommentActivity.class);
        Host.type(Host.view(add, R.id.edit_input), text);
        return add;
    }

    private static void commit(Activity add) {
        // Finds the toolbar by type in the decor view and triggers its commit item directly, as a
        // menu tap would; idling lets the send run.
        ContentHost.find(add.getWindow().getDecorView(), Toolbar.class).getMenu().performIdentifierAction(R.id.action_commit, 0);
        Host.idle();
    }

    /** Replies to the one listed comment through its dialog and waits for the reply in the list. */
    private void replyToTheFirst(String text) {
        // Taps adapter position 1 of the comment list; the dialog it opens offers tv_reply, which
        // starts the reply screen.
        ContentHost.tap(mComments.getView().findViewById(R.id.recycler_view), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reply).performClick();
        AddCommentActivity reply = Host.next(AddCommentActivity.class);
        Host.type(Host.view(reply, R.id.edit_input), text);
        commit(reply);
        // Two entries are expected afterwards: the original comment and the reply, with the reply
        // second.
        Host.waitFor(() -> comments().size() == 2);
    }

    @Test
    public void commentWithText() {
        AddCommentActivity add = write("讲得真好");
        commit(add);
        Host.waitFor(() -> comments().size() == 1);
        // A successful send finishes the compose screen.
        assertTrue(add.isFinishing());
        assertEquals("讲得真好", comments().get(0).getContent());
    }

    @Test
    public void replyToAComment() {
        commit(write("讲得真好"));
        Host.waitFor(() -> comments().size() == 1);
        replyToTheFirst("谢谢");
        assertEquals("谢谢", comments().get(1).getContent());
        // The reply carries the original comment as its quote.
        assertEquals("讲得真好", comments().get(1).getQuote().getContent());
    }

    /** After a catalog pick, a reply to that video's comment is listed under that video. */
    @Test
    public void replyAfterASwitch() {
        // Only the VideoListFragment is tapped, on row 1, to switch video; laidOut forces a layout
        // so the row exists to be tapped.
        for (Fragment f : mComments.getActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) ContentHost.tap(ContentHost.laidOut(f.getView().findViewById(R.id.recycler_view)), 1);
        }
        // The switched-to video already has one comment from the server, so the list shows one
        // before the reply and two after.
        Host.waitFor(() -> comments().size() == 1);
        replyToTheFirst("谢谢");
        assertEquals("谢谢", comments().get(1).getContent());
        // The quote is that server comment, which shows the reply went to the new video's comment
        // and not to the first video's.
        assertEquals("讲得很清楚。", comments().get(1).getQuote().getContent());
    }

    /** A photo the gallery hands back to the comment screen. */
    private static void pickPhoto(AddCommentActivity add) throws Exception {
        // Writes a real 2000x1800 JPEG to the cache directory so the gallery result can point at
        // an existing file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2000, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Host.view(add, R.id.vw_select_pic).performClick();
        // The click must start GalleryActivity for a result; the test then answers it itself with
        // the file path in the data extra.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(file.getPath()))));
    }

    /** The picked photo is scaled, uploaded under the key from qiniu/uptoken, and shown back. */
    @Test
    public void commentWithPhoto() throws Exception {
        // The text is empty, so the photo alone makes the comment.
        AddCommentActivity add = write("");
        pickPhoto(add);
        commit(add);
        Host.waitFor(() -> comments().size() == 1);

        Comment comment = comments().get(0);
        // The URL must be the CDN files path with an up-prefixed numeric key; the message shows
        // the actual URL if it does not match.
        assertTrue(comment.getPhoto().getUrl(), comment.getPhoto().getUrl().matches("http://cdn\\.learning\\.example/files/up\\d+\\.jpg"));
        // The 2000 px width becomes 1000, and the height 1800 becomes 900, keeping the 10:9 ratio.
        assertEquals(1000, comment.getPhoto().getWidth());
        // The key keeps its leading slash because substring starts at lastIndexOf('/'); for
        // example, .../files/up12.jpg gives /up12.jpg, which is appended straight to /files.
        String key = comment.getPhoto().getUrl().substring(comment.getPhoto().getUrl().lastIndexOf('/'));
        // Fetches the stored file back from the API server, so the check covers the bytes actually
        // uploaded and not only the reported width.
        try (InputStream in = new URL(System.getProperty("learning.api") + "/files" + key).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(1000 + "x" + 900, uploaded.getWidth() + "x" + uploaded.getHeight());
        }
    }

    /** With the network gone, the photo upload fails: the dialog closes, the error shows, the screen stays. */
    @Test
    public void failedPhotoUploadIsReported() throws Exception {
        AddCommentActivity add = write("看这张图");
        pickPhoto(add);
        // Stopping the server after the pick but before commit makes the upload fail.
        mServer.stop();
        commit(add);
        Host.failureReported(add);
    }

    /** A second upload while the first still runs takes its own worker, and both finish. */
    @Test
    public void twoUploadsAtOnceBothFinish() throws Exception {
        // A small 200x100 image keeps both uploads short.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Synchronized because the callbacks may add from worker threads while the test thread
        // polls the size.
        List<String> keys = Collections.synchronizedList(new ArrayList<>());
        PhotoWorkThread.Callback callback = new PhotoWorkThread.Callback() {
            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Records a failure as a marker entry, so it still counts toward the two results
                // the test waits for.
                keys.add("failed");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSingleSuccess(PhotoContent content) {
                keys.add(content.getKey());
            }
        };
        // Starts both uploads back to back on the shared instance, before either finishes; each
        // must report its own success.
        PhotoUploadManager.getInstance().upload(file.getPath(), callback);
        PhotoUploadManager.getInstance().upload(file.getPath(), callback);
        // Two entries with no marker among them means both uploads succeeded.
        Host.waitFor(() -> keys.size() == 2);
        assertFalse(keys.contains("failed"));
    }

    @Test
    public void emptyCommentIsRefused() {
        // Whitespace only counts as empty: a toast asks for content and the screen is not
        // finished.
        AddCommentActivity add = write("   ");
        commit(add);
        assertEquals(add.getString(R.string.pls_input_reply_content), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
