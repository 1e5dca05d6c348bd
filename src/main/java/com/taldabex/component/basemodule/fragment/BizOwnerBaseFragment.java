/*
 * Manages three kinds of dialog built by DialogFactory on mContext: a KProgressHUD, a plain Dialog
 * and an ActionSheet. Every show method first calls clearDialogs, so opening one dismisses
 * whichever of the three is currently showing. onAttach creates the presenter and registers the
 * view from createView. onDetach clears dialogs before destroying the presenter. View setup, its
 * call order and mContext come from NewBaseFragment.
 */
package com.taldabex.component.basemodule.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldabex.component.basemodule.mvp.BaseMvp;
import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.qddialog.actionsheet.ActionSheet;

import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.helper.DialogFactory;

/**
 * 提供公用的展现对话框（LoadingHud、ActionSheet、Dialog）
 */
public abstract class BizOwnerBaseFragment<V extends BaseView, P extends BasePresenter> extends NewBaseFragment implements BaseMvp<V, P> {

    /**
     * 加载对话框
     */
    public KProgressHUD loadingHud;

    /**
     * 简易模态对话框（仅提示）
     */
    public Dialog dialog;

    /**
     * 操作表单
     */
    public ActionSheet actionSheet;


    /**
     * Presenter
     */
    public P presenter;



    /**
     * Dismisses and forgets each dialog only while it is showing. A dialog already closed some
     * other way keeps its reference until the next show call overwrites it.
     */
    public void clearDialogs() {
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (actionSheet != null && actionSheet.isShown()) {
            actionSheet.dismiss();
            this.actionSheet = null;
        }
        if (loadingHud != null && loadingHud.isShowing()) {
            this.loadingHud.dismiss();
            this.loadingHud = null;
        }
    }

    /**
     * 错误消息提示框
     */
    public void showErrorCommonToast(String msg) {
        // mContext is set in onAttach, so a toast requested before attach is dropped, as is a null
        // or empty message.
        if (mContext == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenterToast(mContext, msg);
        }
    }

    /**
     * 进度对话框
     */
    public void showProgress() {
        clearDialogs();
        // The returned HUD is kept so that clearDialogs can dismiss it later.
        loadingHud = DialogFactory.showProgress(mContext);
    }

    /**
     * 加载对话框
     */
    public void showLoading() {
        // Same pattern as showProgress, with DialogFactory's loading style.
        clearDialogs();
        loadingHud = DialogFactory.showLoading(mContext);
    }

    /**
     * 警告框
     *  @param title    标题
     * @param message  信息
     * @param listener */
    public void showAlert(String title, String message, ColorDialog.OnPositiveListener listener) {
        // The dialog is stored in the shared dialog field, so any later show call can close it.
        clearDialogs();
        dialog = DialogFactory.showAlertDialog(mContext, title, message, listener);
    }

    /**
     * 确认框
     *
     * @param message             信息
     * @param confirmBtnListener
     */
    public void showConfirm(String message,
                            ColorDialog.OnPositiveListener confirmBtnListener) {
        // Single-button-listener form; DialogFactory supplies the title and button texts.
        clearDialogs();
        dialog = DialogFactory.showConfirmDialog(mContext, message, confirmBtnListener);
    }

    /**
     * 确认框
     *
     * @param title               标题
     * @param message             信息
     * @param confirmText         确认文字
     * @param confirmBtnListener  确定按钮监听器 为null默认关闭对话框
     * @param cancelText          取消文字
     * @param cancelBtnListener   取消按钮监听器 为null默认关闭对话框
     */
    public void showConfirm(String title,
                            String message,
                            String confirmText,
                            ColorDialog.OnPositiveListener confirmBtnListener,
                            String cancelText,
                            ColorDialog.OnNegativeListener cancelBtnListener) {
        // Full form of showConfirm, with every text and listener given by the caller.
        clearDialogs();
        dialog = DialogFactory.showConfirmDialog(mContext, title, message, confirmText,
                confirmBtnListener, cancelText, cancelBtnListener);
    }

    /**
     * 操作表
     *
     * @param otherButtons 选项列表
     * @param itemListener 选项监听器
     */
    public void showActionSheet(final String[] otherButtons, ActionSheet.OnItemClickListener itemListener) {
        // The sheet is kept in actionSheet so clearDialogs can close it.
        clearDialogs();
        actionSheet = DialogFactory.showActionSheet(mContext, otherButtons, itemListener);
    }

    /**
     * 操作表
     *
     * @param otherButtons    选项列表
     * @param itemListener    选项监听器
     * @param cancelTitle     取消按钮文字
     * @param dismissListener 取消监听器
     */
    public void showActionSheet(final String[] otherButtons,
                                final ActionSheet.OnItemClickListener itemListener,
                                final String cancelTitle,
                                final ActionSheet.OnCancelListener dismissListener) {
        // Full form of showActionSheet, adding the cancel label and cancel listener.
        clearDialogs();
        actionSheet = DialogFactory.showActionSheet(mContext, otherButtons, itemListener,
                cancelTitle, dismissListener);
    }

    /**
     * 进度对话框
     */
    public void showProgress(String msg) {
        // Same as showProgress() with a caller-supplied message.
        clearDialogs();
        loadingHud = DialogFactory.showProgress(mContext, msg);
    }

    /**
     * 加载对话框
     */
    public void showLoading(String msg) {
        // Same as showLoading() with a caller-supplied message.
        clearDialogs();
        loadingHud = DialogFactory.showLoading(mContext, msg);
    }



    /**
     * Presneter
     */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // createPresenter may return null; then no view is registered and onDetach skips destroy.
        this.presenter = createPresenter();
        if (this.presenter != null) {
            this.presenter.registerView(createView());
        }
    }


    @Override
    public void onPause() {
        // Only delegates to super.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Order: dialogs are dismissed first so none outlives the fragment, then the presenter is
        // destroyed, then super.onDetach runs.
        clearDialogs();
        if (this.presenter != null) {
            this.presenter.destroy();
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
