/*
 * Shows the doors the current user can open in their project and hands a tapped door to the door
 * page. getData calls the presenter's getSZProjectId with the brick project id. loadSzSuccess
 * stores a non-blank result, and showData then requests the door list from the IOT_SHENZHENG
 * strategy. The callback rebuilds allDoorListBeans on the shared handler and pushes it to the
 * adapter, and item clicks index that same list by position.
 */
package com.taldabex.component.entrdoor.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.door.base.IDoorListCallBack;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.door.bean.QDoorBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.HandleHelper;
import com.taldabex.component.entrdoor.R;
import com.taldabex.component.entrdoor.bean.DoorDetailBean;
import com.taldabex.component.entrdoor.global.DoorComparator;
import com.taldabex.component.entrdoor.global.PageHelper;
import com.taldabex.component.entrdoor.mvpview.DoorListView;
import com.taldabex.component.entrdoor.presenter.DoorListPresenter;
import com.taldabex.component.entrdoor.utils.StrategyController;
import com.taldabex.component.entrdoor.utils.StrategyFactory1;
import com.taldabex.component.entrdoor.view.adapter.DoorListAdapter;
import com.taldabex.component.entrdoor.widget.SpaceItemDecoration;
import com.xiaojinzi.component.anno.RouterAnno;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The router opens this screen for path door_list_page, first running the interceptors registered
 * as user.login and house.auth.
 */
@RouterAnno(path = "door_list_page", interceptorNames = {"user.login", "house.auth"})
public class DoorListActivity extends BaseMvpComponentActivity<DoorListView, DoorListPresenter> implements DoorListView {

    public ImmersionBar immersionBar;
    public LinearLayout mLlTitleContain;
    public ImageView mIvBack;
    public TextView mTvDoorTitle;
    public LinearLayout mLlAllDoorContainer;
    public RecyclerView mRlvDoorAll;
    public DoorListAdapter allListAdapter;
    // Filled only by showData's callback. Its order is the row order the adapter receives, which
    // item clicks rely on.
    public List<DoorDetailBean> allDoorListBeans = new ArrayList<>();
    // Stays empty until loadSzSuccess gets a non-blank id; showData sends it as the DoorParam
    // project id.
    public String iotProjectId = "";
    public DoorComparator doorComparator;

    @Override
    public int getQdContentView() {
        return R.layout.qd_door_ac_door_list;
    }

    @Override
    public DoorListPresenter initPresenter() {
        return new DoorListPresenter();
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        hideHeadView();
        immersionBar = ImmersionBar.with(this);
        // ImmersionBar uses the layout's own title container as the title bar view.
        immersionBar.titleBar(mLlTitleContain);
        doorComparator = new DoorComparator();
    }

    @Override
    public void getData() {
        presenter.getSZProjectId(UserInfoUtil.instance().getBrickProjectId());
    }

    @Override
    public void initView() {
        mLlTitleContain = (LinearLayout) findViewById(R.id.ll_title_contain);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvDoorTitle = (TextView) findViewById(R.id.tv_door_title);
        mLlAllDoorContainer = (LinearLayout) findViewById(R.id.ll_all_door_container);
        mRlvDoorAll = (RecyclerView) findViewById(R.id.rlv_door_all);

        // The adapter is created here, so initView must run before setListener, which registers
        // the click listener on it.
        adapterSet();
    }

    private void adapterSet() {
        allListAdapter = new DoorListAdapter(DoorListActivity.this);
        mRlvDoorAll.setLayoutManager(new LinearLayoutManager(DoorListActivity.this));
        mRlvDoorAll.setAdapter(allListAdapter);
        // The qd_base_px8 dimension is read as whole pixels and passed to SpaceItemDecoration as
        // the row spacing.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.qd_base_px8);
        mRlvDoorAll.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
    }

    @Override
    public void setListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFinish();
            }
        });
        allListAdapter.setOnItemClickListener(new DoorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position from the adapter is used directly as an index into
                // allDoorListBeans, the list the adapter was last given.
                DoorDetailBean doorDetailBean = allDoorListBeans.get(position);
                if (null != doorDetailBean) {
                    DoorParam doorParam = new DoorParam();
                    // "3" is the same code DoorTypeActivity uses for its door-list choice.
                    doorParam.setType("3");
                    // The MAC is copied only when both qDoor and its device exist; otherwise the
                    // door page gets a param without one.
                    if (doorDetailBean.getqDoor() != null && doorDetailBean.getqDoor().getDevice() != null) {
                        doorParam.setDoorMac(doorDetailBean.getqDoor().getDevice().mac);
                    }
                    PageHelper.startDoorPageActivity(doorParam);
                    // Closing the list after launching means Back from the door page skips this
                    // screen.
                    goFinish();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return null;
    }


    @Override
    public void loadSzSuccess(String projectId) {
        // isSpace is true for null, empty or all-whitespace ids. In that case nothing loads and
        // iotProjectId keeps its previous value.
        if (!StringUtils.isSpace(projectId)) {
            iotProjectId = projectId;
            showData();
        }
    }

    private void showData() {
        mTvDoorTitle.setText(UserInfoUtil.instance().getProjectName());
        DoorParam doorParam = new DoorParam();
        doorParam.setProjectId(iotProjectId);
        StrategyController.getInstance().getOpenDoorList(mContext, StrategyFactory1.IOT_SHENZHENG, doorParam, new IDoorListCallBack() {

            @Override
            public void onGetOpenableDoors(List<QDoorBean> openableDoors) {
                // Posting moves the list and adapter updates onto the handler's thread, not the
                // thread that delivers the callback.
                HandleHelper.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.dTag("door_debug", "brickProjectId:" + doorParam.getProjectId(), "doorList:" + JSON.toJSONString(openableDoors));

                        // A null or empty result leaves the current rows unchanged. Otherwise the
                        // list is cleared first, so repeated loads do not append duplicates.
                        if (null != openableDoors && openableDoors.size() > 0) {
                            allDoorListBeans.clear();
                            for (int i = 0; i < openableDoors.size(); i++) {
                                DoorDetailBean doorDetailBean = new DoorDetailBean();
                                // The row name is the door's position text. The full QDoorBean is
                                // kept so its device MAC is available on click.
                                doorDetailBean.setName(openableDoors.get(i).position);
                                doorDetailBean.setqDoor(openableDoors.get(i));
                                allDoorListBeans.add(doorDetailBean);
                            }
                            allListAdapter.setDoorListData(allDoorListBeans);
                        }
                    }
                });

            }
        });
    }

    private void goFinish() {
        this.finish();
    }
}
