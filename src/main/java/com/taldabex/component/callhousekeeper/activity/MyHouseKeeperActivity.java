/*
 * Screen that asks a presenter for the user's housekeeper and shows avatar, name, duty state,
 * phone, WeChat ID, project and tenant, or shows an empty layout when nothing usable comes back.
 * The overridden hooks split the work: onQdCreated reads the project extras, initView binds the
 * views and registers the empty layout, and setListener wires the call button. getData starts the
 * request, and the presenter answers through getHouseKeeperInfoSuccess or
 * getHouseKeeperInfoFailure. The last received record is kept in houseKeeperDto, so the call
 * button dials the number that is shown.
 */
package com.taldabex.component.callhousekeeper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.BizOwnerBaseTitleActivity;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.callhousekeeper.R;
import com.taldabex.component.callhousekeeper.bean.HouseKeeperDto;
import com.taldabex.component.callhousekeeper.ivew.IMyHouseKeeperView;
import com.taldabex.component.callhousekeeper.presenter.Impl.MyHouseKeeperPresenterImpl;
import com.taldabex.component.callhousekeeper.presenter.MyHouseKeeperPresenter;
import com.taldabex.component.callhousekeeper.utils.PhoneUtil;
import com.xiaojinzi.component.anno.RouterAnno;

import com.blankj.utilcode.util.StringUtils;

/**
 * 我的管家：管家头像、姓名、在岗状态、电话、微信号与所属物业，可一键呼叫管家
 */
@RouterAnno(path = "myhouse_keeper", interceptorNames = {"user.login", "house.auth", "call.property"})
public class MyHouseKeeperActivity extends BizOwnerBaseTitleActivity<IMyHouseKeeperView, MyHouseKeeperPresenter> implements IMyHouseKeeperView {

    // Intent extra keys for the project id and the project name; the name is what the project line
    // displays.
    public static final String PROJECT_ID = "projectId";
    public static final String PROJECT_NAME = "projectName";

    public ImageView mIvAvatar;
    public TextView mTvName;
    public TextView mTvStatus;
    public TextView mTvMobile;
    public TextView mTvWechat;
    public TextView mTvProject;
    public TextView mTvTenant;
    public TextView mTvCall;
    public String projectId;
    public String projectName;
    // Last answer from the presenter. It is null until an answer arrives or when the server sent
    // none, and the call button reads it.
    public HouseKeeperDto houseKeeperDto;

    @Override
    public MyHouseKeeperPresenter createPresenter() {
        return new MyHouseKeeperPresenterImpl();
    }

    @Override
    public IMyHouseKeeperView createView() {
        return this;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_keeper_ac_my_house_keeper;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_keeper_title);
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        projectId = getIntent().getStringExtra(PROJECT_ID);
        projectName = getIntent().getStringExtra(PROJECT_NAME);
    }

    @Override
    public void initView() {
        mIvAvatar = (ImageView) findViewById(R.id.iv_keeper_avatar);
        mTvName = (TextView) findViewById(R.id.tv_keeper_name);
        mTvStatus = (TextView) findViewById(R.id.tv_keeper_status);
        mTvMobile = (TextView) findViewById(R.id.tv_keeper_mobile);
        mTvWechat = (TextView) findViewById(R.id.tv_keeper_wechat);
        mTvProject = (TextView) findViewById(R.id.tv_keeper_project);
        mTvTenant = (TextView) findViewById(R.id.tv_keeper_tenant);
        mTvCall = (TextView) findViewById(R.id.tv_keeper_call);
        // Registers the text of the empty layout, which is shown when there is no housekeeper or
        // the request fails.
        setEmptyLayout(getString(R.string.qd_keeper_empty), -1);
    }

    @Override
    public void setListener() {
        mTvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when a record with a non-empty mobile number is loaded, so a tap
                // before the data arrives, or on the empty screen, does nothing.
                if (houseKeeperDto != null && !StringUtils.isEmpty(houseKeeperDto.getMobile())) {
                    PhoneUtil.callPhone(mContext, getString(R.string.qd_keeper_call_tip), houseKeeperDto.getMobile());
                }
            }
        });
    }

    /**
     * roomId "" as in CallPropertyInterceptor: the server answers for the user's default room.
     */
    @Override
    public void getData() {
        presenter.getHouseKeeperInfo("");
    }

    @Override
    public void getHouseKeeperInfoSuccess(HouseKeeperDto dto) {
        // Stored before the check, so a null or number-less answer also replaces any earlier
        // record and turns the call button into a no-op.
        houseKeeperDto = dto;
        // A keeper without a mobile number is treated as no keeper: the empty layout is shown
        // instead of a partly filled card.
        if (dto == null || StringUtils.isEmpty(dto.getMobile())) {
            showEmptyLayout();
            return;
        }
        hideEmptyLayout();
        ImageUtils.loadImage(mContext, dto.getAvatar(), R.drawable.qd_base_default_photo_big, R.drawable.qd_base_default_photo_big, mIvAvatar);
        mTvName.setText(dto.getName());
        // A rest value of 1 shows the resting text; any other value, including 0, shows the
        // on-duty text.
        mTvStatus.setText(dto.getRest() == 1 ? R.string.qd_keeper_rest : R.string.qd_keeper_on_duty);
        mTvMobile.setText(dto.getMobile());
        // A missing WeChat ID is formatted as an empty string, so the word null never appears in
        // the text.
        mTvWechat.setText(getString(R.string.qd_keeper_wechat, StringUtils.isEmpty(dto.getWechatCode()) ? "" : dto.getWechatCode()));
        // The project name comes from the intent extra, not from the server answer.
        mTvProject.setText(projectName);
        mTvTenant.setText(dto.getTenantName());
    }

    @Override
    public void getHouseKeeperInfoFailure(ApiException exception) {
        // Failure shows the exception message and the empty layout but leaves houseKeeperDto as it
        // was.
        ToastUtil.showToast(mContext, exception.getMessage());
        showEmptyLayout();
    }
}
