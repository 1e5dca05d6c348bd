/*
 * Holds the fixed string names used for messages between an embedded web page and the native app,
 * split into two nested groups by direction. The names in H5ToApp are what the page sends to ask
 * the app to act, such as logging in, sharing, scanning, paying or opening a chat. The names in
 * AppToH5 are what the app sends back to the page with results or events. There are only constants
 * here, with no state or methods, so each value must match the page's script exactly, including
 * its spelling.
 */
package com.taldabex.component.jsbridge.global;

/**
 * h5和app交互的方法名
 */
public class QDWebActionNameConstant {

    /**
     * Names the page uses to call into the app. Although this is an inner class without the static
     * keyword, its fields are compile-time constants, so code reads them as
     * QDWebActionNameConstant.H5ToApp.name without any instance. Some names carry an Action prefix
     * and others a Func prefix; the code gives that split no further meaning.
     */
    public class H5ToApp {
        // 用户登录
        public static final String ActionJsCallLogin = "jsCallLogin";
        // 打开网页
        public static final String ActionJsCallWebPage = "jsCallWebPage";
        // 原生调用分享
        public static final String FuncJsShare = "jsShare";
        // app安装检测的方法名;
        public static final String FuncJsIsInstallApp = "jsIsIntallApp";
        // 显示二维码扫描页面
        public static final String FuncJsShowScannerQRCode = "jsShowScannerQRCode";
        // 保存图片
        public static final String ActionJsSaveImage = "jsSaveImage";
        // 显示菜单列表
        public static final String FuncJsShowMenuList = "jsShowMenuList";
        // 跳转搜索
        public static final String ActionJsCallSearch = "jsCallSearch";
        // 统计
        public static final String FuncJsStatistics = "jsStatistics";
        // 更改导航栏
        public static final String FuncJsChangeNavigationbarColor = "jsChangeNavigationbarColor";
        // 跳转到系统内置短信
        public static final String FuncJsShowSMS = "jsShowSMS";
        // 获取当前定位
        public static final String FuncJsGetCurrentLocation = "jsGetCurrentLocation";
        // 隐藏导航栏
        public static final String FuncJsHideNavigationbar = "jsHideNavigationbar";
        // 拨打电话
        public static final String FuncJsToolDialNumber = "jsToolDialNumber";
        // 关闭网页
        public static final String FuncJsToolCloseWebPage = "jsToolCloseWebPage";
        // 跳转模块
        public static final String FuncJsSkipModel = "jsSkipModel";
        // js中获取app信息
        public static final String FuncJsAppInfo = "jsAppInfo";
        // 删除订单
        public static final String FuncJsDelOrder = "jsDelOrder";
        // 订单状态改变
        public static final String FuncJsOrderStatusChange = "jsOrderStatusChange";
        // 打开拍照
        public static final String FuncJsShowCamera = "jsShowCamera";
        // 按类型显示社交页面
        public static final String FuncJsShowSocialTabWithType = "jsShowSocialWithType";
        //在线客服
        public static final String FuncJsCustomerServiceOnline = "jsCustomerServiceOnline";
        //跳转聊天
        public static final String FuncJsShowGroupChat = "jsShowGroupChat";
        /**
         * This sits under the same chat-jump comment as the group chat name above it, and the two
         * differ only in their string values.
         */
        public static final String FuncJsShowPrivateChat = "jsShowPrivateChat";
        //跳转到个人主页
        public static final String FuncJsSocialPersonalTimeLine = "jsSocialPersonalTimeLine";
        //绑定房间
        public static final String FuncJsBindRoom = "jsBindRoom";
        //新建报修
        public static final String FuncJsNewRepairAdded = "jsNewRepairAdded";

        //app截图
        public static final String FuncJsSnapshot = "jsSnapshot";

        // JS调起抖音小程序
        public static final String FuncJsOpenDYMini = "jsOpenDYMini";

        // JS调用支付
        public static final String FuncJsShowQDPay = "jsShowQDPay";

        //js调起微信支付
        public static final String FuncJsToWeiXinPay = "jsToWeiXinPay";
    }

    /**
     * Names the app uses when it sends data or events back to the page. Two of these values equal
     * request names in H5ToApp: "jsIsIntallApp" for the install check and "jsShowQDPay" for
     * payment. Both groups hold separate constants, so an edit to one of these values does not
     * change its twin in the other group.
     */
    public class AppToH5 {
        // 模块数据返回
        public static final String ActionAppToH5 = "appBackH5";
        // 点击导航栏菜单
        public static final String ActionClickMenu = "menuClick";
        // 分享结果
        public static final String ActionShareResult = "shareResult";
        // 扫码结果
        public static final String ActionScanResult = "scanResult";
        // 发送图片
        public static final String ActionSendImage = "imageFromApp";
        // 定位结果
        public static final String ActionLocationResult = "locationResult";
        // apk安装检测的结果;
        public static final String ActionIsInstallApp = "jsIsIntallApp";
        //微信支付结果返回
        public static final String ActionWeiXinPayResult = "weiXinPayResult";
        //app信息
        public static final String ActionAppInfoResult = "appInfo";
        //返回错误
        public static final String ActionErrorResult = "result";

        //调支付
        public static final String ActionPay = "jsShowQDPay";
    }

}
