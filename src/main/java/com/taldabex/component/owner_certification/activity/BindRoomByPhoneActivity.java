/*
 * Shows a form for binding a room by phone. The user enters a name, an 11-character phone number
 * starting with 1 and an SMS code, picks a role and, for the role with key 4, a validity period,
 * then submits through the presenter. getData reads the room, building and region from the
 * launching Intent and asks the presenter for roles, and the presenter answers through the
 * IPhoneForBindRoomView callbacks implemented here. Text watchers set three InputStatusObservable
 * flags that report to one InputStatusObserverImpl, whose ready callback switches the finish
 * button. A 60-second TimeCount locks the send-code area after a code is sent.
 */
package com.taldabex.component.owner_certification.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.ActivityCollector;
import com.taldabex.component.basemodule.activity.BizOwnerBaseTitleActivity;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.utils.FastClickUtils;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.MemberRoleDtoListResonse;
import com.taldabex.component.owner_certification.bean.RoomDto;
import com.taldabex.component.owner_certification.bean.ValidityBean;
import com.taldabex.component.owner_certification.ivew.IPhoneForBindRoomView;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;
import com.taldabex.component.owner_certification.presenter.BindRoomByPhonePresenter;
import com.taldabex.component.owner_certification.presenter.Impl.BindRoomByPhonePresenterImpl;
import com.taldabex.component.owner_certification.util.InputStatusObservable;
import com.taldabex.component.owner_certification.util.InputStatusObserverImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the view handed to the presenter, since createView returns this, and the
 * click listener for the send-code layout and the right title text.
 */
