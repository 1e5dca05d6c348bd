/*
 * Shows modal dialogs from a Context in two families: ColorDialog alerts and confirms, and plain
 * Dialogs built from a fixed layout or from a caller's view. The public static defaults feed the
 * short showConfirm overloads, which pass them down until the nine-argument overload builds the
 * dialog. The ColorDialog methods first ask canShow and return null when the context cannot host a
 * dialog, so callers must handle a null result. showNormalDialog shows its dialog itself, while
 * showDialogWithView only builds and sizes it and leaves show() to the caller.
 */
package com.taldabex.component.basemodule.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taldabex.component.basemodule.R;

import com.taldabex.qddialog.colordialog.ColorDialog;

public class DialogUtils {
    /**
     * These defaults are public and mutable, so assigning one changes every later short
     * showConfirm call.
     */
    public static String defaultColor = "#ffffff";
    public static String defaultTitle = "温馨提示";
    public static String defaultConfirmStr = "确定";
    public static String defaultCancelStr = "取消";
    /**
     * Holds a color resource id, not a color value; showConfirm resolves it through
     * getResources().getColor.
     */
    public static int defaultConfirmColor = R.color.qd_base_c1;

    /**
     * Returns false for a null context or for an Activity that is finishing; any other context,
     * including a non-Activity one, passes.
     */
    public static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isFinishing()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Shows a one-button alert that the back key cannot dismiss; title and content colors come
     * from fixed resources whatever the color argument is.
     */
    public static ColorDialog showAlert(Context context, String color, String title, String message, String confirmStr, ColorDialog.OnPositiveListener confirmCallback) {
        if (!canShow(context)) {
            return null;
        }

        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(color);
        dialog.setTitleTextColor(context.getResources().getColor(R.color.qd_base_c1));
        dialog.setContentTextColor(context.getResources().getColor(R.color.qd_base_c3));
        dialog.setAnimationEnable(true);
        dialog.setTitle(title);
        dialog.setContentText(message);
        dialog.setCancelable(false);
        // setPositiveListener returns the dialog, which lets show() chain onto it.
        dialog.setPositiveListener(confirmStr, confirmCallback).show();

        return dialog;
    }

    public static ColorDialog showConfirm(Context context, String message, ColorDialog.OnPositiveListener confirmCallback) {
        // Uses every default and passes null as the cancel callback.
        return showConfirm(context, defaultColor, defaultTitle, message, defaultConfirmStr, confirmCallback, defaultCancelStr, null);
    }

    public static ColorDialog showConfirm(Context context, String title, String message, ColorDialog.OnPositiveListener confirmCallback) {
        return showConfirm(context, defaultColor, title, message, defaultConfirmStr, confirmCallback, defaultCancelStr, null);
    }

    public static ColorDialog showConfirm(Context context, String color, String title, String message, String confirmStr, ColorDialog.OnPositiveListener confirmCallback, String cancelStr, ColorDialog.OnNegativeListener cancelCallback) {
        return showConfirm(context, color, title, message, confirmStr, defaultConfirmColor, confirmCallback, cancelStr, cancelCallback);
    }


    /**
     * confirmColor is a color resource id resolved here; unlike showAlert, setCancelable is not
     * called, so cancel behaviour is left to ColorDialog.
     */
    public static ColorDialog showConfirm(Context context, String color, String title, String message, String confirmStr, int confirmColor, ColorDialog.OnPositiveListener confirmCallback, String cancelStr, ColorDialog.OnNegativeListener cancelCallback) {
        if (!canShow(context)) {
            return null;
        }

        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(color);
        dialog.setTitleTextColor(context.getResources().getColor(R.color.qd_base_c1));
        dialog.setContentTextColor(context.getResources().getColor(R.color.qd_base_c3));
        dialog.setPositiveTextColor(context.getResources().getColor(confirmColor));
        dialog.setAnimationEnable(true);
        dialog.setTitle(title);
        dialog.setContentText(message);
        dialog.setPositiveListener(confirmStr, confirmCallback);
        dialog.setNegativeListener(cancelStr, cancelCallback).show();

        return dialog;
    }

    /**
     * The layout must hold infoTv, cancelBt and confirmBt, and callBack must be non-null because
     * each button calls it before cancelling the dialog.
     */
    public static void showNormalDialog(Context context, String message, final IBtnClick callBack) {
        final Dialog dialog = new Dialog(context, R.style.qd_base_Dialog_qd);
        dialog.setContentView(R.layout.qd_base_dialog_layout);
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Width is 91 percent of the display width, truncated: a 1080 px display gives 982 px.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.91);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.infoTv);
        textView.setText(message);
        Button button = (Button) dialog.findViewById(R.id.cancelBt);
        Button button2 = (Button) dialog.findViewById(R.id.confirmBt);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancleClick();
                dialog.cancel();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.submitClick();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Builds a non-cancelable dialog around the view at 80 percent of display width, e.g. 864 px
     * on a 1080 px display, but does not show it.
     */
    public static Dialog showDialogWithView(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.qd_base_color_dialog);

        dialog.setContentView(view);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (0.8 * display.getWidth());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }
}
