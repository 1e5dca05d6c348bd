/*
 * Common base for activities. onCreate runs a fixed chain of hooks: push start, window setup,
 * onQdCreate, initView, setListener, getData. Later resumes call loadDisplayData, but the first
 * resume does not. Permission results are decided by the first permission alone. A grant goes to
 * PermissionsUtils for phone calls, or else to the registered callback. A denial shows a message
 * for that permission.
 */
package com.taldabex.component.basemodule.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.taldabex.component.basemodule.permission.IMaterialPermissionsResult;
import com.taldabex.component.basemodule.permission.MaterialPermissions;
import com.taldabex.component.basemodule.permission.PermissionsUtils;
import com.taldabex.component.basemodule.push.UMPushManager;

/**
 * <br>================================================
 * <br>
 * <p>
 * Class Name：BasePermissionActivity
 * <p>
 * Class Description：开发基类
 * <p>
 * <br>================================================
 */
public abstract class BasePermissionActivity extends AppCompatActivity {

    public Activity mContext;

    /**
     * Static, so it is shared by all instances and holds the simple name of the activity created
     * most recently.
     */
    public static String TAG;

    /**
     * Lets onResume skip loadDisplayData for the resume that directly follows onCreate. Data is
     * then reloaded only when returning to the screen.
     */
    public boolean isFirst = true;

    /**
     * 请求权限返回值
     */
    public IMaterialPermissionsResult iMaterialPermissionsResult;

    /**
     * Called before onQdCreate, because a window feature must be requested before setContentView.
     */
    public void beforeInflate(Bundle savedInstanceState) {

        //去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMPushManager.getInstance().onAppStart(this);
        this.mContext = this;
        TAG = this.getClass().getSimpleName();
        // The hook order is fixed. Views set up in onQdCreate exist before initView, listeners are
        // attached next, and getData runs last.
        beforeInflate(savedInstanceState);
        onQdCreate(savedInstanceState);
        initView();
        setListener();
        getData();
    }


    /**
     * 初始化
     *
     * @param savedInstanceState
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
     * 处理onResume方法
     */
    public void loadDisplayData(){

    }

    public void setIMaterialPermissionsResult(final IMaterialPermissionsResult iMaterialPermissionsResult) {
        this.iMaterialPermissionsResult = iMaterialPermissionsResult;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFirst){
            isFirst = false;
        }else {
            loadDisplayData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only index 0 is checked. For example, with results [GRANTED, DENIED] for two
        // permissions, the request counts as a success.
        if (grantResults != null && grantResults.length > 0) {
            // 只判断第一个权限是否通过
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A call asked through PermissionsUtils (PhoneUtil) goes on there, as NewBaseFragment hands it on
                if (PermissionsUtils.CALL_PHONE.equals(permissions[0])) {
                    PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                } else if (null != iMaterialPermissionsResult) {
                    iMaterialPermissionsResult.onPermissionResultSuccess();
                }
                // Returning here skips the denial message below.
                return;
            }
        }
        // Reached when the first permission was denied or the results array was empty. The message
        // is shown for the first permission only.
        if (permissions != null && permissions.length > 0) {
            MaterialPermissions.permissionsMessage(this, permissions[0]);
        }

    }
}
