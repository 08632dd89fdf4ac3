/*
 * Lets the signed-in user edit their profile: avatar, nickname, signature, province and city,
 * birthday, whether the birthday is hidden, and gender. initView fills the screen from the
 * LoginManager user, and each tap either opens another activity for a result or opens a picker or
 * dialog in place. Each change is shown at once and staged in the view model through a setter, and
 * the profile is only committed when the toolbar done item calls modifyUserInfo, which closes the
 * screen on success. The avatar image differs in that it is uploaded right after cropping, with
 * only the returned key staged.
 */
package com.learning.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.c_2;
import com.learning.android.R;
import com.learning.android.bean.City;
import com.learning.android.bean.PhotoContent;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.data.manager.PhotoUploadManager;
import com.learning.android.data.manager.PhotoWorkThread;
import com.learning.android.data.model.UserInfoEditModel;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.a_2;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.b.f;
import com.subcontracting.core.b.j;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.ui.BaseActivity;
import com.subcontracting.core.ui.widget.MasterItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * FileName: UserInfoEditActivity
 */
public class UserInfoEditActivity extends BaseActivity<UserInfoEditModel> {

    /**
     * Views bound by ButterKnife.bind in onCreate; they stay unset until then, so initView and the
     * click handlers depend on binding having run first.
     */
    @BindView(R.id.iv_avatar) /*package*/ ImageView mAvatarIv;
    @BindView(R.id.master_user_name) /*package*/ MasterItemView mUserNameItem;
    @BindView(R.id.user_sign) /*package*/ TextView mUserSignTv;
    @BindView(R.id.master_user_city) /*package*/ MasterItemView mUserCityItem;
    @BindView(R.id.master_user_birthday) /*package*/ MasterItemView mUserBirthdayItem;
    @BindView(R.id.iv_hidden_birthday) /*package*/ ImageView mHiddenBirthdayIv;
    @BindView(R.id.master_user_gender) /*package*/ MasterItemView mUserGenderItem;

    /**
     * Request codes for the child editors; the gallery and crop steps use the literals 902 and 903
     * in onClick and onActivityResult, which must not clash with these.
     */
    private static final int REQUEST_CODE_NICK_NAME = 1;
    private static final int REQUEST_CODE_SELECT_CITY = 2;
    private static final int REQUEST_CODE_SIGN_EDIT = 3;
    /**
     * Confirmed gender code, read from the user in initView and only changed when the gender
     * dialog's confirm button is pressed.
     */
    private int mSexIndex = 0;// 0未填写 1男 2女

    /**
     * Working copy used while the gender dialog is open; the left and right buttons write here and
     * confirm copies it to mSexIndex, so closing the dialog any other way keeps the old choice.
     */
    private int mSexTempIndex;
    /*package*/ c_2 mTimePickerView;

    /**
     * Builds the birthday picker once, starting at the current time, with a range of 1 January
     * 1950 to 30 December 2050 (Calendar months are zero-based, so 11 is December).
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 30);
        mTimePickerView = new c_2.a_2(this,
                new c_2.b_2() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //点击回调，返回的date是选中的日期
                        mViewModel.setBirthday(date.getTime() / 1000);
                        mUserBirthdayItem.setRightText(o.e(date.getTime()));
                    }
                })
                .a(selectedDate)
                .a(startDate, endDate)
                .a(R.layout.vw_pickerview, new com.bigkoo.pickerview.b.a_2() {
                    @Override
                    public void customLayout(View v) {
                        // The finish button makes the a() call before hiding the picker with g(),
                        // while cancel below only calls g().
                        v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                            mTimePickerView.a();
                            mTimePickerView.g();
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> mTimePickerView.g());
                    }
                })
                .a(new boolean[]{true, true, true, false, false, false})
                .a(false)
                .a(getResources().getColor(R.color.themes_main))
                .a();
    }

    /**
     * Reads everything from the LoginManager user rather than the view model, then builds the
     * picker last so it exists before any birthday tap.
     */
    private void initView() {
        mToolbarLayout.setTitle(R.string.user_info_edit);
        mToolbarLayout.a(R.menu.menu_select_tag_done);

        User user = LoginManager.getInstance().getLoginUser();

        f.a(mAvatarIv, user.getHeadimg(), (int) k.a(50), 3f, 0, 0xfff1f1f1);
        mUserNameItem.setLeftTitle(R.string.nick_name);
        mUserNameItem.setRightText(user.getUsername());

        mUserSignTv.setText(TextUtils.isEmpty(user.getSign()) ? getString(R.string.signature_default) : user.getSign());

        mUserCityItem.setLeftTitle(R.string.address);
        String province = user.getProvince();
        String city = user.getCity();
        // A province or city alone is not shown; both must be present or the row stays blank.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            mUserCityItem.setRightText("");
        } else {
            mUserCityItem.setRightText(province + " " + city);
        }

