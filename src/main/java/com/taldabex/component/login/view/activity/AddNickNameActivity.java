/*
 * Screen where the user sets a nickname and avatar, with both fields first filled from the stored
 * user info. A picked picture is uploaded through the presenter, and a successful upload then asks
 * the presenter to write the first returned address into the avatar field. The confirm button
 * sends the trimmed nickname. The success callback saves whichever field changed to the stored
 * user info, and a nickname update also closes the screen.
 */
package com.taldabex.component.login.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.updownload.UpLoadImgResp;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.PhoneUtil;
import com.taldabex.component.login.R;
import com.taldabex.component.login.contract.AddNickNameContract;
import com.taldabex.component.login.presenter.AddNickNamePresenterImpl;
import com.taldabex.component.pcitureselector.OnPictureSelectCallBackListener;
import com.taldabex.component.pcitureselector.PictureSelectUtils;
import com.taldabex.component.pcitureselector.widget.CircleImageView;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**   
 * @Description:    添加昵称界面
 */
public class AddNickNameActivity extends BaseMvpComponentActivity<AddNickNameContract.IView, AddNickNameContract.IPresenter> implements AddNickNameContract.IView {

    public ImageView qdLoginIvAddNicknameBack;
    public CircleImageView qdLoginCivAvatar;
    public EditText qdLoginEtNickname;
    public ImageView qdLoginIvNicknameClear;
    public Button qdLoginBtnNicknameAdd;
    /**
     * True while the nickname box holds at least one character; the text watcher keeps it in step
     * with the confirm button's enabled state.
     */
    public boolean isInputNickname;



    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_login_activity_add_nickname;
    }

    @Override
    public void onQdCreated(@Nullable Bundle saveInstanceState) {

    }

    @Override
    public void initView() {
        hideHeadView();
        qdLoginIvAddNicknameBack = findViewById(R.id.qd_login_iv_add_nickname_back);
        qdLoginCivAvatar = findViewById(R.id.qd_login_civ_avatar);
        qdLoginEtNickname = findViewById(R.id.qd_login_et_nickname);
        qdLoginIvNicknameClear = findViewById(R.id.qd_login_iv_nickname_clear);
        qdLoginBtnNicknameAdd = findViewById(R.id.qd_login_btn_nickname_add);

    }

    /**
     * Loads the stored avatar, using the default avatar as placeholder and error image, and
     * prefills the stored nickname; each step is skipped when its stored value is empty.
     */
    @Override
    public void getData() {
        //初始化头像
        if (!TextUtils.isEmpty(UserInfoUtil.instance().getHeadImgUrl())) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(UserInfoUtil.instance().getHeadImgUrl()).error(R.drawable.qd_login_ic_default_avatar)).placeholder(R.drawable.qd_login_ic_default_avatar)).into(qdLoginCivAvatar);
        }
        if (!TextUtils.isEmpty(UserInfoUtil.instance().getNickname())) {
            String name = UserInfoUtil.instance().getNickname();
            qdLoginEtNickname.setText(name);
            if (!TextUtils.isEmpty(name)) {
                // The caret goes to the end of the prefilled name, so a six-letter name puts it at
                // position 6.
                qdLoginEtNickname.setSelection(name.length());
            }
        }
    }

    @Override
    public void setListener() {

        // 返回
        qdLoginIvAddNicknameBack.setOnClickListener(v -> {
            hideSoftInputKeyboard(mContext);
            finish();
        });

        // 头像
        qdLoginCivAvatar.setOnClickListener(v -> {
            // Only the first picked item is read in the callback below.
            PictureSelectUtils.openPictureSelectWithCut(mContext, 1, null, new OnPictureSelectCallBackListener() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    File[] myPicture = new File[1];
                    // On Android 10 the item's Android Q copy path is used, otherwise its plain
                    // path; either one becomes the single file in the upload array.
                    if(PhoneUtil.isAndroid10()){
                        myPicture[0]  = new File(result.get(0).getAndroidQToPath());
                    }else{
                        myPicture[0] = new File(result.get(0).getPath());
                    }
                    presenter.uploadAvatar(myPicture);
                }
            });
        });

        // 昵称输入框监听
        qdLoginEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the confirm button and hides the clear icon; any character
                // enables the button and shows the icon.
                isInputNickname = s.length() > 0;
                qdLoginBtnNicknameAdd.setEnabled(isInputNickname);
                if (isInputNickname) {
                    qdLoginIvNicknameClear.setVisibility(View.VISIBLE);
                } else {
                    qdLoginIvNicknameClear.setVisibility(View.GONE);
                }
            }
        });

        // 清除昵称
        qdLoginIvNicknameClear.setOnClickListener(v -> qdLoginEtNickname.setText(""));


        // 确定按钮
        qdLoginBtnNicknameAdd.setOnClickListener(v -> {
            // Surrounding spaces are trimmed before sending, so a name made only of spaces goes
            // out as an empty string.
            String nickName = qdLoginEtNickname.getText().toString().trim();
            presenter.updateUserInfo(KEY_UPDATE_NICKNAME, nickName);
        });
    }

    @Override
    public AddNickNameContract.IPresenter initPresenter() {
        return new AddNickNamePresenterImpl();
    }

    @Override
    public void updateUserInfoSuccess(UserInfoBean response, String type, String text) {
        // The type says which field changed. For the avatar, text is the new image address, which
        // is shown at once and then saved to the stored user info.
        if (KEY_UPDATE_AVATAR.equals(type)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(text).error(R.drawable.qd_login_ic_default_avatar)).placeholder(R.drawable.qd_login_ic_default_avatar)).into(qdLoginCivAvatar);
            // 更新用户的头像
            UserInfoUtil.instance().updateHeadImgUrl(text);
        }
        // A nickname update is saved and closes the screen, while the avatar branch leaves it open
        // so the name can still be edited.
        if (KEY_UPDATE_NICKNAME.equals(type)) {
            UserInfoUtil.instance().updateNickname(text);
            finish();
        }
    }

    @Override
    public void updateUserInfoFailure(ApiException e) {
        if (e != null) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void uploadAvatarSuccess(UpLoadImgResp result) {
        // Only the first returned address is used. A null result, a null list or an empty list
        // counts as a failed upload and shows a retry toast.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            presenter.updateUserInfo(KEY_UPDATE_AVATAR, result.getList().get(0));
        } else {
            showToast("上传图片失败，请重试");
        }
    }

    @Override
    public void uploadAvatarFailure(ApiException e) {
        if (e != null) {
            showToast(e.getMessage());
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Skipped when nothing has focus or the focused view has no window token.
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(binder, InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        }
    }


    /**
     * Field names passed to updateUserInfo and compared against the type in updateUserInfoSuccess.
     */
    public static final String KEY_UPDATE_NICKNAME = "nickname";
    public static final String KEY_UPDATE_AVATAR = "headimgurl";

}
