/*
 * Lists the user's rooms with the default room first, and lets the user add a room, cancel a
 * binding request or make a room the default. Each onResume rebuilds the adapter and requests the
 * room list; pull-to-refresh only repeats the request. The presenter callbacks refresh the list or
 * show a toast. After a successful default change they also store the room's project as the
 * current CityProject, post a bus event and ask MainService to change the project.
 */
package com.taldabex.component.owner_certification.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.BizOwnerBaseTitleActivity;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.view.QdClassicsHeader;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.adapter.MineHouseListViewAdpter;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.ivew.IMineHouseInfoView;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;
import com.taldabex.component.owner_certification.presenter.Impl.MineHouseInfoPresenterImpl;
import com.taldabex.component.owner_certification.presenter.MineHouseInfoPresenter;
import com.selvevio.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(
        path = "mine_house_info"
)
public class MineHouseInfoActivity extends BizOwnerBaseTitleActivity<IMineHouseInfoView, MineHouseInfoPresenter> implements IMineHouseInfoView, View.OnClickListener {
    public static final Integer requestCode = 1;

    public ListView houseList;
    public SmartRefreshLayout mSmartRefreshLayout;
    public QdClassicsHeader classicsHeader;
    public List<MineRoomsDto> roomList;
    public MineHouseListViewAdpter houseListViewAdpter;

    @Override
    public MineHouseInfoPresenter createPresenter() {
        return new MineHouseInfoPresenterImpl();
    }

    @Override
    public IMineHouseInfoView createView() {
        return this;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_cer_mine_activity_house_info;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_cer_mine_house);
    }

    @Override
    public void initView() {
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_history_refresh);
        houseList = (ListView) findViewById(R.id.house_list);
        classicsHeader = new QdClassicsHeader(mContext);
        mSmartRefreshLayout.setRefreshHeader((RefreshHeader) classicsHeader);

        setEmptyLayout(getString(R.string.qd_base_no_content), R.mipmap.blank_default);
        ColorDrawable color = new ColorDrawable(getResources().getColor(R.color.qd_base_color_ECEDEF));
        houseList.setDivider(color);
        houseList.setDividerHeight(1);

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextSize(getResources().getDimensionPixelSize(R.dimen.qd_base_px5));
        rightTv.setTextColor(getResources().getColor(R.color.qd_base_c3));
        rightTv.setText("添加房屋");

    }

    /**
     * Left empty because loading happens in onResume, so the list also reloads each time the page
     * returns to the foreground.
     */
    @Override
    public void getData() {
    }

    @Override
    public void setListener() {
        rightTv.setOnClickListener(this);
        //添加下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataFromServer();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.qd_base_right_tv) {
            CityProject cityProject = BaseSpManager.getInstance().getCityProject();
            // Opens the add-room page; the new room appears through the reload in onResume when
            // this page returns.
            PageHelper.start2Addroom(mContext);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt before the request so that the response fills the new adapter;
        // until then it holds roomList from the previous load.
        updateView();
        getDataFromServer();
    }

    /**
     * 从网络获取数据
     */
    private void getDataFromServer() {
        presenter.myRooms();
    }

    public void updateView() {
        // Item deletion is not handled. A status change cancels the binding request for that room,
        // sending its id as a string.
        houseListViewAdpter = new MineHouseListViewAdpter(this, roomList, new MineHouseListViewAdpter.HouseItemListener() {
            @Override
            public void onItemDelete(List<MineRoomsDto> listData, MineRoomsDto object, int pos) {
            }

            @Override
            public void onStatusChange(List<MineRoomsDto> listData, MineRoomsDto object, int pos) {
                presenter.cancelBindRequest(object.getId() + "");
            }

            @Override
            public void setUpDefaultHouse(MineRoomsDto object) {
                // The room object is passed along so the success callback can read its project.
                presenter.setUpDefaultHouse(object.getId() + "", object);
            }

        });
        houseList.setAdapter(houseListViewAdpter);
    }

    /**
     * 取消房屋认证后刷新页面
     * @param dto {@link RoomResponseSuccessDto} 返回成功Dto
     */
    @Override
    public void cancelBindRequestSuccess(RoomResponseSuccessDto dto) {
        if(dto.isSuccess()){
            EventBusUtils.post(new MsgEvent<>(256, "cancel_bind_request"));
            getDataFromServer();
        }
    }

    @Override
    public void cancelBindRequestFailure(ApiException e) {
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }

    @Override
    public void setUpDefaultHouseSuccess(RoomResponseSuccessDto dto, MineRoomsDto mineRoom) {
        if(dto.isSuccess()){
            //1.重新刷新，确定界面是默认房屋状态
            getDataFromServer();
            //2.toast一个设置默认房屋成功
            ToastUtil.showCenterToast(mContext, "设置默认房屋成功！");
            //3.切换当前的projectId
            CityProject projectObj = new CityProject();
            // A new CityProject with only the project id and name set replaces the stored one. The
            // bus event and the MainService call that follow then tell the rest of the app about
            // the switch.
            projectObj.setProjectId(mineRoom.getProjectId());
            projectObj.setProjectName(mineRoom.getProjectName());
            BaseSpManager.getInstance().setCityProject(projectObj);
            EventBusUtils.post(new MsgEvent<>(256, "code_change_project"));
            ServiceManager.get(MainService.class).changeProject();
        }
    }

    @Override
    public void setUpDefaultHouseFailure(ApiException e) {
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }

    /**
     * 拿我所有的房屋 成功
     */
    @Override
    public void getMyRoomsSuccess(List<MineRoomsDto> d) {
        // 默认房屋排在第一个显示
        List<MineRoomsDto> defaultRoomsLs = new ArrayList<>();
        // Each default room is inserted at index 0 and the other rooms are appended. If several
        // rooms are default, the last one ends up first: A, B(default), C, D(default) becomes D,
        // B, A, C. A null or empty input produces an empty list.
        if(d != null && d.size() > 0 ) {
            for (int i = 0; i < d.size(); i++) {
                MineRoomsDto roomsDto = d.get(i);
                int isDefault = roomsDto.getIsDefault().intValue();
                if(isDefault == 1){
                    defaultRoomsLs.add(0, roomsDto);
                }else {
                    defaultRoomsLs.add(roomsDto);
                }
            }
        }
        mSmartRefreshLayout.finishRefresh();
        roomList = defaultRoomsLs;
        houseListViewAdpter.setList(roomList);
        // roomList is always the newly built list here and never null, so an empty or null
        // response shows the empty layout.
        if (roomList != null && roomList.size() <= 0) {
            showEmptyLayout();
        } else {
            hideEmptyLayout();
        }
    }

    /**
     * 拿我所有的房屋 失败
     * @param e {@link ApiException} 异常
     */
    @Override
    public void getMyRoomsFailure(ApiException e) {
        // On failure the list keeps its previous contents; only the spinner stops and the error
        // message is shown.
        mSmartRefreshLayout.finishRefresh();
        ToastUtil.showCenterToast(mContext, e.getMessage());
    }

}
