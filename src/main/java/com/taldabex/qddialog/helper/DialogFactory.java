/*
 * Static helpers that build a dialog, configure it, call show() and return it, so the caller can
 * dismiss it later. Short overloads delegate to the full ones with fixed texts: TITLE, OK and
 * CANCEL. Loading and progress HUDs differ only in setCancellable(false). Alert dialogs have a
 * single button and cannot be cancelled; confirm dialogs always add a negative button.
 */
package com.taldabex.qddialog.helper;

import android.app.Activity;
import android.content.Context;

import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;

/**
 * 各页面共用的对话框入口，每个方法创建并立即显示。
 */
public class DialogFactory {

    private static final String TITLE = "温馨提示";
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    public static ActionSheet showActionSheet(Context context, String[] items, ActionSheet.OnItemClickListener listener) {
        // Passes no cancel title and no cancel listener, so the sheet shows the default cancel
        // text and cancelling notifies nobody.
        return showActionSheet(context, items, listener, null, null);
    }

    /**
     * @param cancelTitle 取消按钮文字，null 时为"取消"
     */
    public static ActionSheet showActionSheet(Context context, String[] items, ActionSheet.OnItemClickListener listener,
                                              String cancelTitle, ActionSheet.OnCancelListener cancelListener) {
        ActionSheet actionSheet = new ActionSheet(context, items, cancelTitle, listener, cancelListener);
        actionSheet.show();
        return actionSheet;
    }

    /**
     * 加载框，返回键可关闭
     */
    public static KProgressHUD showLoading(Context context) {
        // A null message hides the label, leaving only the spinner.
        return showLoading(context, null);
    }

    public static KProgressHUD showLoading(Context context, String message) {
        return KProgressHUD.create(context).setLabel(message).show();
    }

    /**
     * 进度框，处理完成前不能用返回键关闭
     */
    public static KProgressHUD showProgress(Context context) {
        return showProgress(context, null);
    }

    public static KProgressHUD showProgress(Context context, String message) {
        // setCancellable(false) makes the back key ignored, so the caller must dismiss the
        // returned HUD itself.
        return KProgressHUD.create(context).setLabel(message).setCancellable(false).show();
    }

    /**
     * 只有确定按钮的提示框
     */
    public static ColorDialog showAlertDialog(Context context, String title, String message,
                                              ColorDialog.OnPositiveListener listener) {
        ColorDialog dialog = new ColorDialog(context);
        dialog.setTitle(title);
        dialog.setContentText(message);
        // Not cancelable, so the back key does nothing; only the OK button closes the dialog.
        dialog.setCancelable(false);
        dialog.setPositiveListener(OK, listener).show();
        return dialog;
    }

    public static ColorDialog showConfirmDialog(Context context, String message, ColorDialog.OnPositiveListener listener) {
        // Uses the default title and the OK and CANCEL texts, with no cancel listener.
        return showConfirmDialog(context, TITLE, message, OK, listener, CANCEL, null);
    }

    public static ColorDialog showConfirmDialog(Context context, String title, String message,
                                                String confirmText, ColorDialog.OnPositiveListener confirmListener,
                                                String cancelText, ColorDialog.OnNegativeListener cancelListener) {
        ColorDialog dialog = new ColorDialog(context);
        dialog.setTitle(title);
        dialog.setContentText(message);
        dialog.setPositiveListener(confirmText, confirmListener);
        // setNegativeListener reveals the second button, which makes this a two-button dialog;
        // show() is chained on the returned dialog.
        dialog.setNegativeListener(cancelText, cancelListener).show();
        return dialog;
    }

    /**
     * 拨号确认框：显示号码，点"呼叫"后回调
     */
    public static ColorDialog showCallPhoneDialog(Activity activity, String title, String phone,
                                                  ColorDialog.OnPositiveListener listener) {
        // The phone string becomes the content text and the confirm button reads 呼叫. Nothing is
        // dialed here; the listener receives only the dialog.
        return showConfirmDialog(activity, title, phone, "呼叫", listener, CANCEL, null);
    }
}
