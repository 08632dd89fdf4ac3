/*
 * Edits the logged-in user's profile. initView fills each row from the user that LoginManager
 * returns. A row click either edits in place (birthday picker, gender dialog, hidden-birthday
 * switch) or opens another screen whose result returns through onActivityResult. Every change
 * updates the row and is also passed to a view model setter. Nothing is submitted until the
 * toolbar's done item calls modifyUserInfo, which finishes the screen on success. The avatar
 * passes through a gallery screen and then a crop screen before uploadAvatar sends the file.
 */
package com.lanlarex.learning.ui;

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

import com.bigkoo.pickerview.b.a_2;
import com.bigkoo.pickerview.c_2;
import com.lanlarex.learning.R;
import com.lanlarex.learning.bean.City;
import com.lanlarex.learning.bean.PhotoContent;
import com.lanlarex.learning.bean.User;
import com.lanlarex.learning.data.manager.LoginManager;
import com.lanlarex.learning.data.manager.PhotoUploadManager;
import com.lanlarex.learning.data.manager.PhotoWorkThread;
import com.lanlarex.learning.data.model.UserInfoEditModel;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.b.f;
import com.subcontracting.core.b.j;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.widget.MasterItemView;

import java.util.Calendar;
import java.util.Date;

public class UserInfoEditActivity extends StatisticsActivity<UserInfoEditModel> {

