/*
 * Shows one room's family members and lets the user unbind the room, make it the default room, add
 * a member (role 1 only) or delete a member. getData reads the room fields from the launching
 * intent, sets the default-room radio button, rebuilds the adapter and listeners through
 * updateView, then asks the presenter for the members. Pull-to-refresh runs getData again.
 * Presenter results return through the IFamilyMemberView callbacks, which end the refresh, fill
 * the header address and the list, or show a toast. getData depends on initView having created the
 * header views, list and refresh layout, and on mContext being set.
 */
package com.taldabex.component.owner_certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.BizOwnerBaseTitleActivity;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.view.QdClassicsHeader;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.adapter.MineHouseDetailListViewAdpter;
import com.taldabex.component.owner_certification.bean.RoomMembersDto;
import com.taldabex.component.owner_certification.bean.RoomMembersDtoResponse;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.ivew.IFamilyMemberView;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;
import com.taldabex.component.owner_certification.presenter.FamilyMemberPresenter;
import com.taldabex.component.owner_certification.presenter.Impl.FamilyMemberPresenterImpl;
import com.selvevio.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.xiaojinzi.component.anno.RouterAnno;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.qddialog.helper.DialogHelper;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.listener.OnRefreshListener;

import java.util.List;

/**
 * Registered with the router under "family_member"; getData reads its extras using the key
 * constants declared below.
 */
@RouterAnno(
        path = "family_member"
)
public class FamilyMemberActivity extends BizOwnerBaseTitleActivity<IFamilyMemberView, FamilyMemberPresenter> implements IFamilyMemberView, View.OnClickListener {
    public ImageView ivHouseImg;
    public TextView tvMyHouseName;
    public RadioButton setDefaultHouseRb;
    public ListView houseMemberList;
    public View headerView;
    public View footerView;
    public TextView tvAddMebmer;
    public MineHouseDetailListViewAdpter houseDetailListViewAdpter;
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Members from the last successful members response; null until then, and handed to each new
     * adapter that updateView builds.
     */
    public List<RoomMembersDto> roomUserList;
    public QdClassicsHeader classicsHeader;

    /**
     * Intent extra keys read in getData; DEFAULT_ROOM is also written back after a successful
     * default change, so a later getData sees 1.
     */
    public static final String ROOM_ID = "roomId";
    public static final String ROOM_RELATED_ID = "roomRelatedId";
    public static final String CITY_NAME = "cityName";
    public static final String PROJECT_NAME = "projectName";
    public static final String BUILDING_NAME = "buildingName";
    public static final String OWNER_ROOM_NUMBER = "ownerRoomNumber";
    public static final String MEMBER_ROLE = "memberRole";
    public static final String DEFAULT_ROOM = "defaultRoom";

    public String mRoomId;
    public String mRoomRelatedId;
    public String mCityName;
    public String mBuildingName;
    public String mProjectName;
    public String mOwnerRoomNumber;
    /**
     * Both fall back to -1 when the extra is missing, so the add-member entry stays hidden and the
     * default box stays unchecked and enabled.
     */
    public int mMemberRole;
    public int mDefaultRoom;
    public Context mContext;
    /**
     * Room address shown in the header and passed to the add-member page; empty until the first
     * members response arrives.
     */
    public String address = "";

    @Override
    public void getData() {
        mRoomId = getIntent().getStringExtra(ROOM_ID);
        mRoomRelatedId = getIntent().getStringExtra(ROOM_RELATED_ID);
        mCityName = getIntent().getStringExtra(CITY_NAME);
        mProjectName = getIntent().getStringExtra(PROJECT_NAME);
        mBuildingName = getIntent().getStringExtra(BUILDING_NAME);
        mOwnerRoomNumber = getIntent().getStringExtra(OWNER_ROOM_NUMBER);
        // A value of 1 marks the default room, and the box is then shown checked and disabled so
        // it cannot be tapped again; any other value, including the -1 fallback, leaves it
        // unchecked and tappable.
        mDefaultRoom = getIntent().getIntExtra(DEFAULT_ROOM, -1);
        mMemberRole = getIntent().getIntExtra(MEMBER_ROLE, -1);
        if (mDefaultRoom == 1) {
            SkinUtils.setRbCheckBoxImage(mContext, setDefaultHouseRb, true);
            setDefaultHouseRb.setChecked(true);
            setDefaultHouseRb.setEnabled(false);
        } else {
            SkinUtils.setRbCheckBoxImage(mContext, setDefaultHouseRb, false);
            setDefaultHouseRb.setChecked(false);
            setDefaultHouseRb.setEnabled(true);
        }

        // updateView builds a new adapter and reattaches the listeners on each call, including
        // each refresh; the members request that follows refills that adapter.
        updateView();
        presenter.roomMembers(mRoomId);
    }

