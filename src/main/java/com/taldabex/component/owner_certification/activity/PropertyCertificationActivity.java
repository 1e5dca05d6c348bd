/*
 * Screen where a user applies to be certified for a room, chosen on an earlier screen and passed
 * in through the intent, under a role offered by the server. getData reads the intent extras,
 * shows the room's address and asks the presenter for the roles of the building; the presenter
 * answers through memberRoleMemberRoleSucess, which fills the role list and enables the apply
 * button. The role and validity lists each let one item be selected, and each click sets the
 * shared fields role and effectMonthNum. The validity list is shown only when the selected role's
 * key is 4. The apply button asks for confirmation, then sends role, room id and month count to
 * the presenter; on success, every activity registered with ActivityCollector is finished.
 */
package com.taldabex.component.owner_certification.activity;

import android.os.Bundle;
import android.view.View;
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
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.MemberRoleDtoListResonse;
import com.taldabex.component.owner_certification.bean.MineHouseRoleBean;
import com.taldabex.component.owner_certification.bean.RoomDto;
import com.taldabex.component.owner_certification.bean.ValidityBean;
import com.taldabex.component.owner_certification.ivew.IPropertyCertificationView;
import com.taldabex.component.owner_certification.presenter.Impl.PropertyCertificationPresenterImpl;
import com.taldabex.component.owner_certification.presenter.PropertyCertificationPresenter;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.helper.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业认证
 */
public class PropertyCertificationActivity extends BizOwnerBaseTitleActivity<IPropertyCertificationView, PropertyCertificationPresenter> implements IPropertyCertificationView, View.OnClickListener {
    public static final String ROOM = "room";
    public static final String ROOM_USER_TYPE_TENANT="4";//租客的身份
    /**
     * 房屋信息
     */
    public TextView selectedRoomTv;
    /**
     * 角色
     */
    public RecyclerView myRoleRv;
    /**
     * 角色有效期 (租客专用)
     */
    public RecyclerView rlvDuration;
    /**
     * 申请说明
     */
    public TextView applyDesc;
    /**
     * 申请按钮
     */
    public TextView applyBtn;

    public RoomDto mRoomDto;


    /**
     * 我的角色 适配器
     */
    public BaseQuickAdapter<MemberRoleDtoListResonse.MemberRole, BaseViewHolder> roleAdapter;
    /**
     * 有效期 适配器
     */
    public BaseQuickAdapter<ValidityBean, BaseViewHolder> validityAdapter;


    /**
     * 砖块房屋
     */
    public RoomDto brickRoomBean;

    public String mReginName;

    public String mBuildingId;

    public String mBuildName;

    /**
     * Reset to -1 in initView, so 0 is never seen once the view is built; a month count (3, 6 or
     * 12) is set only for the key-4 role, and -1 is set for other roles.
     */
    public int effectMonthNum=0;//0默认值


    /**
     * Key of the selected role, sent as the first argument of applyBindRoom; it stays 0 until a
     * selected role has been applied by getMemberRole.
     */
    public int role;
    public LinearLayout roleDurationLy;

    /**
     * The same list instance is given to validityAdapter, so the click handler changes its checked
     * flags in place and only needs notifyDataSetChanged.
     */
    public List<ValidityBean> validityBeanList;


    public List<MineHouseRoleBean> roleList = new ArrayList<>();

    /**
     * Set from the presenter's result; the role click handler returns early while this is still
     * null.
     */
    public List<MemberRoleDtoListResonse.MemberRole> memberRoleDtoList;


    @Override
    public void getData() {
        // Extra keys must match those written by the screen that starts this one; a missing
        // "RoomDto" leaves the address text unset.
        brickRoomBean = (RoomDto) getIntent().getSerializableExtra("RoomDto");
        mReginName = getIntent().getStringExtra("mReginName");
        mBuildingId = getIntent().getStringExtra("mBuildingId");
        mBuildName = getIntent().getStringExtra("mBuildName");

        if (brickRoomBean != null) {
            selectedRoomTv.setText(getShowText(mReginName, mBuildName,brickRoomBean.getUnit(), brickRoomBean.getOwnerRoomNumber()));
        }
        // Roles are requested per building, and the reply arrives in memberRoleMemberRoleSucess or
        // memberRoleMemberRoleFailure.
        presenter.getMemberRole(mBuildingId);
    }

