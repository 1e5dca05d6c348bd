/*
 * Adds a member to a room by phone number. The room id comes from the launching intent. The user
 * picks a family or tenant role, and the tenant role also needs a validity choice. A valid phone
 * number goes to the presenter, and the presenter's callbacks show toasts and close the screen on
 * success.
 */
package com.taldabex.component.owner_certification.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.BizOwnerBaseTitleActivity;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.ivew.IAddMemberView;
import com.taldabex.component.owner_certification.presenter.AddMemberPresenter;
import com.taldabex.component.owner_certification.presenter.Impl.AddMemberPresenterImpl;
import com.xiaojinzi.component.anno.RouterAnno;

/**
 * 描述：通过手机号添加成员
 */

@RouterAnno(path = "add_member")
public class AddMemberActivity extends BizOwnerBaseTitleActivity<IAddMemberView, AddMemberPresenter>
        implements IAddMemberView {

    public static final int REQUEST_CODE_ADD_MEMBER_BY_PHONE = 34888;
    /**
     * Intent extra key for the room id. If the caller omits it, mRoomId stays null and is still
     * passed to the presenter.
     */
    public static final String CHOICE_ROOM_ID = "choiceRoomId";
    public EditText mEtPhone;
    public RelativeLayout mChoiceRole;
    public RelativeLayout mInvalidate;
    public RadioGroup mChoiceRoleRadioGroup;
    public RadioGroup mChoiceInvalidateRadioGroup;
    public RadioButton mChoiceRoleOneRadio;
    public RadioButton mChoiceRoleTwoRadio;
    public RadioButton mChoiceRoleThreeRadio;
    public TextView mTagTitle;
    public String mRoomId;

    @Override
    public int getQdContentView() {
        return R.layout.qd_cer_activity_add_member;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_cer_add_member);
    }

    @Override
    public void getData() {
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        mRoomId = getIntent().getStringExtra(CHOICE_ROOM_ID);
        // Views must be looked up before listeners are attached, because addListener dereferences
        // the fields filled in by initialization.
        initialization();
        addListener();
    }

    private void addListener() {
        // Only the tenant option (three_rb) shows the validity-period block. Any other checked id
        // hides it.
        mChoiceRoleRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.three_rb) {
                mInvalidate.setVisibility(View.VISIBLE);
            } else {
                mInvalidate.setVisibility(View.GONE);
            }
        });
        mAddMember.setOnClickListener(view -> {
            addMember();
        });

    }

    /**
     * Kept in a field so that submitAddMember, including when reached from the
     * phoneNotRegistedFail callback, reuses the last number entered.
     */
    public String phone;

    private void addMember() {
        phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCenterToast(mContext, getString(R.string.qd_cer_please_input_phone_number));
            return;
        }
        // Example: "13800000000" starts with "1" and has 11 characters, so it is submitted.
        // "1380000000" has only 10 characters and gets the invalid-number toast.
        if (phone.startsWith(mPhoneStartWith) && phone.length() == mPhoneLength) {
            submitAddMember();
        } else {
            ToastUtil.showCenterToast(mContext, getString(R.string.qd_cer_input_right_phonenumber));
        }
    }

    public TextView mAddMember;

    /**
     * 手机号码开始符
     */
    public static final String mPhoneStartWith = "1";
    /**
     * 手机号码长度
     */
    public static final int mPhoneLength = 11;

    private void initialization() {
        mChoiceRole = (RelativeLayout) findViewById(R.id.include_choice_role);
        mInvalidate = (RelativeLayout) findViewById(R.id.include_invalidate);
        mAddMember = (TextView) findViewById(R.id.tv_add);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mChoiceRoleOneRadio = (RadioButton) mChoiceRole.findViewById(R.id.one_rb);
        mChoiceRoleTwoRadio = (RadioButton) mChoiceRole.findViewById(R.id.two_rb);
        mChoiceRoleThreeRadio = (RadioButton) mChoiceRole.findViewById(R.id.three_rb);
        // With the owner option hidden, the user can only pick two_rb (family) or three_rb
        // (tenant).
        mChoiceRoleOneRadio.setVisibility(View.GONE);//屏蔽业主选项
        mChoiceRoleOneRadio.setText(R.string.qd_cer_owner);
        mChoiceRoleTwoRadio.setText(R.string.qd_cer_family_member);
        mChoiceRoleThreeRadio.setText(R.string.qd_cer_rent_member);
        // This runs before addListener, so the initial check does not fire the visibility
        // listener. The validity block's starting visibility therefore comes from the layout.
        mChoiceRoleTwoRadio.setChecked(true);
        // Both groups share the id selectTimeGroup inside different included layouts. Each lookup
        // is scoped to its container so the two groups stay distinct.
        mChoiceRoleRadioGroup = (RadioGroup) mChoiceRole.findViewById(R.id.selectTimeGroup);
        mChoiceInvalidateRadioGroup = (RadioGroup) mInvalidate.findViewById(R.id.selectTimeGroup);
        mTagTitle = (TextView) mChoiceRole.findViewById(R.id.tv_choice_role);
        mTagTitle.setText(getString(R.string.qd_cer_choice_role));
    }
    @Override
    public AddMemberPresenter createPresenter() {
        return new AddMemberPresenterImpl();
    }

    @Override
    public IAddMemberView createView() {
        return this;
    }

    @Override
    public void phoneRegistedSuccess(String entity) {
        // Shows a toast and stops here without submitting anything.
        ToastUtil.showCenterToast(mContext,"账号还没注册");
    }

    @Override
    public void phoneNotRegistedFail(ApiException e) {
        // The failure callback goes on to submit the member using the stored phone.
        submitAddMember();
    }

    /**
     * Family sends memberType "2" with dayType "-1". Tenant sends "4" with the code from
     * getDayType. If no role is checked, both values go out as empty strings.
     */
    private void submitAddMember(){
        String memberType = "";
        String dayType="";
        if (mChoiceRoleRadioGroup.getCheckedRadioButtonId() == R.id.two_rb) {//家庭成员
            dayType = "-1";
            memberType = "2";
        } else if (mChoiceRoleRadioGroup.getCheckedRadioButtonId() == R.id.three_rb) {//租户
            dayType = getDayType();
            memberType = "4";
        }
        presenter.addMember(phone,mRoomId,memberType,dayType);
    }

    @Override
    public void phoneInviteSuccess(String entity) {
        ToastUtil.showCenterToast(mContext, getString(R.string.qd_cer_change_success));
        finish();
    }

    @Override
    public void phoneInviteFail(ApiException e) {
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }

    @Override
    public void addMemberSuccess(RoomResponseSuccessDto result) {
        // The screen closes only when the response reports success. Otherwise it stays open and
        // shows no message.
        if (result.isSuccess()) {
            ToastUtil.showCenterToast(mContext, "添加成员成功！");
            finish();
        }
    }

    @Override
    public void addMemberFail(ApiException e) {
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }

    /**
     * Reads the validity group inside mInvalidate, not the role group, even though the button ids
     * are the same. one_rb maps to "3", two_rb to "6" and three_rb to "12". With nothing checked,
     * it returns "".
     */
    private String getDayType() {
        String dayType = "";
        int checkedId = mChoiceInvalidateRadioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.one_rb) {
            dayType = "3";
        } else if (checkedId == R.id.two_rb) {
            dayType = "6";
        } else if (checkedId == R.id.three_rb) {
            dayType = "12";
        }

        return dayType;
    }
}
