/*
 * Base fragment that fixes the setup order for subclasses. onCreate starts an ImmersionBar for
 * this fragment and onCreateView builds the root view. onViewCreated then calls onQdCreated,
 * initView, setListener and onProcess in that order. The root comes from getQdCreateViewForInflat
 * when a subclass returns one, otherwise from inflating getQdContentView, and it is kept in view
 * for findViewById. Permission results are forwarded to PermissionsUtils.
 */
package com.taldabex.component.basemodule.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.component.basemodule.permission.PermissionsUtils;

/**
 * Fragment基类
 */
public abstract class NewBaseFragment extends Fragment {

    /**
     * Set to the activity in onAttach and set again from getActivity() in onCreateView.
     */
    public Context mContext;

    /**
     * Fragment的根视图
     */
    public View view;

    /**
     * 沉侵式
     */
    public ImmersionBar mImmersionBar;

    /**
     * Paging state for subclasses; no code here reads or changes it.
     */
    public Integer pageNo = 1;
    public Integer pageSize = 10;
    /**
     * Boxed and null until a subclass sets it, so unboxing it earlier throws NullPointerException.
     */
    public Integer pageTotal;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    /**
     * 初始化沉浸式
     */
    private void initImmersionBar() {
        // Runs in onCreate, before any view exists, and binds the bar to this fragment.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 默认值使用infalte获取视图，也可以自定义视图加载方式，需要重写此方法
     *
     * @param inflater
     * @param savedInstanceState
     * @return
     */
    public View getQdCreateViewForInflat(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null selects the default path of inflating getQdContentView.
        return null;
    }

    /**
     * 生成视图
     *
     * @return
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // onCreateView is final, so subclasses change view creation only through
        // getQdCreateViewForInflat.
        mContext = getActivity();
        this.view = getQdCreateViewForInflat(inflater, container, savedInstanceState);
        if (this.view == null) {
            // Inflated with no parent, so the container is not used here.
            this.view = inflater.inflate(getQdContentView(), null);
        }

        return this.view;
    }

    /**
     * 获取内容的布局ID，子类必须重写
     *
     * @return
     */
    public abstract int getQdContentView();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onQdCreated runs first with the saved state; views, then listeners, then the data load
        // follow in that order.
        onQdCreated(savedInstanceState);
        initView();
        setListener();
        onProcess();
    }

    /**
     * 当进入页面时，调用此函数进行初始化工作
     *
     * @param savedInstanceState
     */
    public abstract void onQdCreated(Bundle savedInstanceState);

    /**
     * 根据当前id，在视图中查找控件
     *
     * @param id
     * @return
     */
    public final View findViewById(int id) {
        // Negative ids return null without touching the root, so View.NO_ID (-1) yields null.
        // Other ids need onCreateView to have set view first.
        if (id < 0)
            return null;
        return view.findViewById(id);
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 设置事件监听器
     */
    public abstract void setListener();

    /**
     * 页面数据加载，子类必须实现
     */
    public abstract void onProcess();

    /**
     * 加载第一页数据
     */
    public void getFirstPageData() {
    }

    /**
     * 加载更多数据
     */
    public void getMorePageData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super and hands the activity and every argument to the shared
        // PermissionsUtils instance.
        PermissionsUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

}
