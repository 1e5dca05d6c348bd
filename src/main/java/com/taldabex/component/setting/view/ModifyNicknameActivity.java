/*
 * Edits the nickname. The field is prefilled from UserInfoUtil, and the confirm button and clear
 * icon follow whether the field holds text. Confirming sends the trimmed text to the presenter
 * under the "nickname" key. On success the name is stored in UserInfoUtil and the page closes, so
 * MineInfoActivity shows it when it resumes. On failure the page stays open and shows a toast.
 */
package com.taldabex.component.setting.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.setting.R;
import com.taldabex.component.setting.contract.ModifyNicknameContract;
import com.taldabex.component.setting.presenter.ModifyNicknamePresenterImpl;

/**
 * 修改昵称页面
 */
public class ModifyNicknameActivity extends BaseMvpComponentActivity<ModifyNicknameContract.IView, ModifyNicknameContract.IPresenter> implements ModifyNicknameContract.IView {
    /**
     * Same value as MineInfoActivity's nickname key; the success callback stores the value only
     * when the returned key matches it.
     */
    public static final String KEY_UPDATE_NICKNAME = "nickname";
    public EditText nameContent;
    public ImageView ivNameDel;
    public TextView confirmBtn;
    /**
     * True while the field holds at least one character, including a field of spaces only.
     */
    public boolean isInputNickname;

    @Override
    public ModifyNicknameContract.IPresenter initPresenter() {
        return new ModifyNicknamePresenterImpl();
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_setting_activity_modify_nickname;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.qd_setting_string_modify_name);
    }

    @Override
    public void initView() {
        nameContent = findViewById(R.id.name_content);
        ivNameDel = findViewById(R.id.iv_name_del);
        confirmBtn = findViewById(R.id.confirm_btn);

    }

    @Override
    public void setListener() {
        nameContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length counts untrimmed text. For "  " the length is 2, so confirm is
                // enabled, and after trim the text sent is "".
                isInputNickname = s.length() > 0;
                confirmBtn.setEnabled(isInputNickname);
                if (isInputNickname) {
                    ivNameDel.setVisibility(View.VISIBLE);
                } else {
                    ivNameDel.setVisibility(View.GONE);
                }
            }
        });

        ivNameDel.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which disables confirm and hides this
            // icon.
            nameContent.setText("");
        });

        confirmBtn.setOnClickListener(v -> {
            onConfirmBtnClick();
        });

    }

    private void onConfirmBtnClick() {
        String nicknameStr = nameContent.getText().toString().trim();

        presenter.updateUserInfo(KEY_UPDATE_NICKNAME, nicknameStr);
    }

    @Override
    public void getData() {
        // Prefills the field once on load. An attached text watcher also fires on this setText, so
        // confirm and the clear icon then match the prefilled name.
        updateView();
    }

    public void updateView(){
        String nickname = UserInfoUtil.instance().getNickname();
        nameContent.setText(nickname);
        nameContent.requestFocus();
        // Moves the cursor to the end of the name; this is skipped for a null or empty name.
        if (!TextUtils.isEmpty(nickname)){
            nameContent.setSelection(nickname.length());
        }
    }

    @Override
    public void updateUserInfoSuccess(UserInfoBean update,  String key, String valOfUpdate) {
        // 这里是个人信息更新成功回调，key 和 value 的值分别代表着 哪个key(信息类型)的更新 以及 更新之后的值
        /**
         * 更新昵称
         */
        if (KEY_UPDATE_NICKNAME.equals(key)) {
            UserInfoUtil.instance().updateNickname(valOfUpdate);

        }

        // Closes the page on any successful update, whatever the key.
        finish();

    }

    @Override
    public void updateUserInfoFailure(ApiException apiException) {
        // The page stays open so the name can be sent again.
        if (apiException != null)
        showToast(apiException.getMessage());
    }

}
