/*
 * Runs the app's main screen: a bottom TabLayout whose custom tab views and fragments come from
 * MainDataGenerator. Selecting a tab hides the current fragment and shows the chosen one inside
 * fl_main. Each launching intent can carry extras "type", "from" and "data" plus a data URI. These
 * choose a tab, route push payloads to ClickPushDeal and send deep links to SkipModelManager;
 * onQdCreated and initView do this at creation, and onNewIntent repeats it for a running instance.
 * On the first window-focus change, the presenter checks the app version. That result decides
 * whether an update popup appears before the notice popup is requested, and the notice result
 * shows an urgency popup. EventBus subscriptions react to token expiry and to global messages that
 * refresh or clear cached room and user data.
 */
package com.taldabex.component.main.business.main.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.model.LogoutBean;
import com.taldabex.component.basemodule.activity.BasePermissionActivity;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.log.LogUtil;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.PackageUtil;
import com.taldabex.component.basemodule.utils.PhoneUtil;
import com.taldabex.component.basemodule.utils.PopupWindowUtil;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.StringDealUtil;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.dialog.IBtnClick;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.AppPopupNoticeBean;
import com.taldabex.component.main.business.main.bean.AppUpdateBean;
import com.taldabex.component.main.business.main.data.MainDataGenerator;
import com.taldabex.component.main.business.main.data.MainTabBean;
import com.taldabex.component.main.business.main.data.MainTabItemBean;
import com.taldabex.component.main.business.main.mvpview.MainView;
import com.taldabex.component.main.business.main.presenter.MainPresenter;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;
import com.taldabex.component.main.func.skipmodel.bean.SkipBean;
import com.taldabex.component.main.global.ClickPushDeal;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.page.PageHelper;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends BaseMvpComponentActivity<MainView, MainPresenter> implements MainView {

    public TabLayout mTlBottom;
    public FrameLayout mFlMain;

    /**
     * Tab configuration. Item i of its list is assumed to describe tab i and fragment i.
     */
    public MainTabBean mainTabs;
    /**
     * Fragment i is shown when tab i is selected. switchTab acts only when this list and the tab
     * item list have equal size.
     */
    public List<Fragment> mainFragments;
    /**
     * Always the visible fragment, because every switch hides this one before showing the next.
     */
    public Fragment currentFragment;
    /**
     * Set to the most recently created instance in onQdCreated.
     */
    public static MainActivity mainActivity;

    /**
     * Time of the last back press that showed the "press again" toast. It starts at 0, so the
     * first press always shows the toast.
     */
    public long time;


    /**
     * 推送类型
     */
    public String sourceTab;
    /**
     * 推送来源(通知栏点击，推送点击)
     */
    public String from;
    /**
     * 推送数据
     */
    public String pushData;
    /**
     * 检测版本
     */
    public boolean checked;
    /**
     * Update dialog. Once set, it is never rebuilt, so later update results cannot open a second
     * copy.
     */
    public PopupWindow popupWindow;
    /**
     * 紧急通知弹窗
     */
    public PopupWindow urgencyPopup;
    /**
     * While the login-expired dialog is open, further LogoutBean events are ignored. Either dialog
     * button resets the flag.
     */
    public boolean isShowTokenMiss = false;//是否显示token失效

    /**
     * Written in onTabUnselected, which TabLayout fires before onTabSelected for the new tab. So
     * while a selection is being handled, this holds the tab the user came from.
     */
    public int preTabSelectPosition = 0; // 上一个 tab 选中的位置

    @Override
    public void getData() {

    }

    @Override
    public void setListener() {
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_ac_main;
    }

    /**
     * initView runs tab setup and then handles the push extras that onQdCreated stored.
     */
    @Override
    public void initView() {
        mTlBottom = (TabLayout) findViewById(R.id.tl_bottom);
        mFlMain = (FrameLayout) findViewById(R.id.fl_main);

        // 首页底部配置
        tabConfig();


        // A null or blank "from" is skipped. Only the exact, case-sensitive value "push" passes
        // pushData on.
        if (!StringUtils.isSpace(from)){
            if (from.equals("push")){
                //通知栏跳转
                ClickPushDeal.dealPushData(mContext,pushData);
            }
        }

    }

    /**
     * 底部 tab 设置
     */
    private void tabConfig() {
        // 对底部 tab 进行监听
        mTlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The listener is added before any tab, so the first addTab, which TabLayout selects
            // automatically, already reaches here. mainFragments is still null then, so
            // onTabItemSelected skips the switch, and the first fragment is attached separately
            // below.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 设置 tab 状态
                for (int i = 0; i < mTlBottom.getTabCount(); i++) {
                    // Config is fetched by index on every selection, so tab order must match the
                    // generator's item order.
                    MainTabItemBean mtc = MainDataGenerator.getMainTabs().getTabItemList().get(i);

                    View tabItemView = mTlBottom.getTabAt(i).getCustomView();

                    ImageView image = (ImageView) tabItemView.findViewById(R.id.tab_content_image);
                    TextView text = (TextView) tabItemView.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        // The selected tab gets its selected icon, looked up by resource name, a
                        // skin tint and colour qd_base_c1. Every other tab gets its normal icon
                        // and the colour string from its config, parsed with Color.parseColor.
                        image.setImageResource(ResourceUtils.getDrawableIdByName(mtc.getIconSelectedResId()));
                        //字体根据皮肤变色
                        SkinUtils.setImageViewColorWithSrc(image);
                        text.setTextColor(mContext.getResources().getColor(R.color.qd_base_c1));

                    } else {
                        image.setImageResource(ResourceUtils.getDrawableIdByName(mtc.getIconNormalResId()));
                        text.setTextColor(Color.parseColor(mtc.getColorNormal()));
                    }
                }

                onTabItemSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Records the tab being left, before the new tab's onTabSelected runs.
                preTabSelectPosition = tab.getPosition();
            }

            // Tapping the current tab does nothing, so its fragment is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Kept for switchTab, which matches tab types against this list.
        mainTabs = MainDataGenerator.getMainTabs();

        for (int i = 0; i < mainTabs.getTabItemList().size(); i++) {
            // One custom tab view per config item, in list order.
            mTlBottom.addTab(mTlBottom.newTab().setCustomView(MainDataGenerator.getTabView(mContext, mainTabs.getTabItemList().get(i))));
        }

        // 获取所有 Fragment
        mainFragments = MainDataGenerator.getMainFragments();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The first fragment is shown by default. It is added only if the fragment manager does
        // not already hold it; otherwise it is just shown. commitAllowingStateLoss lets the commit
        // go through even after state is saved.
        currentFragment = mainFragments.get(0);
        //默认加载第一个
        if (!currentFragment.isAdded()) {
            transaction.add(R.id.fl_main, currentFragment).show(currentFragment).commitAllowingStateLoss();
        } else {
            transaction.show(currentFragment).commitAllowingStateLoss();
        }
        // Selects the tab named by the launch extras, which default to "home". If that tab is
        // already selected, TabLayout reports a reselect and nothing changes.
        switchTab(sourceTab);
    }

    /**
     * 切换 tab
     */
    private void onTabItemSelected(int position) {
        // Tab 1 is an action, not a page. It dials the service line and then reselects the
        // previous tab. That reselection runs onTabSelected again and sets preTabSelectPosition to
        // 1. The fragment at index 1 is never shown through a tab.
        if (position == 1) { //呼叫中心
            callService();
            mTlBottom.getTabAt(preTabSelectPosition).select();
            return;
        }
        // Skipped while mainFragments is still null, as happens during the first addTab.
        if (mainFragments != null && mainFragments.size() >= position) {
            Fragment f = mainFragments.get(position);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // A fragment is added the first time it is chosen and only shown after that. Old
            // fragments are hidden, not removed, so their state survives tab switches.
            if (!f.isAdded()) {
                transaction.hide(currentFragment).add(R.id.fl_main, f).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(f).commitAllowingStateLoss();
            }
            currentFragment = f;
        }
    }

    /**
     * 跳转到指定栏目
     */
    public int switchTab(String tabType) {
        // Returns the index of the first tab whose type equals tabType ignoring case, after
        // selecting that tab. For example, "HOME" matches a tab of type "home". It returns 0 when
        // tabType is blank, the config and fragment counts differ, or nothing matches. Selection
        // runs the same path as a tap, so a type mapped to index 1 would dial.
        if (!StringUtils.isSpace(tabType)) {
            if (mainTabs != null && mainTabs.getTabItemList() != null && mainTabs.getTabItemList().size() > 0 && mainFragments != null && mainFragments.size() > 0 && mainTabs.getTabItemList().size() == mainFragments.size()) {
                for (int i = 0; i < mainTabs.getTabItemList().size(); i++) {
                    if (StringUtils.equalsIgnoreCase(tabType, mainTabs.getTabItemList().get(i).getType())) {
                        mTlBottom.getTabAt(i).select();
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        // Registration is paired with unRegister in onDestroy.
        mainActivity = this;
        EventBusUtils.register(this);
        hideHeadView();

        Bundle bundle = getIntent().getExtras();
        // With no extras, an empty bundle makes every getString return null, and the defaults
        // below apply.
        if (bundle == null) {
            bundle = new Bundle();
        }
        sourceTab = bundle.getString("type");
        from = bundle.getString("from");
        pushData = bundle.getString("data");

        // A missing or blank type falls back to "home".
        if (StringUtils.isSpace(sourceTab)) {
            sourceTab = "home";
        }

        // The URI data, if any, is handled after the extras.
        getDataFromBrowser(getIntent());

    }

    private void callService(){
        // Asks PhoneUtil to dial a fixed number, passing the confirm text.
        PhoneUtil.callPhone(mContext,"确认拨打","4000000000");
    }

    /**
     * 从H5打开
     */
    private void getDataFromBrowser(Intent intent) {

        Uri uri = intent.getData();
        if (uri != null) {
            try {
                String scheme = uri.getScheme();
                String cuid = uri.getHost();

                // skno, loginTag and houseAuthTag must be integers. If any is missing or not
                // numeric, parseInt throws. The catch below then swallows the error, and no page
                // opens. For example, skno=3, loginTag=1, houseAuthTag=0 builds a SkipBean with
                // those numbers plus the url and paramId strings.
                String skno = uri.getQueryParameter("skno");
                String url = uri.getQueryParameter("url");
                String paramId = uri.getQueryParameter("paramId");
                String loginTag = uri.getQueryParameter("loginTag");
                String houseAuthTag = uri.getQueryParameter("houseAuthTag");

                LogUtils.dTag("xiaoming", "浏览器打开：" + uri.toString());

                    SkipBean skipBean = new SkipBean();
                    skipBean.setSkno(Integer.parseInt(skno));
                    skipBean.setUrl(url);
                    skipBean.setParamId(paramId);
                    skipBean.setHouseAuthTag(Integer.parseInt(houseAuthTag));
                    skipBean.setLoginTag(Integer.parseInt(loginTag));
                    SkipModelManager.getInstance().toSkipPage(mContext, skipBean);

            } catch (Exception e) {
                // Any failure while parsing or navigating is only printed; the main screen stays
                // as it is.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    /**
     * Any focus change, gain or loss, can trigger the check, but the checked flag limits it to
     * once per activity instance.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!checked) {
            presenter.checkAppVersion();
            checked = true;
        }
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateBean appUpdateBean) {
        String localVersionName = PackageUtil.getVersionName(mContext.getApplicationContext());
        String serviceVersion = appUpdateBean.getVersion();

        // The dialog appears only when compareVersion returns true for the local and server
        // version names.
        boolean isUpdate = StringDealUtil.compareVersion(localVersionName, serviceVersion);
        LogUtils.dTag(BasePermissionActivity.TAG, "local:" + localVersionName, "service:" + serviceVersion, "是否升级：" + isUpdate);
        /** 
         * 强制升级 更新提示弹窗弹出不受【已读不提醒】影响 
         * */
        if (appUpdateBean.getType() == 1) {
            AppCommonSpManager.getInstance().setAppShowUpdateDialog(true);
        }
        boolean showUpdateDialog = AppCommonSpManager.getInstance().getAppShowUpdateDialog();
        Log.d("onAppUpdateSuccess", "onAppUpdateSuccess=versionName:" + localVersionName + "=showUpdateDialog:=" + showUpdateDialog);
        // The dialog needs the prompt flag, no existing dialog and a newer version. Otherwise the
        // flow goes straight to the notice request.
        if (showUpdateDialog && null == popupWindow && isUpdate) {
            popupWindow = PopupWindowUtil.showCenterDialog(mContext,R.layout.qd_main_app_update_dialog);
            View content = popupWindow.getContentView();
            TextView upgradeVersion = (TextView) content.findViewById(R.id.tv_update_version);
            TextView upgradeContent = (TextView) content.findViewById(R.id.tv_update_content);
            /** 普通升级提示配置 */
            Button tvUpdate = (Button) content.findViewById(R.id.tv_update);
            LinearLayout llNoPrompt = (LinearLayout) content.findViewById(R.id.ll_not_prompt);
            CheckBox cbNoPrompt = (CheckBox) content.findViewById(R.id.cb_no_prompt);
            ImageView ivCancel = (ImageView) content.findViewById(R.id.iv_cancel);
            // The checkbox starts with its unchecked image.
            SkinUtils.setRbCheckBoxImage(mContext,cbNoPrompt,false);
            Log.d("onAppUpdateSuccess", "onAppUpdateSuccess=upgradeVersion:" + serviceVersion);
            upgradeVersion.setText("版本号" + serviceVersion);
            upgradeContent.setText(appUpdateBean.getContent());
            // A forced update hides both the don't-remind row and the close button. The dialog can
            // then only be left through the update button, and the notice popup is never
            // requested, because only the close button requests it.
            if (appUpdateBean.getType() == 1) {
                llNoPrompt.setVisibility(View.GONE);
                //强制更新不提供关闭按钮
                ivCancel.setVisibility(View.GONE);
            } else {
                // showFlag 1 keeps the close button but hides the don't-remind option.
                if (appUpdateBean.getShowFlag() == 1) {
                    llNoPrompt.setVisibility(View.GONE);
                    ivCancel.setVisibility(View.VISIBLE);
                } else {
                    llNoPrompt.setVisibility(View.VISIBLE);
                    ivCancel.setVisibility(View.VISIBLE);
                }
            }
            final String linkAddress = appUpdateBean.getLinkAddress();
            tvUpdate.setOnClickListener(v -> {
                // The link must be non-empty and match Patterns.WEB_URL before a browser intent is
                // sent. The dialog stays open either way.
                if (TextUtils.isEmpty(linkAddress) || !Patterns.WEB_URL.matcher(linkAddress).matches()) {
                    ToastUtil.showCenterToast(mContext, "请配置正确的更新地址！");
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(linkAddress);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            cbNoPrompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SkinUtils.setRbCheckBoxImage(mContext,cbNoPrompt,b);

                    /** 不在提醒 */
                    AppCommonSpManager.getInstance().setAppShowUpdateDialog(!b);
                }
            });
            ivCancel.setOnClickListener(v -> {
                // Closing the update dialog is what triggers the notice request, so the notice
                // popup always follows this dialog.
                popupWindow.dismiss();
                presenter.getNoticePopup(UserInfoUtil.instance().getProjectId());
            });
        } else {
            presenter.getNoticePopup(UserInfoUtil.instance().getProjectId());
        }
    }

    @Override
    public void onAppUpdateFailure(String errorMessage) {
    }

    @Override
    public void onUrgencyNoticeSuccess(AppPopupNoticeBean appPopupNoticeBean) {
        /** 
         * 紧急通知 
         * */
        if (null == urgencyPopup) {
            urgencyPopup = PopupWindowUtil.showCenterDialog(mContext,R.layout.qd_main_app_urgency_dialog);
            View content = urgencyPopup.getContentView();
            TextView tvTitle = (TextView) content.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) content.findViewById(R.id.tv_content);
            tvTitle.setText(appPopupNoticeBean.getTitle());
            tvContent.setText(appPopupNoticeBean.getIntro());
            Button tv_check = (Button) content.findViewById(R.id.tv_check);
            ImageView ivCancel = (ImageView) content.findViewById(R.id.iv_cancel);
            tv_check.setOnClickListener(v -> {
                urgencyPopup.dismiss();
                PageHelper.startWebViewActivity(mContext, appPopupNoticeBean.getDetailUrl());
            });
            ivCancel.setOnClickListener(v -> urgencyPopup.dismiss());
        }
    }

    @Override
    public String getTitleText() { //self titlebar
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats onQdCreated's extra parsing for a running instance. Here the tabs already exist,
        // so switchTab is called directly, before push and URI handling.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        sourceTab = bundle.getString("type");
        from = bundle.getString("from");
        pushData = bundle.getString("data");
        if (StringUtils.isSpace(sourceTab)) {
            sourceTab = "home";
        }
        switchTab(sourceTab);

        if (!StringUtils.isSpace(from)){
            if (from.equals("push")){
                //通知栏跳转
                ClickPushDeal.dealPushData(mContext,pushData);
            }
        }

        getDataFromBrowser(intent);

    }

    /**
     * 设置返回桌面且不退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.dTag(BasePermissionActivity.TAG, "触摸监听", "onKeyDown");
        // Back is always consumed. A second press within 1000 ms moves the task to the background
        // instead of finishing. For example, a press at t shows the toast and sets time to t; a
        // press at t+600 has a gap of 600, which is not over 1000, so the app goes to the
        // background; a press at t+1500 would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
            if ((System.currentTimeMillis() - time) > 1000) { // 如果两次按键时间间隔大于1000毫秒，则不退出
                ToastUtils.showShort("再按一次返回桌面");
                time = System.currentTimeMillis();// 更新time
            } else {// 否则退到后台
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no event reaches an activity that is being destroyed.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutBean logoutBean) {
        if (null == logoutBean || isShowTokenMiss) {
            return;
        }
        isShowTokenMiss = true;
        LogUtil.d(logoutBean.getCode() + "--------dawei-----token失效了----------------" + logoutBean.getMessage());
        /**
         * 清空用户信息
         */
        UserInfoUtil.instance().deleteCachedUserInfoBean();
        BaseDataConfig.doLoginOut();

        EventBusUtils.post(new MsgEvent<String>(1,
                "code_logout_success"));
        DialogUtils.showNormalDialog(mContext, getString(R.string.qd_main_login_dismiss), new IBtnClick() {
            @Override
            public void cancleClick() {
                //取消
                isShowTokenMiss = false;
            }

            @Override
            public void submitClick() {
                //去登录
                PageHelper.startLoginActivity(mContext);
                isShowTokenMiss = false;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAction(MsgEvent msgEvent) {    //全局消息
        // The event data is cast to String, so any MsgEvent whose data is another type fails here.
        String message = (String) msgEvent.getData();

        // Code 1 carries login and logout. Code 256 carries project, house-binding and
        // message-count changes for the current user.
        if (msgEvent.getCode() == 1) { //登录条件下
            if (StringUtils.equalsIgnoreCase(message, "code_login_success")) { //登录
                NetUtils.getMineDefaultRoom();
                NetUtils.getUserRooms();
                NetUtils.bindPushToken(BaseSpManager.getInstance().getUmToken());
                NetUtils.getUserConfig();


            } else if (StringUtils.equalsIgnoreCase(message, "code_logout_success")) { //退出
                // After logout, cached default room, room lists and user config are dropped.
                FileCacheManager.getInstance().reomveMineDefalultRoom();
                FileCacheManager.getInstance().removeUserRooms();
                FileCacheManager.getInstance().removeUserRoomIds();
                AppCommonSpManager.getInstance().setUserConfig(null);
            }

        } else if (msgEvent.getCode() == 256) { //当前用户
            if (StringUtils.equalsIgnoreCase(message, "code_change_project")) {
                NetUtils.getUserRooms();
                NetUtils.getDoorTypeList();
            }else if (StringUtils.equalsIgnoreCase(message, "owner_certification_success")) { //认证后
                NetUtils.getMineDefaultRoom();
                NetUtils.getUserRooms();
            } else if (StringUtils.equalsIgnoreCase(message, "relation_unbind_house")) {  //解绑后
                NetUtils.getMineDefaultRoom();
                NetUtils.getUserRooms();
            } else if (StringUtils.equalsIgnoreCase(message, "setup_defaulthouse")) { //设置默认房屋
                NetUtils.getMineDefaultRoom();
                NetUtils.getUserRooms();
            } else if (StringUtils.equalsIgnoreCase(message, "cancel_bind_request")){
                NetUtils.getMineDefaultRoom();
                NetUtils.getUserRooms();
            } else if (StringUtils.equalsIgnoreCase(message, "msg_update")){ //消息气泡更新
                // Only the message badge is refreshed; no data is requested.
                showMsgDot();
            }
        }

    }


    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public List<Fragment> getFragments() {
        return mainFragments;
    }

    private void showMsgDot(){
        // Only the first HomeFragment in the list gets the badge update.
        for (int i=0;i<mainFragments.size();i++){
            Fragment fragment=mainFragments.get(i);
            if (fragment instanceof HomeFragment){
                ((HomeFragment)fragment).showMsgDot();
                return;
            }
        }
    }
}
