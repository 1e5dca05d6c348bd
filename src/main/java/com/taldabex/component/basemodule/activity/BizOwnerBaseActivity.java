/*
 * MVP base activity. A presenter from createPresenter is bound to a view from createView before
 * the superclass lifecycle starts, and it is destroyed in onDestroy. The class also sets the
 * status bar style, registers with and unregisters from the event bus, and tracks at most one
 * action sheet and one loading HUD. Each show method first calls clearDialogs, which dismisses and
 * forgets whichever of the two is showing.
 */
package com.taldabex.component.basemodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.mvp.BaseMvp;
import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.qddialog.actionsheet.ActionSheet;

import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.helper.DialogFactory;

import org.greenrobot.eventbus.Subscribe;

public abstract class BizOwnerBaseActivity<V extends BaseView, P extends BasePresenter> extends NewBaseActivity implements BaseMvp<V, P> {
    public static final String TAG = "NewGJBaseActivity";

    public boolean isUseImmersionBar;

    public P presenter;

    public ActionSheet actionSheet;
    public KProgressHUD loadingHud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so hooks triggered from the superclass can already use
        // mContext.
        this.mContext = this;

        // The presenter may be null. Then no view is registered and destroy is skipped in
        // onDestroy.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.registerView(createView());
        }
        initImmersionBar();
        // Registration happens before super.onCreate, so events posted during the creation hooks
        // can already reach this activity.
        registEvent();
        super.onCreate(savedInstanceState);
    }

    public void initImmersionBar() {

        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.qd_base_c2)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * A dialog is dismissed and its reference cleared only while it is showing. A dialog that is
     * not showing keeps its reference until the next show call overwrites it.
     */
    public void clearDialogs() {
        if (actionSheet != null && actionSheet.isShown()) {
            actionSheet.dismiss();
            actionSheet = null;
        }
        if (loadingHud != null && loadingHud.isShowing()) {
            loadingHud.dismiss();
            loadingHud = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before the window goes away. The presenter and event bus are
        // released after super.onDestroy.
        clearDialogs();
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        unregisterEvent();
    }

    public void closeKeyBord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public void openKeyBord(final EditText mEditText, final Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even if the user has not interacted with the field.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }


    private void getAccessControlList(Context context) {
    }

    /**
     * eventBus注册
     */
    @Subscribe
    public void registEvent() {
        // Registration failures are printed and not rethrown, so onCreate carries on without event
        // delivery.
        try {
            EventBusUtils.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eventBus注销
     */
    public void unregisterEvent() {
        try {
            EventBusUtils.unRegister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showActionSheet(String[] items, final ActionSheet.OnItemClickListener itemClickListener) {
        clearDialogs();
        actionSheet = DialogFactory.showActionSheet(mContext, items, itemClickListener);
    }

    public void showActionSheet(String[] items, final ActionSheet.OnItemClickListener itemClickListener, String title, final ActionSheet.OnCancelListener cancelListener) {
        clearDialogs();
        actionSheet = DialogFactory.showActionSheet(mContext, items, itemClickListener, title, cancelListener);
    }

    /**
     * Replaces any showing dialog with a loading HUD built by DialogFactory.
     */
    @Override
    public void showLoading() {
        clearDialogs();
        loadingHud = DialogFactory.showLoading(mContext);
    }

    public void showLoading(String message) {
        clearDialogs();
        loadingHud = DialogFactory.showLoading(mContext, message);
    }

    public void showProgress() {
        clearDialogs();
        loadingHud = DialogFactory.showProgress(mContext);
    }

    public void showProgress(String message) {
        clearDialogs();
        loadingHud = DialogFactory.showProgress(mContext, message);
    }
}
