/*
 * Routes H5-to-app calls. The constructor builds a map from each module's getAction() name to the
 * module. handleAction receives an action name, the raw data string and the reply callback, looks
 * the module up, and hands it the activity, the WebActionListener, the data and the callback.
 * Modules that need the hosting screen to act go through WebActionListener. An unknown action is
 * dropped and no reply is sent to the page.
 */
package com.taldabex.component.jsbridge.global;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.jsbridge.bean.WebMenuBean;
import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsAppInfoModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsBindRoomModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsCallLoginModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsGetCurrentLocationModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsHideNavigationbarModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsIsIntallAppModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsOpenDYMiniModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsSaveImageModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsShareModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsShowCameraModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsShowMenuListModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsSkipModelModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsSnapshotModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsToolCloseWebPageModule;
import com.taldabex.component.jsbridge.module.h5toapp.QDWebjsToolDialNumberModule;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.webbridge.CallBackFunction;
import app.webbridge.JsBridgeBase;

/**
 * H5 调用 app 的模块管理：每个模块按它的方法名注册，页面发来的 {action, entity} 消息交给同名模块处理
 */
public class QDBridgeManager extends JsBridgeBase {

    /**
     * Set once in the constructor and passed unchanged to every module call.
     */
    public BaseMvpComponentActivity activity;
    public WebActionListener webActionListener;
    /**
     * Keyed by getAction(); a second module reporting the same name would overwrite the first, so
     * action names must be distinct.
     */
    public Map<String, QDWebQDBridgeFuncModule<?>> modules = new HashMap<>();

    public QDBridgeManager(BridgeWebView webView, BaseMvpComponentActivity activity, WebActionListener webActionListener) {
        super(webView);
        this.activity = activity;
        this.webActionListener = webActionListener;
        // The set of modules is fixed here at construction, so adding a bridge call means adding a
        // register line; with duplicate names, the last one registered wins.
        register(new QDWebjsAppInfoModule());
        register(new QDWebjsBindRoomModule());
        register(new QDWebjsCallLoginModule());
        register(new QDWebjsGetCurrentLocationModule());
        register(new QDWebjsHideNavigationbarModule());
        register(new QDWebjsIsIntallAppModule());
        register(new QDWebjsOpenDYMiniModule());
        register(new QDWebjsSaveImageModule());
        register(new QDWebjsShareModule());
        register(new QDWebjsShowCameraModule());
        register(new QDWebjsShowMenuListModule());
        register(new QDWebjsSkipModelModule());
        register(new QDWebjsSnapshotModule());
        register(new QDWebjsToolCloseWebPageModule());
        register(new QDWebjsToolDialNumberModule());
    }

    private void register(QDWebQDBridgeFuncModule<?> module) {
        modules.put(module.getAction(), module);
    }

    @Override
    public void handleAction(String action, String data, CallBackFunction function) {
        QDWebQDBridgeFuncModule<?> module = modules.get(action);
        if (module != null) {
            // function::onCallBack adapts the app.webbridge callback to the type doAction takes,
            // and module replies reach the page through it. When the lookup fails, nothing is
            // called.
            module.doAction(activity, webActionListener, data, function::onCallBack);
        }
    }

    /**
     * 模块交给页面所在界面去做的事
     */
    public interface WebActionListener {

        /**
         * Names are used as they stand, including onGetLocatioin; renaming one means changing
         * every implementer.
         */
        void onGetLocatioin();

        void onClose();

        void onSelectAlum(Integer count, String imageFormat);

        void onSnapshot(String imageFormat);

        void onGetAppInfo();

        void onShareResult(String platform, String result);

        void onHideNavigationbar(Integer type);

        void onShowMenu(List<WebMenuBean> menus);

        void onSkipModel(String skip);

        void onIsInstallApp(Integer type);
    }
}