    /**
     * onActivityResult switches on these codes together with the literal 902 and 903 used for the
     * gallery and crop screens.
     */
    private static final int REQUEST_CODE_NICK_NAME = 1;
    private static final int REQUEST_CODE_SELECT_CITY = 2;
    private static final int REQUEST_CODE_SIGN_EDIT = 3;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.master_user_name)
    MasterItemView mUserNameItem;
    @BindView(R.id.master_user_city)
    MasterItemView mUserCityItem;
    @BindView(R.id.master_user_birthday)
    MasterItemView mUserBirthdayItem;
    @BindView(R.id.master_user_gender)
    MasterItemView mUserGenderItem;
    @BindView(R.id.iv_hidden_birthday)
    ImageView mHiddenBirthdayIv;
    @BindView(R.id.user_sign)
    TextView mUserSignTv;

    /**
     * Built once in initTimePicker and reused each time the birthday row is clicked.
     */
    private c_2 mTimePickerView;
    /**
     * Committed gender code (0, 1 or 2, as in the comment in initView). mSexTempIndex holds the
     * pending choice while the gender dialog is open.
     */
    private int mSexIndex = 0;
    private int mSexTempIndex;

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 are the first and last months of the year.
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 30);

        mTimePickerView = new c_2.a_2(this, new c_2.b_2() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The birthday is stored in seconds. The picker's milliseconds are integer-divided
                // by 1000, e.g. 1234567 ms becomes 1234. initView multiplies by 1000 again before
                // formatting.
                mViewModel.setBirthday(date.getTime() / 1000);
                String format = p.e(date.getTime());
                mUserBirthdayItem.setRightText(format);
            }
        })
                .a(selectedDate)
                .a(startDate, endDate)
                .a(R.layout.vw_pickerview, new a_2() {
                    @Override
                    public void customLayout(View v) {
                        // Finish and cancel are wired in the custom picker layout. Both end by
                        // calling g(), and only finish calls a() first.
                        View finishTv = v.findViewById(R.id.tv_finish);
                        finishTv.setOnClickListener(v1 -> {
                            mTimePickerView.a();
                            mTimePickerView.g();
                        });
                        View cancelTv = v.findViewById(R.id.tv_cancel);
                        cancelTv.setOnClickListener(v1 -> mTimePickerView.g());
                    }
                })
                .a(new boolean[]{true, true, true, false, false, false})
                .a(false)
                .a(getResources().getColor(R.color.themes_main))
                .a();
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.user_info_edit);
        mToolbarLayout.a(R.menu.menu_select_tag_done);

        User loginUser = LoginManager.getInstance().getLoginUser();
        // The same k.a(50) size and f.a arguments are used again when an uploaded avatar is shown.
        int size = (int) k.a(50);
        f.a(mAvatarIv,
                loginUser.getHeadimg(),
                size, 3, 0f, 0xfff1f1f1);
        mUserNameItem.setLeftTitle(R.string.nick_name);
        mUserNameItem.setRightText(loginUser.getUsername());
        // An empty or null sign falls back to the signature_default text.
        mUserSignTv.setText(TextUtils.isEmpty(loginUser.getSign())
                ? getString(R.string.signature_default) : loginUser.getSign());
        mUserCityItem.setLeftTitle(R.string.address);
        String province = loginUser.getProvince();
        String city = loginUser.getCity();
        // The city row shows "province city" only when both parts are non-empty. Otherwise it is
        // blanked, so a province on its own is not shown.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            mUserCityItem.setRightText(province + " " + city);
        } else {
            mUserCityItem.setRightText("");
        }
        mUserBirthdayItem.setLeftTitle(R.string.birthday);
        // birth is in seconds, and 0 or less counts as unset and shows an empty text. Other values
        // are converted to milliseconds for p.e.
        String birth = loginUser.getBirth() > 0
                ? p.e(loginUser.getBirth() * 1000) : "";
        mUserBirthdayItem.setRightText(birth);
        // A birth_hidden value of 0 draws switch_off, and any other value draws switch_on. The
        // click handler toggles the same field.
        mHiddenBirthdayIv.setImageResource(loginUser.getBirth_hidden() == 0
                ? R.drawable.switch_off : R.drawable.switch_on);
        mUserGenderItem.setLeftTitle(R.string.gender);
        mSexIndex = loginUser.getSex();
        // 0: secret, 1: male, 2: female
        String sex = mSexIndex == 1 ? "男"
                : (mSexIndex == 0 ? "" : "女");
        mUserGenderItem.setRightText(sex);
        // Must run before the birthday row can be clicked, because onClick calls
        // mTimePickerView.e() with no null check.
        initTimePicker();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        context.startActivity(intent);
    }

    private void modifyUserInfo() {
        showProgressDialog(R.string.committing);
        // doOnTerminate closes the progress dialog when the stream ends, whether it succeeds or
        // fails.
        addSubscription(mViewModel.modifyUserInfo()
                .doOnTerminate(this::dismissProgressDialog)
                .subscribe(user -> {
                            onNext(user);
                        },
                        throwable -> {
                            onError(throwable);
                        }));
    }

    /**
     * Only reports the message through d.a. The screen stays open, and the pending edits remain in
     * the view model for another submit.
     */
    private void onError(Throwable throwable) {
        d.a(throwable.getMessage());
    }

    /**
     * The returned user is not used. m.a is called with "user_info_update" and an empty string,
     * and then the screen closes.
     */
    private void onNext(User user) {
        m.a("user_info_update", "");
        finish();
    }

    private void selectGender() {
        // The pending index starts from the committed one. Left and right clicks set it to 2 or 1,
        // and only the confirm callback copies it back, so closing the dialog without confirming
        // keeps the old gender. b() receives 2 minus the index: 2 gives 0, 1 gives 1 and 0 gives
        // 2.
        this.mSexTempIndex = this.mSexIndex;
        com.subcontracting.core.b.b.a_2.a(8).a(this)
                .a(c.a(R.string.dialog_sex_title))
                .b(2 - mSexTempIndex)
                .b(true)
                .a(true)
                .d(c.a(R.string.dialog_confirm), 0xff34a5df)
                .c((dialogPlus, view) -> {
                    // Confirm commits the choice, shows the female, male or user_sex_secret text
                    // for 2, 1 or anything else, passes the code to the view model, and dismisses
                    // the dialog if it is still showing.
                    this.mSexIndex = this.mSexTempIndex;
                    this.mUserGenderItem.setRightText(
                            mSexIndex == 2
                                    ? R.string.female
                                    : (mSexIndex == 1 ? R.string.male : R.string.user_sex_secret));
                    mViewModel.setGender(mSexIndex);
                    if (dialogPlus != null && dialogPlus.isShowing())
                        dialogPlus.dismiss();
                })
                .a(new com.subcontracting.core.b.b.a_2.c() {


                    @Override
                    public void onLeftClick() {
                        mSexTempIndex = 2;
                    }

                    @Override
                    public void onRightClick() {
                        mSexTempIndex = 1;
                    }
                })
                .a();

    }

    @OnClick({R.id.user_avatar_layout, R.id.master_user_name, R.id.master_user_city,
            R.id.master_user_birthday, R.id.master_user_gender, R.id.hidden_birthday_layout, R.id.user_sign_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_avatar_layout:
                // Request code 902 brings the picked image back to onActivityResult, which sends
                // it on to cropping with 903 and then to uploadAvatar.
                GalleryActivity.launch(this, 902, true);
                break;
            case R.id.master_user_name:
                String nickName = mViewModel.getLoginUser().getUsername();
                UserInfoNickActivity.launch(this, nickName, REQUEST_CODE_NICK_NAME);
                break;
            case R.id.master_user_city:
                SelectCityActivity.launch(this, REQUEST_CODE_SELECT_CITY);
                break;
            case R.id.master_user_birthday:
                mTimePickerView.e();
                break;
            case R.id.master_user_gender:
                selectGender();
                break;

            case R.id.hidden_birthday_layout:
                User user = mViewModel.getLoginUser();
                // Toggles between 0 and 1: 0 becomes 1 and any other value becomes 0. The user
                // object from the view model, the view model's hidden-birthday value and the
                // switch icon all take the new value, e.g. 0 becomes 1 with switch_on.
                int birthdayHiddenStatus = user.getBirth_hidden();
                user.setBirth_hidden(birthdayHiddenStatus == 0
                        ? 1 : 0);
                mViewModel.setHiddenBirthday((birthdayHiddenStatus == 0)
                        ? 1 : 0);
                mHiddenBirthdayIv.setImageResource((birthdayHiddenStatus == 0)
                        ? R.drawable.switch_on : R.drawable.switch_off);
                break;
            case R.id.user_sign_layout:
                String sign = mViewModel.getLoginUser().getSign();
                UserInfoSignEditActivity.launch(this, sign, REQUEST_CODE_SIGN_EDIT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info_edit);
        ButterKnife.bind(this);
        initView();
    }

    private void uploadAvatar(String avatarPath) {
        // The progress dialog is posted 300 ms later, and the upload's result dismisses it.
        Runnable showDialog = () -> showProgressDialog(R.string.uploading_avatar);
        // Posting on mAvatarIv lets each upload outcome cancel the pending dialog with
        // removeCallbacks on the same view.
        mAvatarIv.postDelayed(showDialog, 300L);
        PhotoUploadManager.getInstance()
                .upload(avatarPath,
                        new PhotoWorkThread.Callback() {
                            @Override
                            public void onProgress(double progress) {

                            }

                            @Override
                            public void onSingleSuccess(PhotoContent photoContent) {
                                // Upload callbacks are moved onto the UI thread with runOnUiThread
                                // before they touch any views.
                                runOnUiThread(() -> {
                                    // If the upload ends within 300 ms, removing the runnable
                                    // means the dialog never appears. dismissProgressDialog covers
                                    // the case where it has already shown.
                                    mAvatarIv.removeCallbacks(showDialog);
                                    dismissProgressDialog();
                                    f.a(mAvatarIv,
                                            photoContent.getUrl(),
                                            (int) k.a(50), 3, 0f, 0xfff1f1f1);
                                    // The image is displayed from the returned URL, but only the
                                    // returned key goes to the view model for submission.
                                    mViewModel.setAvatar(photoContent.getKey());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. A cancelled screen leaves the rows and the view
        // model unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 902:
                    if (data != null) {
                        // Only the first path in the "data" list is used. j.a is assigned from
                        // j.a(this) before the crop screen opens with request code 903.
                        String picturePath = data.getStringArrayListExtra("data").get(0);
                        j.a = j.a(this);
                        //选定头像后，进入裁剪页面
                        ClipImageActivity.launch(this, picturePath,
                                903, 0);
                    }
                    break;
                case 903://获取裁剪过后的头像
                    // The crop result's "data" string is passed straight to uploadAvatar as the
                    // file path.
                    String avatarPath = data.getStringExtra("data");
                    uploadAvatar(avatarPath);
                    break;
                case REQUEST_CODE_NICK_NAME:
                    if (data != null) {
                        String nickname = data.getStringExtra("data");
                        // An empty nickname is ignored, so the row and the view model keep the
                        // previous name.
                        if (!TextUtils.isEmpty(nickname)) {
                            mUserNameItem.setRightText(nickname);
                            mViewModel.setUserName(nickname);
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_CITY:
                    // The City arrives under "city". Province and city are stored separately but
                    // shown joined by a single space, matching initView.
                    City city = data.getParcelableExtra("city");
                    String cityName = city.getCity();
                    String provinceName = city.getProvince();
                    mViewModel.setProvince(provinceName);
                    mViewModel.setCity(cityName);
                    mUserCityItem.setRightText(provinceName + " " + cityName);
                    break;
                case REQUEST_CODE_SIGN_EDIT:
                    if (data != null) {
                        String sign = data.getStringExtra("data");
                        // As with the nickname, an empty sign is ignored and the previous one
                        // stays.
                        if (!TextUtils.isEmpty(sign)) {
                            mUserSignTv.setText(sign);
                            mViewModel.setSign(sign);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // The done item is the only place where the collected edits are submitted.
            case R.id.action_done:
                modifyUserInfo();
                break;
        }
    }

}
