/*
 * Keeps one process-wide list of share modules and routes share requests to them, either straight
 * to a module by name or through a popup panel. The holder class creates the single instance on
 * the first getInstance call, and its constructor registers the WeChat app id and secret before
 * adding the chat module and then the moments module. Both paths find a module by getModuleName
 * and take the first match. The panel path also drops modules whose isSupport rejects the bean's
 * type. A module that cannot be found is reported through onFail with code 1003.
 */
package com.taldabex.component.share;

import android.content.Context;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.share.bean.ShareBean;
import com.taldabex.component.share.module.WxFriendsShareModule;
import com.taldabex.component.share.module.WxSessionShareModule;
import com.taldabex.component.share.module.base.BaseShareModule;
import com.taldabex.component.share.module.base.ShareCallback;
import com.taldabex.component.share.module.base.ShareResultCallback;
import com.taldabex.component.share.view.PanelPopup;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享管理者
 */
public class ShareManager {

    /**
     * Registration order sets both the lookup order and the default panel order: chat first, then
     * moments.
     */
    public List<BaseShareModule> shareModules = new ArrayList<>();
    /**
     * Zero means no custom color, and the one-argument PanelPopup constructor is used; any other
     * value goes to the two-argument constructor. It is read at each panel show.
     */
    public int cancelTextColor =0;

    private ShareManager() {
        initModule();
    }

    public static ShareManager getInstance() {
        return ShareManager.ShareManagerLoader.INSTANCE;
    }

    /**
     * The JVM initializes this class once, only when getInstance first reads INSTANCE, so
     * concurrent first calls still get the same manager.
     */
    public static class ShareManagerLoader {
        public static final ShareManager INSTANCE = new ShareManager();
    }

    private void addModule(BaseShareModule module) {
        shareModules.add(module);
    }

    /**
     * 初始化平台
     */
    public void initModule() {
        PlatformConfig.setWeixin(BaseDataConfig.getWXAppId(), BaseDataConfig.getWXAppSecret());
        WxSessionShareModule wxIndexShareModule = new WxSessionShareModule();
        WxFriendsShareModule wxFriendsShareModule = new WxFriendsShareModule();
        addModule(wxIndexShareModule);
        addModule(wxFriendsShareModule);
    }

    /**
     * 指定分享方式进行分享
     *
     * @param mContext
     * @param shareBean
     * @param moduleName
     * @param callback
     */
    public void share(Context mContext, ShareBean shareBean, String moduleName, ShareResultCallback callback) {
        BaseShareModule module = null;
        for (BaseShareModule mod : shareModules) {
            // A null moduleName matches nothing and ends in the 1003 failure.
            if (mod.getModuleName().equals(moduleName)){
                module = mod;
                break;
            }
        }
        if (module != null) {
            module.share(mContext,shareBean,callback);
        } else {
            if (callback!=null){
                callback.onFail(null, 1003, "没找到指定的module");
            }
        }

    }

    /**
     * 弹窗形式,分享方式由内置定义
     *
     * @param mContext
     * @param shareBean
     */
    public void shareWithPanel(Context mContext, ShareBean shareBean) {
        showPanelWithModules(mContext,shareBean,shareModules,null,null);
    }
    /**
     * 弹窗形式,分享方式由内置定义
     *
     * @param mContext
     * @param shareBean
     * @param modules
     */
    public void shareWithPanel(Context mContext, ShareBean shareBean, String ... modules) {
        // Passes a null callback, so a panel with no usable module fails silently. A call with no
        // names binds to the two-argument overload, which offers every module.
        shareWithPanel(mContext,shareBean,null, modules);
    }

    /**
     * 弹窗形式,分享方式由内置定义
     *
     * @param mContext
     * @param shareBean
     * @param callback
     * @param modules
     */
    public void shareWithPanel(Context mContext, ShareBean shareBean,ShareResultCallback callback, String ... modules) {
        List<BaseShareModule> moduleList = new ArrayList<>();
        // Panel order follows the names as given; unknown names are skipped and a repeated name
        // adds its module twice. For example, "wxTimeline" and "foo" give a one-item list holding
        // the moments module.
        for (String modName:modules) {
            for (BaseShareModule mod:shareModules) {
                if (mod.getModuleName().equals(modName)){
                    moduleList.add(mod);
                    break;
                }
            }
        }
        showPanelWithModules(mContext,shareBean,moduleList,callback,null);
    }

    private void showPanelWithModules(Context mContext, ShareBean shareBean,List<BaseShareModule> shareList, ShareResultCallback callback, ShareCallback showPanelCallback) {
        List<BaseShareModule> modules = new ArrayList<>();
        for (BaseShareModule mod:shareList) {
            if (mod.isSupport(shareBean.getType())){
                modules.add(mod);
            }
        }
        PanelPopup panelPopup = null;
        if(cancelTextColor==0){
            panelPopup = new PanelPopup(mContext);
        } else {
            panelPopup = new PanelPopup(mContext,cancelTextColor);
        }
        panelPopup.setItemModuleClick(new PanelPopup.ItemModuleClick() {
            @Override
            public void onItemModuleClick(BaseShareModule module) {
                // Shares through the tapped module with the caller's callback, then notifies
                // showPanelCallback, which every caller here passes as null.
                module.share(mContext, shareBean,callback);
                if (showPanelCallback!=null){
                    showPanelCallback.onShowModule(module);
                }
            }

            @Override
            public void onCancelClick() {
                if (showPanelCallback!=null){
                    showPanelCallback.cancelClick();
                }
            }
        });
        // The popup appears only when a module passed both the name filter and the type filter;
        // otherwise a caller without a callback hears nothing.
        if(modules.size()>0){
            panelPopup.updateGrid(modules);
            panelPopup.show();
        } else if (callback!=null){
            callback.onFail(null, 1003, "没找到指定的module");
        }
    }
}