        mUserBirthdayItem.setLeftTitle(R.string.birthday);
        String birthday = "";
        // A birth value of zero or less counts as unset; a set value is in seconds, so it is
        // scaled to milliseconds for display.
        if (user.getBirth() > 0) {
            birthday = o.e(user.getBirth() * 1000);
        }
        mUserBirthdayItem.setRightText(birthday);

        // Flag 0 shows the off switch, matching the toggle logic in onClick.
        mHiddenBirthdayIv.setImageResource(user.getBirth_hidden() == 0 ? R.drawable.switch_off : R.drawable.switch_on);

        mUserGenderItem.setLeftTitle(R.string.gender);
        mSexIndex = user.getSex();
        // Any code other than 0 or 1 is displayed as female here.
        String sex = mSexIndex == 0 ? "" : (mSexIndex == 1 ? "男" : "女");
        mUserGenderItem.setRightText(sex);

        initTimePicker();
    }


    /**
     * Starts the screen with no extras, since all data comes from the logged-in user.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserInfoEditActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info_edit);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled child screen leaves the staged values
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_NICK_NAME: {
                    // An empty nickname is ignored, so the previous name stays shown and staged.
                    if (data != null) {
                        String nickName = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(nickName)) {
                            mUserNameItem.setRightText(nickName);
                            mViewModel.setUserName(nickName);
                        }
                    }
                    break;
                }

                case REQUEST_CODE_SIGN_EDIT: {
                    // As with the nickname, an empty signature is ignored rather than clearing the
                    // old one.
                    if (data != null) {
                        String sign = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(sign)) {
                            mUserSignTv.setText(sign);
                            mViewModel.setSign(sign);
                        }
                    }
                    break;
                }

                case REQUEST_CODE_SELECT_CITY: {
                    // Province and city are staged separately and shown joined by one space, the
                    // same format initView uses.
                    City city = data.getParcelableExtra("city");
                    String cityStr = city.getCity();
                    String provinceStr = city.getProvince();

                    mViewModel.setProvince(provinceStr);
                    mViewModel.setCity(cityStr);
                    mUserCityItem.setRightText(provinceStr + " " + cityStr);
                    break;
                }

                case 902: {
                    if (data != null) {
                        //单张图片处理，返回"data"属性
                        ArrayList<String> images = data.getStringArrayListExtra("data");
                        // Only the first selected path is used; it goes to cropping with code 903
                        // so the cropped result comes back to this method.
                        String path = images.get(0);
                        j.a = j.a(this);
                        ClipImageActivity.launch(this, path, 903, 0);
                    }
                    break;
                }

                case 903: {
                    //调用裁剪后处理，返回"data"属性
                    String path = data.getStringExtra("data");

                    // The cropped image is uploaded at once, unlike the other fields, which wait
                    // for the done item.
                    uploadAvatar(path);
                    break;
                }
            }
        }
    }


    @OnClick({R.id.user_avatar_layout, R.id.master_user_name, R.id.user_sign_layout, R.id.master_user_city, R.id.master_user_birthday, R.id.hidden_birthday_layout, R.id.master_user_gender})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_avatar_layout: {
                GalleryActivity.launch(this, 902, true);
                break;
            }

            case R.id.master_user_name: {
                // The editor is preloaded with the view model user's current name; its answer
                // returns under REQUEST_CODE_NICK_NAME.
                UserInfoNickActivity.launch(this, mViewModel.getLoginUser().getUsername(), REQUEST_CODE_NICK_NAME);
                break;
            }

            case R.id.user_sign_layout: {
                UserInfoSignEditActivity.launch(this, mViewModel.getLoginUser().getSign(), REQUEST_CODE_SIGN_EDIT);
                break;
            }

            case R.id.master_user_city: {
                SelectCityActivity.launch(this, REQUEST_CODE_SELECT_CITY);
                break;
            }

            case R.id.master_user_birthday: {
                // Shows the picker built in initTimePicker; a chosen date comes back through
                // onTimeSelect.
                mTimePickerView.e();
                break;
            }

            case R.id.hidden_birthday_layout: {
                User user = mViewModel.getLoginUser();
                int hiddenBirthday = user.getBirth_hidden();
                // The user object is flipped in place so the next tap reads the new value and
                // flips back; e.g. old 0 becomes 1, the view model gets 1 and the icon turns on.
                user.setBirth_hidden(hiddenBirthday == 0 ? 1 : 0);

                mViewModel.setHiddenBirthday(hiddenBirthday == 0 ? 1 : 0);
                mHiddenBirthdayIv.setImageResource(hiddenBirthday == 0 ? R.drawable.switch_on : R.drawable.switch_off);
                break;
            }

            case R.id.master_user_gender: {
                selectGender();
                break;
            }
        }
    }

    /**
     * Sends the staged changes; doOnTerminate dismisses the progress dialog on both success and
     * error.
     */
    private void modifyUserInfo() {
        showProgressDialog(R.string.committing);
        addSubscription(mViewModel.modifyUserInfo()
                .doOnTerminate(() -> dismissProgressDialog())
                .subscribe(user -> {
                            onNext(user);
                        },
                        throwable -> {
                            onError(throwable);
                        }));
    }

    final void onError(Throwable e) {
        // Shows the throwable's message; used both for the save request and for a failed avatar
        // upload.
        d.a(e.getMessage());
    }

    final void onNext(User user) {
        // Passes the name "user_info_update" with an empty string to m.a, then closes the screen.
        m.a("user_info_update", "");
        finish();
    }

    /**
     * The dialog gets 2 minus the temp index, so female 2 gives 0, male 1 gives 1 and unset 0
     * gives 2.
     */
    private void selectGender() {
        mSexTempIndex = mSexIndex;
        a_2.a(8).a(this)
                .a(c.a(R.string.dialog_sex_title))
                .b((2 - mSexTempIndex)).b(true)
                .a(true)
                .d(c.a(R.string.dialog_confirm), 0xff34a5df)
                .c((dialog, view) -> {//性别 0未知 1男 2女
                    // Confirm copies the working choice; if neither side was tapped it keeps the
                    // starting value.
                    mSexIndex = mSexTempIndex;
                    // Code 0 shows the user_sex_secret text here, whereas initView shows an empty
                    // label for 0.
                    mUserGenderItem.setRightText(mSexIndex == 2 ? R.string.female : (mSexIndex == 1 ? R.string.male : R.string.user_sex_secret));
                    mViewModel.setGender(mSexIndex);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                })
                .a(new a_2.c() {
                    @Override
                    public void onLeftClick() {
                        // The left button means female (2) and the right button male (1).
                        mSexTempIndex = 2;
                    }

                    @Override
                    public void onRightClick() {
                        mSexTempIndex = 1;
                    }
                })
                .a();
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // The done item is the only path that commits the staged profile.
            case R.id.action_done: {
                modifyUserInfo();
                break;
            }
        }
    }


    /**
     * The progress dialog is delayed 300 ms so a quick upload shows none; each end callback
     * removes the pending runnable before dismissing, so the dialog cannot appear after the upload
     * has ended.
     */
    private void uploadAvatar(String path) {
        Runnable showDialog = () -> showProgressDialog(R.string.uploading_avatar);
        mAvatarIv.postDelayed(showDialog, 300);
        PhotoUploadManager.getInstance().upload(path, new PhotoWorkThread.Callback() {
            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onSingleSuccess(PhotoContent content) {
                // Upload callbacks are moved to the UI thread before touching views or the view
                // model.
                runOnUiThread(() -> {
                    mAvatarIv.removeCallbacks(showDialog);
                    dismissProgressDialog();
                    f.a(mAvatarIv, content.getUrl(), (int) k.a(50), 3f, 0, 0xfff1f1f1);
                    // The view model stages the returned key, while the URL is only used to
                    // display the new avatar.
                    mViewModel.setAvatar(content.getKey());
                });
            }

            @Override
            public void onFailed(Throwable throwable) {
                runOnUiThread(() -> {
                    mAvatarIv.removeCallbacks(showDialog);
                    dismissProgressDialog();
                    onError(throwable);
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
