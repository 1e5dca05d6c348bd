/*
 * Base MVP fragment that wraps each subclass layout in a shared root holding an empty-state panel,
 * and defers its data load until the first resume. onCreate builds the presenter from
 * initPresenter and attaches this fragment to it. onCreateView then inflates the root, nests the
 * getQdContentView layout inside base_content_fl and calls initView. The isFirstLoad flag routes
 * onResume: the first resume runs initListener and getData, while later resumes and unhiding call
 * loadDisplayData. Destroying the view or the fragment sets the flag back, and onDestroy detaches
 * the presenter.
 */
package com.taldabex.component.basemodule.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.helper.DialogFactory;

public abstract class BaseLazyFragment<V extends BaseMvpView,P extends BaseMvpPresent<V>>extends BasePermissionFragment implements BaseMvpView {

    public RelativeLayout mEmptyRootLayout;
    public FrameLayout mBaseContentFl;
    public ImageView mEmptyImage;
    public TextView mEmptyText;
    public TextView mEmptyDesc;
    public TextView mEmptyBtn;
    public TextView mEmptyActionBtn;
    /**
     * Set from getActivity() in onCreate, so it is null before then; showLoading passes it to
     * DialogFactory.
     */
    public Activity mContext;

    //首次进入Fragment禁止懒加载数据！
    public boolean isFirstLoad=true;
    /**
     * Built from the activity in onCreate and used in onCreateView only for the shared root; the
     * content layout uses the inflater argument instead.
     */
    public LayoutInflater mLayoutInflater;

    /**
     * 添加Presenter
     */
    public KProgressHUD loadingHud;
    /**
     * Stays null when initPresenter returns null; attach and detach are then both skipped.
     */
    public P presenter;


    public TextView getEmptyBtn() {
        return this.mEmptyBtn;
    }

