/*
 * Gives subclasses a template of abstract hooks plus an optional refresh hook, and routes
 * permission results to the shared PermissionsUtils instance so requests started from a screen get
 * their answer.
 */
package com.taldabex.component.basemodule.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.taldabex.component.basemodule.permission.PermissionsUtils;

/**
 * 业主认证等页面的基类：onCreate 中依次调用 onQdCreate、initView、setListener、getData；
 * 第一次之后的每次 onResume 调用 loadDisplayData
 */
public abstract class NewBaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any hook runs, so every hook may use it; it is this activity itself.
     */
    public Activity mContext;

    /**
     * True until the first onResume after onCreate; that first resume skips the refresh because
     * getData has just loaded the data.
     */
    public boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // onQdCreate is the first hook, so whatever it sets up exists before initView, setListener
        // and getData run.
        onQdCreate(savedInstanceState);
        initView();
        setListener();
        getData();
    }

    /**
     * 加载布局
     */
    public abstract void onQdCreate(Bundle savedInstanceState);

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 设置监听器
     */
    public abstract void setListener();

    /**
     * 获取数据
     */
    public abstract void getData();

    /**
     * 显示加载中
     */
    public abstract void showLoading();

    /**
     * 回到页面时刷新数据
     */
    public void loadDisplayData() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如 NewBaseFragment：交给 PermissionsUtils 回调请求方
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // E.g. on opening, onCreate loads and the first onResume only clears the flag; on
        // returning from another page, the next onResume calls loadDisplayData.
        if (isFirst) {
            isFirst = false;
        } else {
            loadDisplayData();
        }
    }
}
