/*
 * Checks the photo picker: a ContentProvider registered under the MediaStore authority answers
 * every query with one row holding the path of a PNG that the test writes to the cache directory.
 * The test launches GalleryActivity for a result from a plain activity, builds it from the
 * captured intent, taps the only grid item, and checks the result code and the data extra. The
 * path is a static field because Robolectric creates the provider itself, so the test has no
 * instance to hand it to.
 */
package com.learning.android.start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.ui.GalleryActivity;
import com.learning.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a photo: the gallery lists the device's images and returns the one tapped as `data`. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Set by the test before the provider is registered; query reads it, so the assignment must
     * come first.
     */
    private static String sPhoto;

    /** The device's media store, holding one image: the file the test wrote. */
    public static class MediaStoreOfOne extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds only the path, so the caller's projection must have exactly one
            // column, because MatrixCursor rejects a row whose length differs from its column
            // count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {sPhoto});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; insert, delete and update below change
            // nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksADevicePhotoAndReturnsItsPath() throws Exception {
        ApiServer server = Host.startApi();
        try {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Writes a real 40 by 30 PNG so that decoding the file yields an image.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            sPhoto = photo.getPath();
            // Registering under MediaStore.AUTHORITY routes the gallery's media queries to
            // MediaStoreOfOne, and the read permission is granted up front so the permission check
            // passes.
            Robolectric.setupContentProvider(MediaStoreOfOne.class, MediaStore.AUTHORITY);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");

            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            GalleryActivity.launch(caller, 902, true);
            // The shadow records the startActivityForResult call instead of starting anything, so
            // the test checks the request code and then builds the gallery itself from the
            // recorded intent.
            ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
            assertEquals(902, started.requestCode);
            GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started.intent).setup().get();
            RecyclerView grid = Host.view(gallery, R.id.recycler_view);
            // The adapter fills asynchronously, hence the wait before touching the grid.
            Host.waitFor(() -> grid.getAdapter().getItemCount() == 1);
            // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its view
            // holders; before layout, findViewHolderForAdapterPosition would return null.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();

            assertTrue(gallery.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
            // The result carries the path as a one-element string ArrayList under the data key.
            assertEquals(Collections.singletonList(photo.getPath()),
                    shadowOf(gallery).getResultIntent().getStringArrayListExtra("data"));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }
}
