/*
 * Shows a vertical list of service menu groups for the city project saved in preferences. initView
 * wires a RecyclerView to a ServiceAdapter that starts with no data. onQdCreated reads the stored
 * CityProject, and getData asks ServicePresenter to load services for that project's id. The
 * presenter reports back through the ServiceView callback loadDataSuccess, which puts the returned
 * menu groups into the adapter. getData reads cityProject, so it sends no request unless
 * onQdCreated has already stored a project with a non-empty id.
 */
package com.taldabex.component.main.business.main.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ServiceBean;
import com.taldabex.component.main.business.main.mvpview.ServiceView;
import com.taldabex.component.main.business.main.presenter.ServicePresenter;
import com.taldabex.component.main.business.main.view.adapter.ServiceAdapter;

import com.blankj.utilcode.util.StringUtils;

public class ServiceActivity extends BaseMvpComponentActivity<ServiceView, ServicePresenter> implements ServiceView {
    public RecyclerView mRlvService;
    public ServiceAdapter serviceAdapter;
    public LinearLayoutManager manager;
    public CityProject cityProject;

    @Override
    public void initView() {
        mRlvService = findViewById(R.id.rlv_service);
        // Starts with null data, so the list is empty until loadDataSuccess supplies the menu
        // groups.
        serviceAdapter = new ServiceAdapter(null);
        manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlvService.setLayoutManager(manager);
        mRlvService.setAdapter(serviceAdapter);
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        cityProject = BaseSpManager.getInstance().getCityProject();
    }

    @Override
    public void getData() {
        // StringUtils.isEmpty reports whether the project id is empty
        if (cityProject != null && !StringUtils.isEmpty(cityProject.getProjectId())) {
            // With no project or an empty id no request is made, and the list stays empty.
            presenter.loadServiceData(cityProject.getProjectId());
        }
    }


    @Override
    public String getTitleText() {
        return "全部服务";
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_ac_service;
    }

    @Override
    public ServicePresenter initPresenter() {
        return new ServicePresenter();
    }


    @Override
    public void loadDataSuccess(ServiceBean serviceBean) {
        // replaceData swaps in the whole list, so a repeated load replaces the groups instead of
        // adding to them.
        serviceAdapter.replaceData(serviceBean.getMenuGroups());
    }


    @Override
    public void setListener() {

    }
}
