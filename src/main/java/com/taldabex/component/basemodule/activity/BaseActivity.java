/*
 * Base screen that loads a fixed layout and places a StateLayoutManager's root view inside it.
 * Subclasses then switch that manager between loading, error, network-error, empty and content
 * views through the show and hide methods.
 */
package com.taldabex.component.basemodule.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.base.basestate.StateLayoutManager;

/**
 * <br>================================================
 * <br>
 * Class Name：BaseActivity
 * <p>
 * Class Description：公共基类
 * <p>
 * <br>================================================
 */
public abstract class BaseActivity  extends BasePermissionActivity {

    /**
     * Stays null unless a subclass assigns it in initStatusLayout. initBaseView and every show or
     * hide method dereference it.
     */
    public StateLayoutManager statusLayoutManager;

    @Override
    public void onQdCreate(Bundle savedInstanceState) {
        //加载标题和内容
        setContentView(R.layout.qd_base_ac_base_layout);
        /** 初始化 各种布局*/
        initStatusLayout();
        // Must follow initStatusLayout, because it adds the manager's root layout to the base
        // container.
        initBaseView();
    }

    /**
     * 初始化状态布局
     */
    public void initStatusLayout(){

    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Each of these methods only forwards to the manager. Calling one before onQdCreate has
        // run hits a null manager.
        statusLayoutManager.showLoading();
    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        statusLayoutManager.goneLoading();
    }

    /**
     * 显示加载错误
     */
    public void showError() {
        statusLayoutManager.showError();
    }

    /**
     * 显示业务内容内容
     */
    public void showContent() {
        statusLayoutManager.showContent();
    }


    /**
     * 显示网络失败页面
     */
    public void showNetWorkError() {
        statusLayoutManager.showNetWorkError();
    }

    /**
     * 显示数据为空页面
     */
    public void showEmptyData() {
        statusLayoutManager.showEmptyData();
    }


    /**
     * 初始化基础布局的View
     */
    private void initBaseView() {

        LinearLayout ll_qd_base_main = (LinearLayout) this.findViewById(R.id.ll_qd_base_main);
        ll_qd_base_main.addView(statusLayoutManager.getRootLayout());
    }

}
