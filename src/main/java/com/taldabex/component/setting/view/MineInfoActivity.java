/*
 * Shows and edits the user's avatar, nickname, gender and birthday. The display is drawn by
 * updateView from UserInfoUtil, on every resume and after each successful update. Gender and
 * birthday send a key and value straight to MineInfoPresenter. The avatar is first picked, cropped
 * and uploaded, and the address the upload returns is then sent as the avatar value. Nickname
 * editing is handed to ModifyNicknameActivity, and the new name appears here when this page
 * resumes. On success the callback writes the value into UserInfoUtil before redrawing.
 */
package com.taldabex.component.setting.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.taldabex.component.basemodule.updownload.UpLoadImgResp;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.basemodule.utils.PhoneUtil;
import com.taldabex.component.basemodule.widget.qdsinglelist.QdSingleList;
import com.taldabex.component.pcitureselector.OnPictureSelectCallBackListener;
import com.taldabex.component.pcitureselector.PictureSelectUtils;
import com.taldabex.component.pcitureselector.widget.CircleImageView;
import com.taldabex.component.setting.R;
import com.taldabex.component.setting.mvpview.MineInfoView;
import com.taldabex.component.setting.presenter.MineInfoPresenter;
import com.taldabex.component.setting.router.SettingPathConstants;
import com.taldabex.component.setting.util.SettingPageHelper;
import com.xiaojinzi.component.anno.RouterAnno;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered under MINE_INFO so that router navigation to that path opens this page.
 */
