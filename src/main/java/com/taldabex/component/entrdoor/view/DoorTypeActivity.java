/*
 * Lists the available ways to open a door and starts the flow for the one tapped. getData asks the
 * presenter for the door types. They arrive in loadDoorType, which stores them in list and shows
 * them through the adapter. A click looks the type up by position, and toOpenDoor dispatches on
 * its id string.
 */
package com.taldabex.component.entrdoor.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.bean.DoorType;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.service.ScanService;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.entrdoor.R;
import com.taldabex.component.entrdoor.global.PageHelper;
import com.taldabex.component.entrdoor.mvpview.DoorTypeView;
import com.taldabex.component.entrdoor.presenter.DoorTypePresenter;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class DoorTypeActivity extends BaseMvpComponentActivity<DoorTypeView, DoorTypePresenter> implements DoorTypeView {
    public RecyclerView mRlvDoorType;
    public BaseQuickAdapter<DoorType, BaseViewHolder> adapter;
    /**
     * Null until loadDoorType runs; after that it holds the list last given to the adapter.
     */
    public List<DoorType> list;

    @Override
    public int getQdContentView() {
        return com.taldabex.component.entrdoor.R.layout.qd_door_ac_door_type;
    }

    @Override
    public DoorTypePresenter initPresenter() {
        return new DoorTypePresenter();
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void getData() {
        presenter.getDoorType();
    }

    @Override
    public void initView() {
        mRlvDoorType = (RecyclerView) findViewById(R.id.rlv_door_type);
        // Each row shows only the type's name in tv_door_type, while the id stays on the DoorType
        // for the click.
        adapter = new BaseQuickAdapter<DoorType, BaseViewHolder>(R.layout.qd_door_item_door_type) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DoorType item) {
                helper.setText(R.id.tv_door_type, item.getName());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlvDoorType.setLayoutManager(layoutManager);
        mRlvDoorType.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks that arrive before loadDoorType has set list are ignored.
                if (list == null || list.size() < position) {
                    return;
                }
                toOpenDoor(list.get(position));
            }
        });
    }

    /**
     * Ids "1", "2" and "3" open the door page, the scan page and the door list. A null type, a
     * null id or any other id does nothing.
     */
    private void toOpenDoor(DoorType industry) {
        if (industry == null) {
            return;
        }
        DoorParam doorParam = new DoorParam();
        // User and project ids come from the UserInfoUtil session; the QR path in DoorServiceIml
        // reads getBrickProjectId instead.
        doorParam.setUserId(UserInfoUtil.instance().getAccountId());
        doorParam.setProjectId(UserInfoUtil.instance().getProjectId());
        // The type code is the DoorType id itself, the same strings matched below.
        // DoorPageInterceptor requests location permission when the type is "1".
        doorParam.setType(industry.getId());
        if (StringUtils.equalsIgnoreCase(industry.getId(), "1")) {
            // Only this branch hands the built DoorParam on; the other two start their pages
            // without it.
            PageHelper.startOpenDoorActivity(doorParam);
        } else if (StringUtils.equalsIgnoreCase(industry.getId(), "2")) {
            //二维码开门
            ServiceManager.get(ScanService.class).toScanPageWithActivityUtils(mContext, 2, 2);
        } else if (StringUtils.equalsIgnoreCase(industry.getId(), "3")) {
            PageHelper.startDoorListActivity();
        }
    }

    @Override
    public String getTitleText() {
        return "开门方式";
    }

    @Override
    public void loadDoorType(List<DoorType> doorTypes) {
        // Stored so that clicks can map positions back to DoorType objects.
        list = doorTypes;
        adapter.replaceData(doorTypes);
    }

    @Override
    public void changeOpenDoorSuccess() {
        //在view中不处理逻辑代码
    }

}
