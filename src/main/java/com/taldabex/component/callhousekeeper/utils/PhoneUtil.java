/*
 * Static helpers around phone calls and device checks: a call dialog that dials after SIM and
 * permission checks, hiding the soft keyboard, probing the camera and reading SIM state. Dialing
 * passes through two nested callbacks. The dialog callback checks the SIM state, and only
 * PermissionsUtils' granted callback starts the ACTION_CALL intent. The two-argument callPhone
 * delegates with an empty title.
 */
package com.taldabex.component.callhousekeeper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.taldabex.component.basemodule.permission.PermissionsUtils;

import com.taldabex.qddialog.helper.DialogFactory;

public class PhoneUtil {

    /**
     * tip is passed in the phone-number position, so it becomes the number that is dialed, and the
     * dialog title is empty.
     */
    public static void callPhone(final Activity activity, String tip){
        callPhone(activity,"",tip);
    }

    public static void hintKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and some view holds focus.
        // getCurrentFocus() is read again at each step.
        if(imm.isActive() && activity.getCurrentFocus()!=null){
            if (activity.getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * 判断相机是否可用
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        // Camera.open() returns null when there is no back-facing camera. The NullPointerException
        // from getParameters is then caught, and the result is false.
        try {
            mCamera = Camera.open();
            Camera.Parameters numCamera1Params = mCamera.getParameters();
            mCamera.setParameters(numCamera1Params);
            mCamera.setDisplayOrientation(90);
        } catch (Exception e) {
            // Any exception from opening, the parameter round-trip or the orientation call marks
            // the camera unusable.
            canUse = false;
        }

        // The camera is released after a failed probe as well as a successful one, so the check
        // does not keep hold of the device.
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    /**
     * 检查设备中是否放有SIM卡
     * @param context
     * @return ture:表示有SIM卡,false:表示没有SIM卡
     */
    public static boolean isExistsSIMCard(Context context){
        TelephonyManager tm;
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts as present. Absent, locked, unknown and all other states
        // return false.
        if (TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
            return true;
        } else {
            return false;
        }
    }

    public static void callPhone(final Activity activity, String title,final String phoneNumber){
        // The call flow continues only inside this callback from DialogFactory.showCallPhoneDialog, which receives the title and
        // number.
        DialogFactory.showCallPhoneDialog(activity, title,phoneNumber, result -> {
            if(isExistsSIMCard(activity)){
                PermissionsUtils.getInstance().chekPermissions(activity, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // ACTION_CALL places the call directly rather than opening the dialer,
                        // which is why CALL_PHONE permission must be granted first.
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    }

                    // On denial nothing happens: no message is shown and no call is placed.
                    @Override
                    public void forbitPermissons() {


                    }
                }, PermissionsUtils.CALL_PHONE);
            }else{
                // Without a ready SIM the user sees a short toast, and no permission request is
                // made.
                Toast.makeText(activity,"请插入SIM卡",Toast.LENGTH_SHORT).show();
            }

        });


    }

    public static void callQDPhone(Activity activity) {
    }
}