public class BindRoomByPhoneActivity extends BizOwnerBaseTitleActivity<IPhoneForBindRoomView, BindRoomByPhonePresenter>
        implements IPhoneForBindRoomView, View.OnClickListener {

    //绑定房间页面
    public EditText etPersonName; //真实姓名
    public EditText phoneNumEdit; //确认手机号
    public TextView phoneInputErrorTip; //手机错误提示
    public EditText inputSmsNumberEt; // 验证码
    public Button finishBtn; //完成按钮
    public LinearLayout mSendVerifyLayout; //发送验证码布局
    public TextView sendCodeButton; //发送验证码
    public TextView mSendVerifyTimeUpdate; //发送的时间
    public RecyclerView rlvIdentity; //选择角色集合
    public RecyclerView rlvValidity; //选择有效期集合
    public BaseQuickAdapter<MemberRoleDtoListResonse.MemberRole, BaseViewHolder> identityAdapter;
    public BaseQuickAdapter<ValidityBean, BaseViewHolder> validityAdapter;
    public List<MemberRoleDtoListResonse.MemberRole> memberRoleDtoList;
    public List<ValidityBean> validityBeanList;
    public String personName;//真实姓名
    public String mPhoneNum;//确认手机号
    public String mVerifyCode;//验证码
    public String mRoomId;//房间号ID
    public String mBuildingId;//楼栋ID
    public String mReginName;//小区名称
    public String mBuildName;//楼栋名称
    /**
     * Holds the key of the selected role. It stays 0 until getMemberRole finds a selected role,
     * and bindRoomSubmit refuses to submit while it is 0.
     */
    public int role;//角色
    public String roleName;//角色名称
    /**
     * Sent to the server as text. It is reset to -1 for any role other than key 4; for key 4 it
     * takes the num of the checked ValidityBean (3, 6 or 12).
     */
    public int validityNum; //-1 永久，其他数字则表示存续时间
    public TextView mValidityForever; //底部永久布局

    public boolean hasValidity;//是否有有效期
    public LinearLayout validityLayout;//有效期布局

    public int memberRole;
    public boolean mAuthFlag;
    public RoomDto mRoomDto;

    public String roomId;//房间Id
    /**
     * Value string of the checked validity item, for example "3m" for the default, filled by
     * getValidityData.
     */
    public String lengthValue = "";

    /**
     * 本地验证（业主姓名，手机号，验证码）
     */
    public InputStatusObservable observableName;
    public InputStatusObservable observablePhoneNum;
    public InputStatusObservable observableSmsCode;

    /**
     * Built once in onQdCreated and started again on every successful code send, so it must exist
     * before authSendCodeSuccess runs.
     */
    public TimeCount smsTimer;
    /**
     * Read by the name and phone watchers before they enable the send button; the shown code only
     * gives it its initial false.
     */
    public boolean isSmsCounting = false;
    /**
     * Set true on a send success and false on a send failure; TimeCount.onFinish chooses its
     * button label from it.
     */
    public boolean mIsReceveVerfifyCode;

    @Override
    public BindRoomByPhonePresenter createPresenter() {
        return new BindRoomByPhonePresenterImpl();
    }

    @Override
    public IPhoneForBindRoomView createView() {
        // The presenter reports results back to this activity through the IPhoneForBindRoomView
        // methods below.
        return this;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_cer_activity_bindroom;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_cer_bind_room_title);
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        // 60 000 ms in total with 1 000 ms ticks, so the countdown label changes about once a
        // second.
        smsTimer = new TimeCount(60000, 1000);
        // Registered so that ActivityCollector.finishAll in ownerAuthenticationSuccess reaches
        // this screen as well; onDestroy removes it again.
        ActivityCollector.addActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onQdCreated.
        ActivityCollector.removeActivity(this);
    }

    /**
     * 初始化页面控件
     */
    @Override
    public void initView() {
        etPersonName = findViewById(R.id.et_person_name);
        phoneNumEdit = findViewById(R.id.confirm_phone_num_et);
        phoneInputErrorTip = findViewById(R.id.phone_input_error_tip);
        inputSmsNumberEt = findViewById(R.id.input_sms_number_et);
        finishBtn = findViewById(R.id.finish_btn);

        mSendVerifyLayout = findViewById(R.id.sendVerify_layout);
        sendCodeButton = (TextView) findViewById(R.id.send_code_btn);
        mSendVerifyTimeUpdate = findViewById(R.id.sendVerify_timeUpdate);
        rlvIdentity = findViewById(R.id.rlv_identity);
        rlvValidity = findViewById(R.id.rlv_validity);
        // Both adapters must exist before setListener attaches their item click listeners.
        // initRlvValidity also builds validityBeanList with the three-month item preselected.
        initRlvIdentity();
        initRlvValidity();
        mValidityForever = findViewById(R.id.forever);
        validityLayout = findViewById(R.id.validity_ll);

        phoneInputErrorTip.setVisibility(View.GONE);
        mValidityForever.setVisibility(View.VISIBLE);
        finishBtn.setEnabled(false);
        // Starts as permanent (-1), matching the forever label made visible above, until a role
        // with key 4 is selected.
        validityNum = -1;
        // The right title text opens the property certification page through onClick.
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("找物业");
        // The send-code controls start disabled; the name and phone watchers enable them once both
        // fields pass their checks.
        sendCodeButton.setEnabled(false);
        mSendVerifyLayout.setEnabled(false);
        mSendVerifyLayout.setClickable(false);
    }


    /***
     * @Description 页面数据初始化
     */
    @Override
    public void getData() {
        // These extras are not used for binding; onClick passes them on unchanged to the property
        // certification page.
        mReginName = getIntent().getStringExtra("mReginName");
        mBuildingId = getIntent().getStringExtra("mBuildingId");
        mBuildName = getIntent().getStringExtra("mBuildName");

        // The RoomDto extra is required, because getRoomId is called on it directly and a launch
        // without it fails here.
        mRoomDto = (RoomDto) getIntent().getSerializableExtra("RoomDto");
        mRoomId = mRoomDto.getRoomId();

        // The roles arrive later in memberRoleMemberRoleSucess; the role list stays empty and role
        // stays 0 until then.
        presenter.getMemberRole(mBuildingId);
    }

    /**
     * 设置Id View监听
     */
    @Override
    public void setListener() {
        setEditTextListener();
        mSendVerifyLayout.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        // The manager calls ready with its combined state. The finish click handler is attached
        // only while ready and set to null otherwise, so a disabled finish button has no handler.
        InputStatusObserverImpl.OnObservablesReadyListener onObservablesReadyListener = new InputStatusObserverImpl.OnObservablesReadyListener() {
            @Override
            public void ready(boolean isReady) {

                finishBtn.setEnabled(isReady);
                finishBtn.setOnClickListener((!isReady) ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindRoomSubmit();
                    }
                });
            }
        };

        // Each observable is built with the manager and also added to it; the watchers in
        // setEditTextListener later flip their ready flags.
        InputStatusObserverImpl allInputObservableManager = new InputStatusObserverImpl(onObservablesReadyListener);
        observableName = new InputStatusObservable(allInputObservableManager);
        allInputObservableManager.add(observableName);
        observablePhoneNum = new InputStatusObservable(allInputObservableManager);
        allInputObservableManager.add(observablePhoneNum);
        observableSmsCode = new InputStatusObservable(allInputObservableManager);
        allInputObservableManager.add(observableSmsCode);

        //选择业主角色监听事件
        identityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored while the roles have not loaded.
                if (memberRoleDtoList == null || memberRoleDtoList.size() < position)
                    return;
                // Single choice: only the clicked row is marked selected and every other row is
                // cleared.
                for (int i = 0; i < memberRoleDtoList.size(); i++) {
                    if (i == position) {
                        memberRoleDtoList.get(i).setSelect(true);
                    } else {
                        memberRoleDtoList.get(i).setSelect(false);
                    }
                }
                identityAdapter.notifyDataSetChanged();
                // Recomputes role, roleName, validityNum and which validity section is visible
                // from the new selection.
                getMemberRole(memberRoleDtoList);
            }
        });

        //选择有效期监听事件
        validityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (validityBeanList == null || validityBeanList.size() < position)
                    return;
                // Single choice among the three periods. getValidityData then copies the checked
                // item, so picking one year gives validityNum 12 and lengthValue "1year".
                for (int i = 0; i < validityBeanList.size(); i++) {
                    if (i == position) {
                        validityBeanList.get(i).setChecked(true);
                    } else {
                        validityBeanList.get(i).setChecked(false);
                    }
                }
                validityAdapter.notifyDataSetChanged();
                getValidityData(validityBeanList);
            }
        });
    }

    /**
     * 实现View点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int i1 = v.getId();
        if (i1 == R.id.sendVerify_layout) {
            // Taps that FastClickUtils judges too close together are dropped.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // The fields are checked again because the layout stays clickable with whatever state
            // the watchers last gave it.
            personName = etPersonName.getEditableText().toString();
            if (TextUtils.isEmpty(personName)) {
                ToastUtil.showCenterToast(mContext, "请输入业主姓名");
                return;
            }

            mPhoneNum = phoneNumEdit.getEditableText().toString();
            if (TextUtils.isEmpty(mPhoneNum)) {
                ToastUtil.showCenterToast(mContext, "请输入手机号码");
                return;
            }
            // Only the length is checked here; the watchers also require a leading 1 before they
            // enable this layout.
            if (mPhoneNum.length() != 11) {
                ToastUtil.showCenterToast(mContext, "请输入正确的11位手机号码");
                return;
            }

            sendCodeButton.setText("获取验证码");
            mPhoneNum = phoneNumEdit.getEditableText().toString();
            // Passes the name, phone, the constant 16 and the room id. On success
            // authSendCodeSuccess starts the countdown; on failure authSendCodeFailure shows the
            // server message.
            presenter.authSendCode(personName, mPhoneNum, 16, mRoomId);
        } else if (i1 == R.id.qd_base_right_tv) {
            //找物业
            PageHelper.start2PropertyCertificationActivity(mContext, mReginName, mBuildingId, mBuildName, mRoomDto);
        }
    }


    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    /**
     * 业主身份下拉框数据填充
     *
     * @param result
     */
    @Override
    public void memberRoleMemberRoleSucess(List<MemberRoleDtoListResonse.MemberRole> result) {
        // Stored so that the click handler and getMemberRole can read and mark selections;
        // getMemberRole then applies any role that arrives already marked selected.
        memberRoleDtoList = result;
        identityAdapter.replaceData(memberRoleDtoList);
        getMemberRole(memberRoleDtoList);
    }

    /**
     * 业主身份下拉框数据填充异常
     *
     * @param e
     */
    @Override
    public void memberRoleMemberRoleFailure(ApiException e) {

    }

    /**
     * 获取选中的是哪项业主身份
     * @param memberRoleDtoList 角色集合
     */
    private void getMemberRole(List<MemberRoleDtoListResonse.MemberRole> memberRoleDtoList) {
        // Only the first selected role is used. If none is selected, role, roleName and the
        // validity section keep their previous state.
        for (int i = 0; i < memberRoleDtoList.size(); i++) {
            if (memberRoleDtoList.get(i).isSelect()) {
                //租客证只有三个月，6个月，12个月（对应 3m,6m和1year）
                if (memberRoleDtoList.get(i).getKey() == 4) {
                    // Shows the period list and takes its checked item, so with the default list a
                    // tenant gets validityNum 3.
                    validityLayout.setVisibility(View.VISIBLE);
                    mValidityForever.setVisibility(View.GONE);
                    getValidityData(validityBeanList);

                } else {
                    validityLayout.setVisibility(View.GONE);
                    mValidityForever.setVisibility(View.VISIBLE);
                    // Any other role resets the period to permanent, even after a tenant period
                    // was chosen earlier.
                    validityNum = -1;
                }
                role = memberRoleDtoList.get(i).getKey();
                roleName = memberRoleDtoList.get(i).getValue();
                break;
            }
        }
    }

    /***
     * @Description 获取选择租客证的有效期（租客证）
     * @param validityBeanList
     */
    private void getValidityData(List<ValidityBean> validityBeanList) {
        // The first checked item wins; with no checked item, validityNum and lengthValue keep
        // their old values.
        for (int i = 0; i < validityBeanList.size(); i++) {
            if (validityBeanList.get(i).isChecked()) {
                validityNum = validityBeanList.get(i).getNum();
                lengthValue = validityBeanList.get(i).getValue();
                break;
            }
        }
    }

    @Override
    public void ownerAuthenticationFailure(String errorMsg) {
        // Closes the loading dialog before the failure toast is shown.
        hideLoadDialog();
        ToastUtil.showCenterToastWithIcon(mContext, errorMsg, R.drawable.icon_toast_failed);
    }

    @Override
    public void ownerAuthenticationSuccess(String result) {
        ToastUtil.showCenterToastWithIcon(mContext, getString(R.string.qd_cer_bind_room_success), R.mipmap.icons_nav_confirm);
        // Reports success to the caller with result code 10003 and to subscribers with a MsgEvent
        // of code 256, then closes the activities collected by ActivityCollector.
        setResult(10003);
        EventBusUtils.post(new MsgEvent<>(256, "owner_certification_success"));
        ActivityCollector.finishAll();
    }

    @Override
    public void authSendCodeSuccess() {
        mIsReceveVerfifyCode = true;
        // Starts the 60-second lock; onTick disables the send layout on each tick.
        smsTimer.start();
    }

    @Override
    public void authSendCodeFailure(ApiException e) {
        mIsReceveVerfifyCode = false;
        // Closes any loading dialog so that the error toast is not hidden behind it.
        clearDialogs();
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }

    /**
     * 绑定房间提交按钮事件
     */
    private void bindRoomSubmit() {
        // Reached only through the finish button handler, which is attached only while the
        // observers report ready; each field is still validated again here.
        personName = etPersonName.getEditableText().toString();
        if (TextUtils.isEmpty(personName)) {
            ToastUtil.showCenterToast(mContext, "请输入业主姓名");
            return;
        }

        mPhoneNum = phoneNumEdit.getEditableText().toString();

        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.showCenterToast(mContext, "请输入房间在物业公司预留的手机号码");
            return;
        }
        if (mPhoneNum.length() != 11) {
            ToastUtil.showCenterToast(mContext, "请输入正确的11位手机号码");
            return;
        }

        mVerifyCode = inputSmsNumberEt.getEditableText().toString();
        if (TextUtils.isEmpty(mVerifyCode)) {
            ToastUtil.showCenterToast(mContext, "请输入验证码");
            return;
        }
        // role is still 0 if no role has been selected since the list loaded.
        if (role == 0) {
            ToastUtil.showCenterToast(mContext, "请选择绑定角色");
            return;
        }
        // validityNum is sent as a string, for example -1 becomes "-1" and a one-year tenant
        // becomes "12".
        presenter.ownerAuthentication(role, personName, mPhoneNum, mRoomId, validityNum + "", mVerifyCode);

    }


    private void initRlvIdentity() {
        identityAdapter = new BaseQuickAdapter<MemberRoleDtoListResonse.MemberRole, BaseViewHolder>(R.layout.qd_cer_item_identity) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, MemberRoleDtoListResonse.MemberRole item) {
                // Both lists use the same row layout. A selected row gets the check image set by
                // SkinUtils and any other row gets the unchecked drawable.
                helper.setText(R.id.tv_title, item.getValue());
                ImageView ivIdentity = (ImageView) helper.getView(R.id.iv_identity);
                if (item.isSelect()) {
                    SkinUtils.setCheckBoxData(mContext, ivIdentity);
                } else {
                    ivIdentity.setImageResource(R.drawable.qd_base_icon_unchecked);
                }
            }
        };
        // Vertical scrolling is turned off for the role list only; the validity list below keeps a
        // default manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvIdentity.setLayoutManager(linearLayoutManager);
        rlvIdentity.setAdapter(identityAdapter);
    }

    private void initRlvValidity() {
        validityAdapter = new BaseQuickAdapter<ValidityBean, BaseViewHolder>(R.layout.qd_cer_item_identity) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, ValidityBean item) {
                helper.setText(R.id.tv_title, item.getDesc());
                ImageView ivIdentity = (ImageView) helper.getView(R.id.iv_identity);
                if (item.isChecked()) {
                    SkinUtils.setCheckBoxData(mContext, ivIdentity);
                } else {
                    ivIdentity.setImageResource(R.drawable.qd_base_icon_unchecked);
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlvValidity.setLayoutManager(linearLayoutManager);
        rlvValidity.setAdapter(validityAdapter);
        // Runs after validityAdapter is assigned, because initValidityData pushes its list into
        // that adapter.
        initValidityData();
    }

    private void initValidityData() {
        validityBeanList = new ArrayList<>();
        //租客证有效期可选三个月、六个月、一年，默认三个月
        int num = 3;
        // num is the item count; the switch gives each index its label, month count and value
        // string.
        for (int i = 0; i < num; i++) {
            ValidityBean validityBean = new ValidityBean();
            switch (i) {
                case 0:
                    validityBean.setDesc("三个月");
                    // Index 0 starts checked, which is why a tenant role defaults to three months.
                    validityBean.setChecked(true);
                    validityBean.setNum(3);
                    validityBean.setValue("3m");
                    break;
                case 1:
                    validityBean.setDesc("六个月");
                    validityBean.setChecked(false);
                    validityBean.setNum(6);
                    validityBean.setValue("6m");
                    break;
                case 2:
                    validityBean.setDesc("一年");
                    validityBean.setChecked(false);
                    validityBean.setNum(12);
                    validityBean.setValue("1year");
                    break;
            }
            validityBeanList.add(validityBean);
        }
        validityAdapter.replaceData(validityBeanList);
    }

    /**
     * 文本框监听
     */
    private void setEditTextListener() {
        etPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty name counts as ready, even text made only of spaces.
                boolean isReady = editable.length() > 0;
                observableName.setReady(isReady);

                mPhoneNum = phoneNumEdit.getEditableText().toString();
                if (!isSmsCounting) {
                    sendCodeButton.setEnabled(editable.length() > 0);
                }
                // The send area needs both fields, a non-empty name and a phone of 11 characters
                // starting with 1; a 10-character phone or one starting with another digit
                // disables it.
                if (editable.length() > 0 && !TextUtils.isEmpty(mPhoneNum) && mPhoneNum.length() > 0
                        && mPhoneNum.startsWith("1") && mPhoneNum.length() == 11) {
                    mSendVerifyLayout.setEnabled(true);
                    mSendVerifyLayout.setClickable(true);
                    sendCodeButton.setEnabled(true);
                } else {
                    mSendVerifyLayout.setEnabled(false);
                    mSendVerifyLayout.setClickable(false);
                    sendCodeButton.setEnabled(false);
                }
            }
        });

        phoneNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule the send area uses. Only the length and the first character are
                // checked here, so a phone of 11 characters starting with 1 counts as ready.
                boolean isReady = editable.length() > 0 && editable.toString().startsWith("1") && editable.toString().length() == 11;
                observablePhoneNum.setReady(isReady);

                personName = etPersonName.getEditableText().toString();
                if (!isSmsCounting) {
                    sendCodeButton.setEnabled(editable.length() > 0);
                }

                // Mirrors the name watcher, with the roles of the two fields swapped.
                if (editable.length() > 0 && editable.toString().startsWith("1") && editable.toString().length() == 11 && !TextUtils.isEmpty(personName) && personName.length() > 0) {
                    mSendVerifyLayout.setEnabled(true);
                    mSendVerifyLayout.setClickable(true);
                    sendCodeButton.setEnabled(true);
                } else {
                    mSendVerifyLayout.setEnabled(false);
                    mSendVerifyLayout.setClickable(false);
                    sendCodeButton.setEnabled(false);
                }
            }
        });

        inputSmsNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A code of at least 4 characters counts as ready, for example "123" is not ready
                // and "1234" is; no upper limit is checked here.
                boolean isReady = editable.length() > 0 && editable.toString().length() >= 4;
                observableSmsCode.setReady(isReady);
            }
        });
    }

    /**
     * 发送验证码计时器
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // Timing is set only at construction, so the 60-second length and 1-second interval
            // come from onQdCreated.
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Both branches hide the seconds text and re-enable the send area; they differ only in
            // the label, which is "重新获取验证码" after a failed send.
            if (!mIsReceveVerfifyCode) {
                mSendVerifyTimeUpdate.setVisibility(View.GONE);
                sendCodeButton.setText("重新获取验证码");
                mSendVerifyLayout.setEnabled(true);
                mSendVerifyLayout.setClickable(true);
            } else {
                mSendVerifyTimeUpdate.setVisibility(View.GONE);
                sendCodeButton.setText("获取验证码");
                mSendVerifyLayout.setEnabled(true);
                mSendVerifyLayout.setClickable(true);
            }
        }//计时完毕时触发

        @Override
        public void onTick(long millisUntilFinished) {
            // The send area is disabled again on every tick, because a watcher can re-enable it
            // while the countdown runs.
            mSendVerifyLayout.setEnabled(false);
            mSendVerifyLayout.setClickable(false);
            mSendVerifyTimeUpdate.setVisibility(View.VISIBLE);
            // Integer division drops the remainder, so 45 600 ms left shows "45秒".
            mSendVerifyTimeUpdate.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
