/*
 * Drives the home tab. It reads the saved city project, builds a pull-to-refresh list and asks the
 * presenter for home data whenever a refresh runs. Without a saved project id it asks for a
 * default project instead, whose name comes back through loadDefaultProjectSuccess. With an id it
 * requests the home list, which is delivered through loadHomeData and closed by finishLoad. An
 * empty result falls back to cached home data and then to an empty layout whose retry button
 * repeats the request. Banner changes recolor the top background, header drags stretch it, and bus
 * events plus the saved user config toggle the unread-message dot.
 */
package com.taldabex.component.main.business.main.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bean.UserConfigBean;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.fragment.BaseLazyFragment;
import com.taldabex.component.basemodule.utils.DisplayUtil;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.view.QdHomeClassicsHeader;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.guide.bean.ProjectBean;
import com.taldabex.component.main.business.main.bean.BannerBean;
import com.taldabex.component.main.business.main.bean.HomeBaseBean;
import com.taldabex.component.main.business.main.bean.HomeBean;
import com.taldabex.component.main.business.main.mvpview.HomeView;
import com.taldabex.component.main.business.main.presenter.HomePresenter;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.adapter.HomeAdapter;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.page.PageHelper;
import com.selvevio.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.footer.ClassicsFooter;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshFooter;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseLazyFragment<HomeView, HomePresenter> implements HomeView {

    /**
     * The view fields below are looked up in initView and stay null until then, yet initListener
     * dereferences them.
     */
    public RelativeLayout mTitleBar;
    public TextView mTitleBarLeftPropertyTv;
    public RelativeLayout mTitleBarRightMessageTv;
    public TextView mTitleBarRightScancodeTv;
    /** 首页标题栏信息红点 */
    public View viewDot;
    /** 首页标题栏门禁入口 */
    public View mFvDoor;
    public View mTopLineView;
    public ImageView mIvHomeTopBg;
    public ImageView mIvDoor;
    /**
     * Its refresh callback runs getHomeData, so every autoRefresh call reloads the home data.
     */
    public SmartRefreshLayout mSrlHome;
    public RecyclerView mRlHome;
    /**
     * Created empty in initSrl and filled later by replaceData; its banner listener drives the top
     * background color.
     */
    public HomeAdapter homeAdapter;
    public QdHomeClassicsHeader classicsHeader;
    public ClassicsFooter classicsFooter;
    /**
     * City and project selection read from BaseSpManager; when it is null or its project id is
     * empty, getHomeData requests the default project instead of home data.
     */
    public CityProject cityProject;
    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_fr_home;
    }

    @Override
    public void initListener() {
        // Needs initView to have run first, since mSrlHome, the title views and homeAdapter are
        // only assigned there.
        mSrlHome.setOnMultiPurposeListener(new com.selvevio.uicomp.widget.smartrefresh.listener.SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull or autoRefresh reloads through getHomeData; loading more is disabled
                // in initSrl, so onLoadMore stays empty.
                getHomeData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean b, float v, int i, int i1, int i2) {
                // Passes the header offset so the top background grows with the drag.
                setImgTopBgHeight(i);
            }

        });
        /**
         * 点击城市切换
         */
        mTitleBarLeftPropertyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 when nothing is chosen yet (no project or an empty city id), mode 1
                // otherwise.
                if (null == cityProject || StringUtils.isEmpty(cityProject.getCityId())) {
                    PageHelper.starSelectCityActivity(mContext, 0);
                } else {
                    PageHelper.starSelectCityActivity(mContext, 1);
                }
            }
        });
        /**
         * 拉起门锁
         */
        mIvDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageHelper.startOpenDoorActivity(mContext);

            }
        });
        /**
         * 跳转消息列表
         */
        mTitleBarRightMessageTv.setOnClickListener(view -> {
            PageHelper.startMsgCenterActivity(mContext);
        });
        /**
         * 启动扫一扫页面
         */
        mTitleBarRightScancodeTv.setOnClickListener(view -> {
            PageHelper.startScanActivityForResult(mContext, 1, 1);
        });
        /**
         * 空布局页面的按钮重试点击事件
         */
        getEmptyBtn().setOnClickListener(view -> {
            // Retry calls getHomeData directly, without the refresh header animation.
            getHomeData();
        });

        homeAdapter.setOnBannerChangeListener(new HomeAdapter.BannerChangeListener() {
            @Override
            public void onBannerChangeListener(BannerBean banner) {
                // Null banners are ignored and the current background color is kept.
                if (null != banner) {
                    createLinearGradientBitmap(banner);
                }
            }
        });

    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy, so eventAction receives events only
        // between those two calls.
        EventBusUtils.register(HomeFragment.this);
        //从缓存中加载出来现在的城市,这个项目的信息。
        cityProject = BaseSpManager.getInstance().getCityProject();

        mTitleBar = view.findViewById(R.id.title_bar);
        mTitleBarLeftPropertyTv = view.findViewById(R.id.title_bar_left_property_tv);
        mTitleBarRightMessageTv = view.findViewById(R.id.title_bar_right_message_tv);
        mTitleBarRightScancodeTv = view.findViewById(R.id.title_bar_right_scancode_tv);
        viewDot = view.findViewById(R.id.view_dot);
        mFvDoor = view.findViewById(R.id.fv_door);
        mTopLineView = view.findViewById(R.id.top_line_view);
        mIvHomeTopBg = view.findViewById(R.id.iv_home_top_bg);
        mIvDoor = view.findViewById(R.id.iv_door);
        //初始化控件并且加载默认的项目名称
        setProjectName();

        mSrlHome = view.findViewById(R.id.srl_home);
        mRlHome = view.findViewById(R.id.rl_home);
        // Starts with the configured default drawable; loadHomeData resets to it whenever the list
        // has no item of type 0.
        mIvHomeTopBg.setBackgroundResource(ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_home_top_bg()));
        initBar();
        // initSrl creates homeAdapter, which initListener, onResume and onPause depend on.
        initSrl();
        //刷新首页门禁按钮
        changeDoorIcon();
        //刷新首页信息红点
        showMsgDot();
        // Sets up the empty view and retry text used later by showEmptyLayout and getEmptyBtn.
        setEmptyLayout(getString(R.string.qd_main_home_empty_text), -1, "点击重试");
    }

    /**
     * 导航栏沉浸式
     */
    private void initBar() {
        // Treats mTitleBar as the title bar so ImmersionBar offsets it for the status bar;
        // loadDisplayData calls this again when the home tab is current.
        ImmersionBar.with(this)
                .titleBar(mTitleBar)
                .init();
    }

    /**
     * SmartRefresh初始化
     */

    private void initSrl() {
        classicsHeader = new QdHomeClassicsHeader(mContext);
        classicsFooter = new ClassicsFooter(mContext);
        mSrlHome.setRefreshFooter((RefreshFooter) classicsFooter);
        mSrlHome.setRefreshHeader((RefreshHeader) classicsHeader);
        // Load more is off, so only pull-down refreshes occur.
        mSrlHome.setEnableLoadMore(false);
        homeAdapter = new HomeAdapter(null);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlHome.setLayoutManager(linearLayoutManager);
        mRlHome.setAdapter(homeAdapter);
    }

    /**
     * 是否启用门禁
     */
    public void changeDoorIcon() {
        // Reads the door flag from preferences on every call, so calling this again after the flag
        // changes updates the entry.
        if (BaseSpManager.getInstance().getEnableDoor()) {
            mFvDoor.setVisibility(View.VISIBLE);
        } else {
            mFvDoor.setVisibility(View.GONE);
        }
    }

    public LinearLayoutManager linearLayoutManager;

    /**
     * 根据下拉偏移设置顶部背景图的高度
     */
    private void setImgTopBgHeight(int i) {
        // The offset is divided by 3 in integer math, read as dp and added to a 164dp base. An
        // offset of 90 adds 30dp for a 194dp image, while an offset of 2 adds nothing.
        int dp2px = DisplayUtil.dp2px(i / 3);
        // This cast holds only while the image's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvHomeTopBg.getLayoutParams();
        // The height is rebuilt from the base on each call rather than accumulated, so repeated
        // moves don't keep growing it.
        layoutParams.height = DisplayUtil.dp2px(164);
        layoutParams.height += dp2px;
        mIvHomeTopBg.setLayoutParams(layoutParams);
    }

    @Override
    public void loadDisplayData() {
        // Loads directly rather than through autoRefresh, so no refresh header is pulled down.
        getHomeData();
        // With any other host activity the immersion bar is not reapplied.
        if (mContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mContext;
            //仅在首页当前显示时重新设置沉浸式
            if (mainActivity.getCurrentFragment() instanceof HomeFragment) {
                initBar();
            }
        }
    }

    @Override
    public void getData() {
        // autoRefresh fires onRefresh, which calls getHomeData.
        mSrlHome.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // homeAdapter is null until initSrl runs, so a resume before view creation does nothing.
        if (null != homeAdapter) {
            homeAdapter.startBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner cycling while paused, with the same null guard as onResume.
        if (null != homeAdapter) {
            homeAdapter.stopBanner();
        }
    }

    /**
     * 获取数据的方法,将所有的获取数据集中在一起处理。
     */
    private void getHomeData() {
        // A missing selection or an empty project id requests the default project; otherwise home
        // data is fetched for the saved project id.
        if (null == cityProject || StringUtils.isEmpty(cityProject.getProjectId())) {
            presenter.getDefaultProject();
        } else {
            presenter.getHomeData(cityProject.getProjectId());
        }
        LogUtils.dTag("homefragment:", "city:" + GsonUtils.toJson(cityProject));
    }

    /**
     * 加载数据
     */
    @Override
    public void loadHomeData(List<HomeBaseBean> bannerBeanList) {
        // With no item of type 0, the background returns to the configured default image;
        // otherwise the banner listener sets its color.
        if (!isContainBanner(bannerBeanList)) {
            mIvHomeTopBg.setBackgroundResource(ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_home_top_bg()));
        }
        // A non-empty result replaces the list and hides the empty layout.
        if (null != bannerBeanList && bannerBeanList.size() > 0) {
            hideEmptyLayout();
            homeAdapter.replaceData(bannerBeanList);
        } else {
            //首先拿到缓存好的首页数据,判断是不是空的,如果不是空的就加载首页的数据。
            HomeBean homeCacheData = FileCacheManager.getInstance().getHomeCacheData();
            // The fresh result was null or empty, so cached data is shown with a load-failure
            // toast; the empty layout appears only when there is no cache.
            if (null != homeCacheData && null != homeCacheData.getListData() && homeCacheData.getListData().size() > 0) {
                hideEmptyLayout();
                homeAdapter.replaceData(homeCacheData.getListData());
                ToastUtil.showCenterToastWithIcon(mContext,"加载失败", R.drawable.qd_main_icon_close_error);
            } else {
                showEmptyLayout();
            }

        }
    }

    /**
     * Returns true at the first item with type 0, and false for null or empty lists. For items of
     * types [1, 0] the loop stops at index 1.
     */
    private boolean isContainBanner(List<HomeBaseBean> banners) {
        boolean isContain = false;
        if (null != banners && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getItemType() == 0) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }


    /**
     * 加载默认项目内容
     */
    @Override
    public void loadDefaultProjectSuccess(ProjectBean projectBean) {
        // Only the title text changes here; cityProject is left as it was.
        mTitleBarLeftPropertyTv.setText(projectBean.getProjectName());
    }

    @Override
    public void finishLoad() {
        // Ends the refresh animation started by a pull or by autoRefresh.
        mSrlHome.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAction(MsgEvent event) {
        // Code 1 is ignored; code 256 refreshes the dot only when its data is the string
        // "msg_update".
        switch (event.getCode()) {
            case 1:
                break;
            case 256:
                if (StringUtils.equals((String) event.getData(), "msg_update")) {
                    showMsgDot();
                }
            default:
                break;
        }
    }

    /**
     * 推送消息刷新
     */
    public void pubRefresh() {
        // Reloads through autoRefresh, which shows the header and triggers getHomeData.
        refreshData();
    }

    /**
     * 刷新
     */
    private void refreshData() {
        mSrlHome.autoRefresh();
    }

    /**
     * 显示消息红点
     */
    public void showMsgDot() {
        // A null config leaves the dot as it is; a positive unread count shows it, and zero or
        // less hides it.
        UserConfigBean userConfig = AppCommonSpManager.getInstance().getUserConfig();
        if (null != userConfig) {
            if (userConfig.getUnreadCount() > 0) {
                viewDot.setVisibility(View.VISIBLE);
            } else {
                viewDot.setVisibility(View.GONE);
            }
        }
    }

    private void createLinearGradientBitmap(BannerBean banner) {
        // Tints the top background with the banner's parsed color.
        SkinUtils.setImageColorWithBackground(mIvHomeTopBg, banner.getParseColor());
    }

    /**
     * 改变项目
     */
    public void changeProject() {
        // Re-reads the saved selection, so the new project must already be stored before this is
        // called.
        cityProject = BaseSpManager.getInstance().getCityProject();
        setProjectName();
        refreshData();
    }

    /**
     * 设置城市项目名称
     */
    private void setProjectName() {
        // A missing or empty name leaves the current title text unchanged.
        if (null != cityProject && !StringUtils.isEmpty(cityProject.getProjectName())) {
            mTitleBarLeftPropertyTv.setText(cityProject.getProjectName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBusUtils.unRegister(HomeFragment.this);
    }
}