    /**
     * Adds up the measured height of each adapter item, measured with unconstrained specs; returns
     * 0 when no adapter is set. Divider heights are not counted, so three 60px rows give 180.
     * After header and footer views are added, getAdapter returns a wrapper whose count includes
     * those views.
     */
    public int getListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        return totalHeight;
    }


    @Override
    public FamilyMemberPresenter createPresenter() {
        return new FamilyMemberPresenterImpl();
    }

    @Override
    public IFamilyMemberView createView() {
        return this;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_cer_mine_activity_house_detail;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        // mContext is assigned here and read later for the refresh header, the skin helper, the
        // dialogs and the toasts.
        mContext = this;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_cer_family_member);
    }

    @Override
    public void initView() {
        // Header and footer are inflated without a parent and attached to the list, so the house
        // image, name and default box scroll with the member rows. They are added here, before
        // updateView sets the adapter.
        headerView = mInflater.inflate(R.layout.qd_cer_mine_family_member_header, null);
        footerView = mInflater.inflate(R.layout.qd_cer_mine_family_member_footer, null);
        ivHouseImg = (ImageView) headerView.findViewById(R.id.iv_my_house_img);
        tvMyHouseName = (TextView) headerView.findViewById(R.id.tv_my_house_name);
        setDefaultHouseRb = (RadioButton) headerView.findViewById(R.id.set_defaulthouse_rb);
        tvAddMebmer = findViewById(R.id.tv_add_mebmer);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.house_member_list_refresh);
        houseMemberList = (ListView) findViewById(R.id.house_member_list);
        houseMemberList.addHeaderView(headerView);
        houseMemberList.addFooterView(footerView);
        classicsHeader = new QdClassicsHeader(mContext);
        mSmartRefreshLayout.setRefreshHeader((RefreshHeader) classicsHeader);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        setEmptyLayout(getString(R.string.qd_base_no_content), R.mipmap.blank_default);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("解绑房屋");
        rightTv.setTextSize(getResources().getDimensionPixelSize(R.dimen.qd_base_px5));
        rightTv.setTextColor(getResources().getColor(R.color.qd_base_c3));
        tvAddMebmer.setVisibility(View.GONE);
    }

    /**
     * The unbind request is sent only after the user confirms, and it uses the relation id rather
     * than the room id; the result arrives in roomRelationUnbindSuccess or
     * roomRelationUnbindFailure.
     */
    private void deleteRoom() {
        String singleRoom = "确定要解绑此房屋？";
        DialogHelper.showConfirmDialog(mContext, singleRoom, o -> {
            presenter.unbind(mRoomRelatedId);
        });
    }

    @Override
    public void loadDisplayData() {
       // Reloads members for the stored room id without rereading the intent or rebuilding the
       // adapter.
       presenter.roomMembers(mRoomId);
    }

    @Override
    public void setListener() {
        rightTv.setOnClickListener(this);
        tvAddMebmer.setOnClickListener(this);
    }

    public void updateView() {
        // 仅角色为1时显示添加成员
        if (mMemberRole == 1) {
            // Any other role, including the -1 fallback, takes the else branch and hides the
            // entry.
            tvAddMebmer.setVisibility(View.VISIBLE);
        } else if (mMemberRole != 1) {
            tvAddMebmer.setVisibility(View.GONE);
        }

        houseDetailListViewAdpter = new MineHouseDetailListViewAdpter(this, roomUserList, mMemberRole, new MineHouseDetailListViewAdpter.MemberItemListener() {
            @Override
            public void onItemDelete(List<RoomMembersDto> listData, RoomMembersDto object, int pos) {
                // The member id is sent as a string; a successful deletion reloads the list
                // through deleteMemberSuccess.
                presenter.deleteMember(object.getId() + "");
            }
        });
        houseMemberList.setAdapter(houseDetailListViewAdpter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh runs the whole of getData again, so extras written back to the intent,
                // such as the new default flag, take effect.
                getData();
            }
        });

        //设置是否是默认房屋
        setDefaultHouseRb.setOnClickListener(v -> {
            // Requests that this room relation become the default room. While the box is disabled
            // because the room is already default, taps do not reach this listener.
            presenter.setUpDefaultHouse(mRoomRelatedId);
        });
    }

    @Override
    public void onClick(View v) {
        // The right title view starts the unbind confirmation. The add-member view opens the next
        // page with the room id and the address shown at that moment.
        int i = v.getId();
        if (i == R.id.qd_base_right_tv) {
            deleteRoom();
        } else if (i == R.id.tv_add_mebmer) {
            PageHelper.start2AddMember(mContext, mRoomId, address);
        }
    }

    @Override
    public void getRoomMembersDtoResponseSuccess(RoomMembersDtoResponse res) {
        // Ends the refresh spinner whether or not a pull started this load.
        mSmartRefreshLayout.finishRefresh();
        address = "";
        if (!TextUtils.isEmpty(res.getAddress())) {
            address = res.getAddress();
        } else {
            // When the server sends no address, it is built from the intent fields with the floor
            // left empty. Project "A", building "3" and room "1201" give "A-3-1201".
            address = getShowText(mProjectName, mBuildingName, "", mOwnerRoomNumber);
        }
        tvMyHouseName.setText(address);
        roomUserList = res.getMembers();
        houseDetailListViewAdpter.setList(roomUserList);

        // The empty layout appears only for a non-null empty list; a null member list hides it.
        if (roomUserList != null && roomUserList.size() <= 0) {
            showEmptyLayout();
        } else {
            hideEmptyLayout();
        }
    }

    @Override
    public void getRoomMembersDtoResponseFailure(ApiException e) {
        mSmartRefreshLayout.finishRefresh();
    }
    @Override
    public void roomRelationUnbindSuccess(RoomResponseSuccessDto dto){
        if(dto.isSuccess()){
            // On success a bus event with code 256 and tag "relation_unbind_house" is posted and
            // the page closes; a response that is not a success does nothing.
            EventBusUtils.post(new MsgEvent<>(256, "relation_unbind_house"));
            finish();
        }
    }

    @Override
    public void roomRelationUnbindFailure(ApiException e){
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }
    /**
     * 拼接当前选中的楼栋房屋
     */
    public String getShowText(String projectName, String buildingName, String floorName, String roomName) {
        // Every non-empty part except the room is followed by "-", so a missing room leaves a
        // trailing dash: project "A" and building "3" give "A-3-". When every part is empty the
        // result is "".
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(projectName)) {
            sb.append(projectName);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(buildingName)) {
            sb.append(buildingName);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(floorName)) {
            sb.append(floorName);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(roomName)) {
            sb.append(roomName);
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "";
    }

    /**
     * setup更改默认房屋失败
     * @param e {@link ApiException} 异常
     */
    @Override
    public void setUpDefaultHouseFailure(ApiException e){
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }
    @Override
    public void setUpDefaultHouseSuccess(RoomResponseSuccessDto dto){
        if(dto.isSuccess()){
            EventBusUtils.post(new MsgEvent<>(256, "setup_defaulthouse"));
            ToastUtil.showCenterToast(mContext, "设置默认房屋成功！");
            // The check image is changed and the intent extra records the new default so a
            // refresh keeps it; the box stays enabled and checked state follows the click.
            SkinUtils.setRbCheckBoxImage(mContext, setDefaultHouseRb, true);
            getIntent().putExtra(DEFAULT_ROOM, 1);
        }
    }
    @Override
    public void deleteMemberFailure(ApiException e){
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }

    @Override
    public void deleteMemberSuccess(RoomResponseSuccessDto dto){
        if(dto.isSuccess()){
            // Only a successful deletion triggers the reload; a response that is not a success
            // leaves the list unchanged.
            presenter.roomMembers(mRoomId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled beyond the superclass behaviour.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