    /**
     * Joins the non-empty parts with "-", keeping region, building, unit and room order; e.g. "A",
     * "B2", "3", "101" gives "A-B2-3-101", and all-empty input gives "".
     */
    public String getShowText(String reginName, String build,String unitName, String nameString) {
        StringBuilder showBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(reginName)) {
            showBuilder.append(reginName).append("-");
        }
        if (!StringUtils.isEmpty(build)) {
            showBuilder.append(build).append("-");
        }
        if (!StringUtils.isEmpty(unitName)) {
            showBuilder.append(unitName).append("-");
        }

        if (!StringUtils.isEmpty(nameString)) {
            showBuilder.append(nameString);
        }

        if(showBuilder.length()>0){
            return showBuilder.toString();
        }
        return "";
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_cer_activity_bind_room_by_apply;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_cer_property_apply);
    }

    @Override
    public void initView() {
        selectedRoomTv = findViewById(R.id.selected_room_tv);
        myRoleRv = findViewById(R.id.my_role_rv);
        rlvDuration = findViewById(R.id.rlv_duration);
        applyDesc = findViewById(R.id.apply_desc);
        applyBtn = findViewById(R.id.apply_btn);

        roleDurationLy=findViewById(R.id.role_duration_1y);

        // Overrides the field's 0 so no month count is set before a role is known.
        effectMonthNum=-1;


        // Both adapters must exist before setListener attaches click handlers to them.
        initRlvRole();
        initRlvDuration();
    }


    private void initRlvDuration(){
        validityAdapter = new BaseQuickAdapter<ValidityBean, BaseViewHolder>( R.layout.qd_cer_item_identity){

            @Override
            public void convert(@NonNull BaseViewHolder holder, ValidityBean item) {
                holder.setText(R.id.tv_title,item.getDesc());
                ImageView iv_item=holder.getView(R.id.iv_identity);
                if(item.isChecked()){
                    SkinUtils.setCheckBoxData(mContext, iv_item);
                }else{
                    iv_item.setImageResource(R.drawable.qd_base_icon_unchecked);
                }
            }
        };
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rlvDuration.setLayoutManager(layoutManager1);
        rlvDuration.setAdapter(validityAdapter);
        initValidityData();
    }

    private void initRlvRole(){
        roleAdapter = new BaseQuickAdapter<MemberRoleDtoListResonse.MemberRole, BaseViewHolder>(R.layout.qd_cer_item_identity) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, MemberRoleDtoListResonse.MemberRole item) {
                holder.setText(R.id.tv_title,item.getValue());
                ImageView iv_item=holder.getView(R.id.iv_identity);
                if(item.isSelect()){
                    SkinUtils.setCheckBoxData(mContext, iv_item);
                }else{
                    iv_item.setImageResource(R.drawable.qd_base_icon_unchecked);
                }
            }
        };
        // Vertical scrolling is turned off on the role list, so its rows do not scroll inside the
        // list.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myRoleRv.setLayoutManager(layoutManager1);
        myRoleRv.setAdapter(roleAdapter);
    }


    /**
     * 有效期 3个月 6个月 12个月
     */
    private void initValidityData(){
        validityBeanList=new ArrayList<ValidityBean>();
        for(int i=0;i<3;i++){
            ValidityBean v_=new ValidityBean();
            if(i==0){
                v_.setDesc("三个月");
                v_.setChecked(true);
                v_.setNum(3);
                // The string value is stored on the bean, but only getNum is used as the month
                // count sent with the request.
                v_.setValue("3m");
            }else if(i==1){
                v_.setDesc("六个月");
                v_.setChecked(false);
                v_.setNum(6);
                v_.setValue("6m");
            }else if(i==2){
                v_.setDesc("一年");
                v_.setChecked(false);
                v_.setNum(12);
                v_.setValue("1year");
            }
            validityBeanList.add(v_);
        }
        validityAdapter.replaceData(validityBeanList);
    }

    @Override
    public void setListener() {
        applyBtn.setOnClickListener(this);
        validityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(validityBeanList==null || validityBeanList.size()<position){
                    return;
                }
                // Keeps exactly one option checked: the clicked row is checked and all others are
                // cleared.
                for(int i=0;i<validityBeanList.size();i++){
                    if(i==position){
                        validityBeanList.get(i).setChecked(true);
                    }else{
                        validityBeanList.get(i).setChecked(false);
                    }
                }
                validityAdapter.notifyDataSetChanged();
                // Copies the new choice into effectMonthNum; e.g. clicking the second row sets it
                // to 6.
                getValidityData(validityBeanList);
            }
        });

        roleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(memberRoleDtoList==null || memberRoleDtoList.size()<position){
                    return;
                }
                // Same single-selection rule as the validity list, applied to roles.
                for(int i=0;i<memberRoleDtoList.size();i++){
                    if(i==position){
                        memberRoleDtoList.get(i).setSelect(true);
                    }else{
                        memberRoleDtoList.get(i).setSelect(false);
                    }
                }
                roleAdapter.notifyDataSetChanged();
                // Re-applies the role choice, which also shows or hides the validity section and
                // sets or resets effectMonthNum.
                getMemberRole(memberRoleDtoList);
            }
        });
    }

    @Override
    public PropertyCertificationPresenter createPresenter() {
        return new PropertyCertificationPresenterImpl();
    }

    @Override
    public IPropertyCertificationView createView() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onQdCreated so finishAll never reaches an activity that is
        // already destroyed.
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);

    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

    }

    @Override
    public void applyBindRoomSuccess() {
        ToastUtil.showCenterToast(mContext, getString(R.string.qd_cer_property_bind_room_success));
        // Event code 256 with the "owner_certification_success" payload is posted on the bus
        // before the screens close.
        EventBusUtils.post(new MsgEvent<>(256, "owner_certification_success"));
        // Closes every activity registered with ActivityCollector, this one included.
        ActivityCollector.finishAll();
    }

    @Override
    public void applyBindRoomFailure(ApiException e) {
        // Open dialogs are dismissed before the server's error message is shown.
        clearDialogs();
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_btn) {
            applyRoom();
        }
    }

    @Override
    public void memberRoleMemberRoleSucess(List<MemberRoleDtoListResonse.MemberRole> memberRoleDtoList) {
        this.memberRoleDtoList=memberRoleDtoList;
        // The adapter is given the same list that the click handler later changes, so selection
        // flags stay in sync between them.
        roleAdapter.replaceData(memberRoleDtoList);
        // Applies any role the server already marked as selected, so role and validity visibility
        // match the list before a click.
        getMemberRole(memberRoleDtoList);
        // Applying is enabled only after roles have loaded; the failure callback leaves the button
        // untouched.
        applyBtn.setEnabled(true);
    }

    @Override
    public void memberRoleMemberRoleFailure(ApiException e) {
    }

    private void applyRoom() {
        DialogFactory.showConfirmDialog(mContext, "确认要使用上述信息申请房屋认证吗？", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // The month count is sent as a string; e.g. a tenant with one year checked sends
                // "12", and any other role sends "-1".
                presenter.applyBindRoom(role,brickRoomBean.getRoomId(),effectMonthNum+"");
            }
        });

    }
    /**
     * Only the first selected role counts; if none is selected, role, effectMonthNum and the
     * validity section stay as they were.
     */
    private void getMemberRole(List<MemberRoleDtoListResonse.MemberRole> memberRoleDtoList_) {
        for(int index=0;index<memberRoleDtoList_.size();index++){
            if(memberRoleDtoList_.get(index).isSelect()){
                // Key 4 is the role that needs a validity period, matching the value in
                // ROOM_USER_TYPE_TENANT.
                if(memberRoleDtoList_.get(index).getKey()==4){
                    //租客
                    roleDurationLy.setVisibility(View.VISIBLE);
                    // Restores the month count from the option still checked, since choosing
                    // another role earlier had set it to -1.
                    getValidityData(validityBeanList);
                }else{
                    roleDurationLy.setVisibility(View.GONE);
                    effectMonthNum=-1;
                }
                role=memberRoleDtoList_.get(index).getKey();
                return;
            }
        }
    }

    /**
     * Takes the month count of the first checked option; if nothing is checked, effectMonthNum
     * keeps its previous value.
     */
    private void getValidityData(List<ValidityBean> vBeanList_) {
        for(int index=0;index<vBeanList_.size();index++){
            if(vBeanList_.get(index).isChecked()){
                effectMonthNum=vBeanList_.get(index).getNum();
                return;
            }
        }
    }

}
