/*
 * Asks for the image-read permission that fits the device's API level, then loads local image
 * paths on an IO thread and shows them in a three-column grid of square cells. Results arrive on
 * the main thread, replace the shared mPhotos list and pick the empty or content view. A load
 * error shows the error view, whose retry loads again. A tap on a cell ends the activity with that
 * one path.
 */
package com.learning.android.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.data.manager.LocalPhotoManager;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.BaseActivity;
import com.tiny.loader.TinyImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks one local image, newest first. Returns RESULT_OK on the first tap, with the path as the
 * only item of the "data" string list.
 */
public class GalleryActivity extends BaseActivity {
    /**
     * Grid column count; it also divides the screen width to give each cell's height.
     */
    private static final int SPAN_COUNT = 3;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Filled only on the main thread by onPhotos(); the adapter reads it for counts and binding.
     */
    private final List<String> mPhotos = new ArrayList<>();
    private GalleryAdapter mAdapter;

    /**
     * @param single the callers ask for a single pick, the only mode
     */
    public static void launch(Activity activity, int requestCode, boolean single) {
        // The request code comes back to the caller with the result set in onPhotoClick().
        activity.startActivityForResult(new Intent(activity, GalleryActivity.class), requestCode);
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gallery);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.gallery);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mAdapter = new GalleryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // API 33 and later read images with READ_MEDIA_IMAGES; older levels use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            // Loading then waits for onRequestPermissionsResult(), which this request with code 1
            // triggers.
            ActivityCompat.requestPermissions(this, new String[] {permission}, 1);
        }
    }

    /**
     * Loads whatever is readable, also after a refusal (then the list is usually empty).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Neither the request code nor the grant results are checked.
        loadPhotos();
    }

    @Override
    public void onClickRetry() {
        loadPhotos();
    }

    private void loadPhotos() {
        // The progress view stays until onPhotos() or the error handler swaps it.
        showProgressView();
        // The media store query runs off the main thread.
        addSubscription(Observable.fromCallable(() -> LocalPhotoManager.getInstance().getPhotos())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPhotos, e -> {
                    h.a(e);
                    showErrorView();
                }));
    }

    private void onPhotos(List<String> photos) {
        // Replacing rather than appending keeps a retry from listing paths twice.
        mPhotos.clear();
        mPhotos.addAll(photos);
        mAdapter.notifyDataSetChanged();
        if (mPhotos.isEmpty()) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    private void onPhotoClick(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        Intent intent = new Intent();
        // The list holds exactly one path, under the key "data".
        intent.putStringArrayListExtra("data", paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class GalleryAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cell height example: a 1080-pixel screen width gives 1080 / 3 = 360 pixels; integer
            // division drops any remainder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_gallery_item, parent, false);
            // Square cells: the height follows the column width.
            view.getLayoutParams().height = parent.getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            String path = mPhotos.get(position);
            // Reads back the cell height set at creation, so the loader is given a square size.
            int size = holder.itemView.getLayoutParams().height;
            TinyImageLoader.create(path)
                    .a(size, size)
                    .b(1)
                    .a(new ColorDrawable(0xFFE0DEDC))
                    .a(holder.mPhotoIv);
            // The listener captures this position's path; rebinding a recycled holder replaces it.
            holder.itemView.setOnClickListener(v -> onPhotoClick(path));
        }

        @Override
        public int getItemCount() {
            // Follows mPhotos, which onPhotos() changes just before notifyDataSetChanged().
            return mPhotos.size();
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView mPhotoIv;

        PhotoHolder(View itemView) {
            super(itemView);
            // Binds mPhotoIv through the PhotoHolder binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
