/*
 * Displays an image loaded from a URL in the launch Intent inside a ClipSquareImageView locked to
 * a chosen aspect ratio, then returns a path string as the activity result. launch writes the URL
 * and an int type code into extras. onCreate binds views and calls initView, which reads the
 * extras back, sets the frame ratio through setCropType and starts loading the image. Tapping the
 * done menu item runs clipImage. It shows a progress dialog and subscribes to c.b(mImageView.a()).
 * A non-empty path is returned with RESULT_OK, and a failure keeps the screen open.
 */
package com.learning.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.subcontracting.core.a.f.a_2;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.c;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.ClipSquareImageView;
import com.tiny.loader.TinyImageLoader;
import com.tiny.loader.internal.core.assist.ImageScaleType;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ClipImageActivity extends BaseActivity {
    /**
     * Public type codes for the type argument of launch. setCropType maps each one by name, so
     * these values need not follow CropType's declaration order: TYPE3_4 is 1 here but fourth in
     * the enum.
     */
    public static final int TYPE1_1 = 0;
    public static final int TYPE3_4 = 1;
    public static final int TYPE4_3 = 2;
    public static final int TYPE16_9 = 3;
    public static final int TYPE9_16 = 4;

    /**
     * Extra keys written by launch and read back by initView; changing only one side breaks the
     * hand-off.
     */
    private static final String KEY_IMAGE_URL = "url";
    private static final String KEY_IMAGE_CROP_TYPE = "crop_type";
    /**
     * 裁剪宽高比
     */
    enum CropType {
        TYPE1_1(1, 1),
        TYPE16_9(16, 9),
        TYPE9_16(9, 16),
        TYPE3_4(3, 4),
        TYPE4_3(4, 3);

        private int widthRatio;
        private int heightRatio;

        CropType(int widthRatio, int heightRatio) {
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }

        public int getHeightRatio() {
            return heightRatio;
        }

        public int getWidthRatio() {
            return widthRatio;
        }

        public void setHeightRatio(int heightRatio) {
            this.heightRatio = heightRatio;
        }

        public void setWidthRatio(int widthRatio) {
            this.widthRatio = widthRatio;
        }
    }

    @BindView(R.id.image_view)
    ClipSquareImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_clip);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        h.a("销毁");
    }

    private void initView() {
        // Yields -1 when the extra is absent, which setCropType treats like any unknown code.
        int cropType = getIntent().getIntExtra(KEY_IMAGE_CROP_TYPE, -1);
        mToolbarLayout.setTitle(R.string.clip_image);
        mToolbarLayout.a(R.menu.menu_clip_done);
        setCropType(cropType);
        // Loads the launch URL into mImageView, the same view whose content clipImage later hands
        // to c.b.
        TinyImageLoader.create(getIntent().getStringExtra(KEY_IMAGE_URL))
                .a(ImageScaleType.EXACTLY)
                .b(1)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(mImageView);
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        // Only the done action triggers clipping; every other menu id is ignored.
        switch (item.getItemId()) {
            case R.id.action_done:
                clipImage();
                break;
            default:
                break;
        }
    }

    private void clipImage() {
        // The dialog is closed by the doOnTerminate step below, which runs on both completion and
        // error.
        showProgressDialog(R.string.clipping_pls_wait);
        // The emitted path passes through a_2, then observeOn delivers it to onNext or onError on
        // the main thread, where finishing the activity and other UI calls take place.
        addSubscription(c.b(mImageView.a())
                .compose(new a_2<>())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissProgressDialog();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        onNext(path);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onError(e);
                    }
                }));
    }

    final void onNext(String path) {
        // A null or empty path sets no result and leaves the activity open with the done action
        // still usable; the dialog has already been dismissed by doOnTerminate.
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent();
            // The caller reads the path under the "data" key in its onActivityResult, alongside
            // RESULT_OK.
            intent.putExtra("data", path);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A failure sets no result and does not finish, so the user stays on this screen; the
     * throwable and the clip_error string are handed on.
     */
    final void onError(Throwable e) {
        h.a(e);
        d.a(R.string.clip_error);
    }

    private void setCropType(int type) {
        CropType cropType;
        // Any code outside 0 to 4, including the -1 sent by the three-argument launch, falls back
        // to 16:9.
        switch (type) {
            case TYPE1_1:
                cropType = CropType.TYPE1_1;
                break;
            case TYPE3_4:
                cropType = CropType.TYPE3_4;
                break;
            case TYPE4_3:
                cropType = CropType.TYPE4_3;
                break;
            case TYPE9_16:
                cropType = CropType.TYPE9_16;
                break;
            case TYPE16_9:
                cropType = CropType.TYPE16_9;
                break;
            default:
                cropType = CropType.TYPE16_9;
                break;
        }
        // For example, code 1 (TYPE3_4) gives mImageView.a(3, 4), with the width ratio first.
        mImageView.a(cropType.getWidthRatio(), cropType.getHeightRatio());
    }

    /**
     * Sends -1 as the type, which setCropType resolves to 16:9.
     */
    public static void launch(Activity activity, String url, int requestCode) {
        launch(activity, url, requestCode, -1);
    }

    /**
     * The result arrives in activity.onActivityResult under requestCode and, on success, carries
     * the path under "data".
     */
    public static void launch(Activity activity, String url, int requestCode, int type) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(KEY_IMAGE_URL, url);
        intent.putExtra(KEY_IMAGE_CROP_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }
}
