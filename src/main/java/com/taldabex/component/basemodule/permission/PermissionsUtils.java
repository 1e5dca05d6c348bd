/*
 * Runs Android runtime permission requests for an Activity or a BasePermissionFragment and reports
 * the outcome through one IPermissionsResult listener. A chek method stores the listener in
 * mPermissionsResult. It passes at once when the platform is older than API 23 or when every
 * permission is already granted; otherwise it asks the system with request code 100. The host must
 * then hand the system's answer to onRequestPermissionsResult. That method calls passPermissons on
 * full success, and on any denial follows the static flags to a settings dialog, a toast plus
 * forbitPermissons, or forbitPermissons alone. Callers normally share one instance through
 * getInstance, so the listener and dialog fields are shared too.
 */
package com.taldabex.component.basemodule.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.activity.BasePermissionActivity;
import com.taldabex.component.basemodule.fragment.BasePermissionFragment;
import com.taldabex.component.basemodule.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {
    /**
     * Kept from creation until dismissal, so a repeated denial shows this same dialog again
     * instead of building a second one; cancelPermissionDialog and the dismiss listener set it
     * back to null.
     */
    public AlertDialog mPermissionDialog;
    public static PermissionsUtils permissionsUtils;
    //是否设置
    public static boolean showSystemSetting = true;
    /**
     * Global switches read on every denied result. With showSystemSetting and this flag both true,
     * a denial opens the settings dialog. With this flag false, it shows a toast and calls
     * forbitPermissons. With showSystemSetting false, it only calls forbitPermissons.
     */
    public static boolean isShowDialog = true;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static PermissionsUtils getInstance() {

        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();

        }
        return permissionsUtils;
    }


    /**
     * True when either the GPS or the network provider is on, so a device with only network
     * location enabled still counts; this reads device settings, not the app's location
     * permission.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        );
    }

    /**
     * Overwritten by every chek call, so only the listener of the most recent request receives the
     * result.
     */
    public IPermissionsResult mPermissionsResult;
    /**
     * onRequestPermissionsResult acts only when the incoming requestCode equals this value;
     * results with any other code are ignored.
     */
    public final int mRequestCode = 100;//权限请求码

    public PermissionsUtils() {

    }

    /**
     * Same flow as chekPermissions, but grants are checked against the fragment's host activity,
     * so the fragment must be attached; the request goes through the fragment, so its own
     * onRequestPermissionsResult receives the answer.
     */
    public void chekPermissionsOnFragment(BasePermissionFragment basePermissionFragment, @NonNull IPermissionsResult permissionsResult, String... permissions) {
        this.mPermissionsResult = permissionsResult;
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 permissions are granted at install time, so the listener is told at
            // once and nothing is requested.
            permissionsResult.passPermissons();
            return;
        }
        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
        List<String> mPerissionList = new ArrayList<>();

        //逐个判断是否还有未通过的权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(basePermissionFragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPerissionList.add(permission);//添加还未授予的权限到mPermissionList中
            }
        }
        //申请权限
        if (mPerissionList.size() > 0) { //有权限没有通过，需要申请
            // Requests the whole permissions array, not only the missing ones; e.g. with CAMERA
            // granted and RECORD_AUDIO missing, both are asked for and both appear in the result
            // arrays.
            basePermissionFragment.requestPermissions(permissions,mRequestCode);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            permissionsResult.passPermissons();
        }
    }


    /**
     * With no permissions passed on API 23 or later, the missing list stays empty and
     * passPermissons is called at once.
     */
    public void chekPermissions(Activity activity, @NonNull IPermissionsResult permissionsResult, String... permissions) {
        this.mPermissionsResult = permissionsResult;
        //如果Activity继承BasePermissionActivity，为了onRequestPermissionsResult方法中查看是否拒绝选项。
        BasePermissionActivity basePermissionActivity = activity instanceof BasePermissionActivity ? (BasePermissionActivity) activity : null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0才用动态权限
            permissionsResult.passPermissons();
            return;
        }
        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
        List<String> mPerissionList = new ArrayList<>();

        //逐个判断是否还有未通过的权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                mPerissionList.add(permission);//添加还未授予的权限到mPermissionList中
            }
        }
        //申请权限
        if (mPerissionList.size() > 0) { //有权限没有通过，需要申请
            if (activity instanceof Activity) {
                // The answer arrives in the activity's onRequestPermissionsResult with code 100,
                // which has to pass it on to onRequestPermissionsResult here for the listener to
                // hear anything.
                ActivityCompat.requestPermissions(activity, permissions, mRequestCode);
            } else {
                ((Fragment) (Object) activity).requestPermissions(permissions, mRequestCode);
            }
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            permissionsResult.passPermissons();
        }
    }


    /**
     * 申请权限结果返回处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts false for an empty grantResults (request interrupted), so it is not treated as success.
        boolean isPermissionRequestSuccess = grantResults.length > 0;//是否申请成功
        if (mRequestCode == requestCode) {
            // A single DENIED entry fails the whole request; e.g. {GRANTED, DENIED} ends false
            // and, with both static flags at their default true, opens the settings dialog.
            for (int gr = 0; gr < grantResults.length; gr++) {
                if (grantResults[gr] == PackageManager.PERMISSION_DENIED) {//没有授权
                    isPermissionRequestSuccess = false;
                }
            }
            if (!isPermissionRequestSuccess) {
                if (showSystemSetting) {
                    //跳到系统设置权限页面，或者直接关闭页面，不让他继续访问
                    if (isShowDialog) {
                        //仍然弹自定义对话框
                        showSystemPermissionsSettingDialog(activity);
                    } else {
                        ToastUtil.showToast(activity, "请您开启相关权限");
                        // On this path forbitPermissons is called right away, while on the dialog
                        // path it is called only from the cancel button.
                        mPermissionsResult.forbitPermissons();

                    }
                } else {
                    //不跳到系统设置权限页面，activity
                    mPermissionsResult.forbitPermissons();
                }
            } else {
                //全部权限通过，可以进行下一步操作。。。
                mPermissionsResult.passPermissons();
            }
        }
    }

    /**
     * 不再提示权限时的展示对话框
     */
    private void showSystemPermissionsSettingDialog(Activity context) {
        // Captured here so the settings button's click handler can build the package URI later.
        final String packageName = context.getPackageName();
        // A dialog still held is reused and shown again; it is dropped once dismissed, so the next
        // one is built with the current activity.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setTitle("尊敬的用户")
                    .setMessage("因相应权限未开启，为保证您的正常使用，请您开启相关权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closes the dialog before opening system settings; this button calls
                            // neither listener method.
                            cancelPermissionDialog();
                            // A URI of the form package:<name> makes the settings screen open this
                            // app's own details page.
                            Uri packageURI = Uri.parse("package:" + packageName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            mPermissionsResult.forbitPermissons();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clears the field only when it still holds this dialog, so a
                            // dismissal that arrives after a newer dialog was built does not drop
                            // the newer one.
                            if (mPermissionDialog == dialog) {
                                mPermissionDialog = null;
                            }
                        }
                    })
                    .create();

        }
        mPermissionDialog.show();
        // The buttons are tinted after show() because AlertDialog creates them only once it is
        // shown; before that, getButton returns null.
        mPermissionDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.qd_base_color_0084FF));
        mPermissionDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.qd_base_color_0084FF));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(String... permissions) {

    }

    /**
     * 取消权限的dialog
     */
    private void cancelPermissionDialog() {
        // The null check lets this run when no dialog is held; cancel also triggers the dismiss
        // listener.
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
            mPermissionDialog = null;
        }
    }

    //====================对外开放的接口====================

    /**
     * 申请权限后的返回的 结果监听事件
     */
    public interface IPermissionsResult {
        /**
         * Called when every requested permission is granted, or at once below API 23.
         */
        void passPermissons();

        /**
         * Called on denial, either directly or when the settings dialog's cancel button is
         * pressed.
         */
        void forbitPermissons();
    }

    /**
     * Short aliases for platform permission names, meant as varargs for the chek methods.
     */
    public static String CAMERA = Manifest.permission.CAMERA;
    public static String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    public static String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    public static String CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String BLUETOOTH_ADMIN = Manifest.permission.BLUETOOTH_ADMIN;
    public static String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static String BLUETOOTH = Manifest.permission.BLUETOOTH;
    public static String SEND_SMS = Manifest.permission.SEND_SMS;
    public static String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

}