    /**
     * 隐藏空布局
     */
    @Override
    public void hideEmptyLayout() {
        // Both views are looked up in onCreateView, so this needs that method to have run first.
        mEmptyRootLayout.setVisibility(View.GONE);
        mBaseContentFl.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载进度
     */
    @Override
    public void hideLoading() {
        // Only dismisses the dialog; the reference is kept so that the next showLoading re-shows
        // the same instance.
        if(loadingHud!=null&&loadingHud.isShowing()){
            loadingHud.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Initialise the presenter (the next line does this).
        mLayoutInflater=LayoutInflater.from(getActivity());
        //初始化Presenter
        presenter=initPresenter();
        // initPresenter may return null, in which case no presenter is attached.
        if(presenter!=null){
            presenter.attach(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = mLayoutInflater.inflate(R.layout.qd_base_fr_root_layout, null);
        // Only these five views are looked up here; every other view field stays null unless a
        // subclass assigns it.
        mBaseContentFl = view.findViewById(R.id.base_content_fl);
        mEmptyRootLayout = view.findViewById(R.id.root_layout);
        mEmptyImage = view.findViewById(R.id.empty_image);
        mEmptyText = view.findViewById(R.id.empty_text);
        mEmptyBtn=view.findViewById(R.id.tv_empty_btn);
        View contentView = inflater.inflate(getQdContentView(), null);
        mBaseContentFl.addView(contentView);
        // Starts with the content visible and the empty panel hidden; initView runs afterwards, so
        // a subclass can switch to the empty panel there.
        hideEmptyLayout();
        // initView receives the whole root rather than the content view, so subclasses find their
        // own views through the root.
        initView(view);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so that a new instance of this lifecycle runs initListener and getData again on
        // its first resume.
        isFirstLoad=true;
        if(presenter!=null){
            presenter.detach();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view counts as a first load too, so the next onResume wires listeners onto the
        // new views and fetches data again.
        isFirstLoad=true;
    }
    /**
     * 加载页面显示数据，子类重写此方法来更新显示的数据
     */
    public void loadDisplayData(){

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only after the first load has finished and only when the fragment becomes
        // visible, so a show/hide switch between fragments updates the display without repeating
        // getData.
        if(!isFirstLoad&&!hidden){
            loadDisplayData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: the first resume sees true, calls initListener and then getData, and sets the
        // flag to false; a second resume sees false and calls loadDisplayData.
        if (isFirstLoad) {
            initListener();
            getData();
            isFirstLoad = false;
        }else {
            loadDisplayData();
        }
    }

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * 网络请求数据，子类必须实现
     */
    public abstract void getData();

    /**
     * 初始化ｖｉｅｗ，子类必须实现
     *
     * @param view
     */
    public abstract void initView(View view);
    /**
     * 获取内容的布局ID，子类必须重写
     */
    public abstract int getQdContentView();
    /**
     * 设置空布局
     *
     * @param repercussion 提醒文本
     * @param resId        图标
     */
    public void setEmptyLayout(String repercussion, int resId) {
        // Only fills the panel and does not show it; showEmptyLayout has to be called separately.
        // A null or empty text hides the label.
        if (!StringUtils.isEmpty(repercussion)) {
            mEmptyText.setVisibility(View.VISIBLE);
            mEmptyText.setText(repercussion);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }
        // -1 means no icon; any other value is used as a drawable resource id. For example,
        // setEmptyLayout("No data", -1) shows the text and hides the image.
        if (resId != -1) {
            mEmptyImage.setVisibility(View.VISIBLE);
            mEmptyImage.setImageResource(resId);
        } else {
            mEmptyImage.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the two-argument form, with the label of tv_empty_btn added; a null or empty label
     * hides that button.
     */
    public void setEmptyLayout(String repercussion, int resId,String emptyActionBtnStr) {
        if (!StringUtils.isEmpty(repercussion)) {
            mEmptyText.setVisibility(View.VISIBLE);
            mEmptyText.setText(repercussion);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }
        if (resId != -1) {
            mEmptyImage.setVisibility(View.VISIBLE);
            mEmptyImage.setImageResource(resId);
        } else {
            mEmptyImage.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(emptyActionBtnStr)) {
            mEmptyBtn.setVisibility(View.VISIBLE);
            mEmptyBtn.setText(emptyActionBtnStr);
        } else {
            mEmptyBtn.setVisibility(View.GONE);
        }
    }
    /**
     * 显示空布局
     */
    @Override
    public void showEmptyLayout() {
        // Swaps the two areas, the reverse of hideEmptyLayout.
        mBaseContentFl.setVisibility(View.GONE);
        mEmptyRootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载对话框
     */
    @Override
    public void showLoading(){
        // The first call creates the dialog through DialogFactory; later calls re-show the stored
        // instance instead of building another.
        if(loadingHud==null){
            loadingHud=DialogFactory.showLoading(mContext);
        }else {
            loadingHud.show();
        }
    }
    /**
     * 加载对话框
     */
    @Override
    public void showLoading(String text) {
        if(loadingHud==null){
            // A null or empty text does nothing here: no dialog is created and an existing one is
            // not re-shown.
            if(!TextUtils.isEmpty(text)) {
                //有数据的情况下才显示
                loadingHud = DialogFactory.showLoading(mContext, text);
            }
        }else {
            if(!TextUtils.isEmpty(text)) {
                // The label is updated before show, so a reused dialog displays the new text.
                loadingHud.setLabel(text);
                loadingHud.show();
            }
        }

    }
    /**
     * 导航页面根据ｐｒｅｓｅｎｔｅｒ得到当前泛型Ｖ的实例对象，通常写　“ｉｎｉｔ：ｘｘｘｘｘｘ　”
     *
     * @return 该页面相关的Ｐｒｅｓｅｎｔｅｒ
     */
    public abstract P initPresenter();

    /**
     * 消息提示框
     * @param msg 消息内容
     */
    @Override
    public void showToast(String msg) {
        // Shows a short-duration toast through ToastUtils.
        ToastUtils.showShort(msg);
    }
}