@RouterAnno(path = SettingPathConstants.MINE_INFO)
public class MineInfoActivity extends BaseMvpComponentActivity<MineInfoView, MineInfoPresenter>
        implements MineInfoView {

    /**
     * These keys name the field sent to the presenter. updateUserInfoSuccess matches the returned
     * key against them to decide which UserInfoUtil field to write.
     */
    public static final String KEY_UPDATE_AVATAR = "headimgurl";
    public static final String KEY_UPDATE_GENDER = "gender";
    public static final String KEY_UPDATE_NICKNAME = "nickname";
    public static final String KEY_UPDATE_BIRTHDAY = "birthday";
    public RelativeLayout mRlHeaderContain;
    public CircleImageView mCivHeader;
    public ImageView mQdSingleListArrow;
    public QdSingleList mLayoutNickname;
    public QdSingleList mLayoutGender;
    public QdSingleList mLayoutBirthday;
    /**
     * Created on the first gender tap and reused afterwards; onDestroy dismisses it if it is still
     * showing.
     */
    public PopupWindow genderPopupWindow;
    /**
     * Created on the first birthday tap and reused afterwards.
     */
    public TimePickerView timePv;

    /**
     * Asks for storage and camera permissions, and only once they are granted opens the picker for
     * one image with cropping. The first selected file is uploaded as a one-element array. Denial
     * does nothing.
     */
    private void changeHeaderWithPermission(final Context context) {
        AndPermissionUtils.requestPermission(context, new AndPermissionUtils.OnRequestPermissionListener() {
            @Override
            public void onGranted() {
                PictureSelectUtils.openPictureSelectWithCut(mContext, 1, null, new OnPictureSelectCallBackListener() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        File file;
                        if (PhoneUtil.isAndroid10()) {
                            file = new File(list.get(0).getAndroidQToPath());
                        } else {
                            file = new File(list.get(0).getPath());
                        }
                        // The result comes back through uploadAvatarSuccess or
                        // uploadAvatarFailure.
                        presenter.uploadAvatar(new File[]{file});
                    }
                });
            }

            @Override
            public void onDenied(boolean always) {

            }
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
    }

    /**
     * 根据接口获取性别的枚举值转换层性别字符串
     *
     * @param sexStr 男："1"||女："2"||保密："3"
     * @return
     */
    private String getSexStrByValue(String sexStr) {
        // Null or empty input gives an empty string. "1" gives 男 and "2" gives 女. Any other value,
        // for example "3" or "0", gives 保密.
        String result = "";
        if (!TextUtils.isEmpty(sexStr)) {
            switch (sexStr) {
                case "1":
                    result = "男";
                    break;
                case "2":
                    result = "女";
                    break;
                default:
                    result = "保密";
            }
        }
        return result;
    }


    /**
     * Builds the bottom sheet once and shows it on every call. Each choice dismisses the popup
     * before sending gender "1", "2" or "3", the same codes that getSexStrByValue turns back into
     * text.
     */
    private void initGenderAction() {
        if (genderPopupWindow == null) {
            View popContentView = LayoutInflater.from(this).inflate(R.layout.qd_setting_gender_action, null);
            TextView maleBtn = popContentView.findViewById(R.id.tv_gender_male);
            TextView femaleBtn = popContentView.findViewById(R.id.tv_gender_female);
            TextView secretBtn = popContentView.findViewById(R.id.tv_gender_secret);
            TextView cancelBtn = popContentView.findViewById(R.id.cancel_btn);

            cancelBtn.setOnClickListener(v -> genderPopupWindow.dismiss());

            maleBtn.setOnClickListener(v -> {
                genderPopupWindow.dismiss();
                presenter.updateUserInfo(KEY_UPDATE_GENDER, "1");
            });
            femaleBtn.setOnClickListener(v -> {
                genderPopupWindow.dismiss();
                presenter.updateUserInfo(KEY_UPDATE_GENDER, "2");
            });
            secretBtn.setOnClickListener(v -> {
                genderPopupWindow.dismiss();
                presenter.updateUserInfo(KEY_UPDATE_GENDER, "3");
            });


            // The popup is full screen with a transparent background, and focusable so the back
            // key dismisses it.
            genderPopupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            genderPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            genderPopupWindow.setFocusable(true);
        }
        // Anchored to the window's decor view at the bottom with no offset.
        genderPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * The picker allows years from 120 years before the current year up to the current year: if
     * the current year is Y, years Y-120 through Y. It opens on today's date.
     */
    private void initTimePicker() {
        if (timePv == null) {
            timePv = new TimePickerView(MineInfoActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar instance = Calendar.getInstance();
            timePv.setRange(instance.get(Calendar.YEAR) - 120, instance.get(Calendar.YEAR));
            timePv.setCyclic(true);
            timePv.setCancelable(true);
            timePv.setTime(new Date());
            // The chosen date is sent as its millisecond timestamp in decimal, the same form that
            // updateView parses back with Long.valueOf.
            timePv.setOnTimeSelectListener(date -> presenter.updateUserInfo(KEY_UPDATE_BIRTHDAY, "" + date.getTime()));
        }
        timePv.show();
    }

    /**
     * Redraws all four fields from UserInfoUtil. The avatar shows the default drawable while
     * loading and on error. A null gender shows as empty text.
     */
    private void updateView() {
        Glide.with(mContext).load(UserInfoUtil.instance().getHeadImgUrl())
                .error(R.drawable.qd_setting_default_avatar)
                .placeholder(R.drawable.qd_setting_default_avatar)
                .into(mCivHeader);

        mLayoutNickname.showDesc(UserInfoUtil.instance().getNickname());
        mLayoutGender.showDesc(getSexStrByValue(UserInfoUtil.instance().getGender()));
        String birthday = UserInfoUtil.instance().getBirthday();
        // An empty birthday leaves the row's previous text. Otherwise the value must be a numeric
        // millisecond string, since Long.valueOf throws on anything else.
        if (!TextUtils.isEmpty(birthday)){
            mLayoutBirthday.showDesc(DateUtil.formatDatetime(Long.valueOf(birthday),"yyyy-MM-dd"));
        }

    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_setting_ac_mine_info;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_setting_mine_info_title);
    }

    @Override
    public void initView() {
        mRlHeaderContain = findViewById(R.id.rl_header_contain);
        mCivHeader = findViewById(R.id.civ_header);
        mQdSingleListArrow = findViewById(R.id.qd_single_list_arrow);
        mLayoutNickname = findViewById(R.id.layout_nickname);
        mLayoutGender = findViewById(R.id.layout_gender);
        mLayoutBirthday = findViewById(R.id.layout_birthday);
    }

    /**
     * The nickname row opens its own page; the edited name is shown here only when onResume runs
     * updateView again.
     */
    @Override
    public void setListener() {
        mRlHeaderContain.setOnClickListener(view -> {
            changeHeaderWithPermission(MineInfoActivity.this);
        });

        mLayoutNickname.setOnClickListener(view -> {
            SettingPageHelper.start2ModifyNickNameActivity(mContext);
        });

        mLayoutGender.setOnClickListener(view -> {
            initGenderAction();
        });

        mLayoutBirthday.setOnClickListener(view -> {
            initTimePicker();
        });

    }

    @Override
    public void getData() {

    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public MineInfoPresenter initPresenter() {
        return new MineInfoPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing keeps its window from staying attached to the
        // destroyed activity.
        if (genderPopupWindow != null && genderPopupWindow.isShowing()) {
            genderPopupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made on other pages, such as the nickname
        // page writing to UserInfoUtil.
        updateView();
    }

    @Override
    public void updateUserInfoSuccess(UserInfoBean update, String key, String value) {
        // 这里是个人信息更新成功回调，key 和 value 的值分别代表着 哪个key(信息类型)的更新 以及 更新之后的值
        if (KEY_UPDATE_AVATAR.equals(key)) {
            // For the avatar, the value is the server address returned by the upload. It is loaded
            // into the header directly and then stored.
            Glide.with(mContext).load(value)
                    .error(R.drawable.qd_setting_default_avatar)
                    .placeholder(R.drawable.qd_setting_default_avatar)
                    .into(mCivHeader);
            UserInfoUtil.instance().updateHeadImgUrl(value);
        }
        if (KEY_UPDATE_NICKNAME.equals(key)) {
            // 修改昵称成功
            UserInfoUtil.instance().updateNickname(value);
        } else if (KEY_UPDATE_GENDER.equals(key)) {
            // 修改性别成功
            UserInfoUtil.instance().updateGender(value);
        } else if (KEY_UPDATE_BIRTHDAY.equals(key)) {
            // 修改生日成功
            UserInfoUtil.instance().updateBirthday(value);
        }
        // Runs for every key, so the avatar address is loaded a second time here, this time from
        // UserInfoUtil.
        updateView();
    }

    @Override
    public void updateUserInfoFailure(ApiException e) {
        // 这里是个人信息更新失败的回调
        if (e != null) {
            // A null exception shows no toast.
            showToast(e.getMessage());
        }
    }

    @Override
    public void uploadAvatarSuccess(UpLoadImgResp upLoadImgResp) {
        // 这里是上传头像成功的回调，【upLoadImgResp.getList.get(0)】得到上传图片后的服务器地址
        if (upLoadImgResp != null && upLoadImgResp.getList() != null && upLoadImgResp.getList().size() > 0) {
            // 上传图片OK，继续紧接着修改图片信息
            presenter.updateUserInfo(KEY_UPDATE_AVATAR, upLoadImgResp.getList().get(0));
        } else {
            // Reached for a null response, a null list or an empty list alike; no update is sent.
            showToast("上传图片失败，请重试");
        }
    }

    @Override
    public void uploadAvatarFailure(ApiException e) {
        // 这里是上传头像失败的回调
        if (e != null) {
            showToast(e.getMessage());
        }
    }
}
