/*
 * Shows a BridgeWebView in an activity registered under the router path web_page, with its URL,
 * title and type taken from the launching intent. Setup is split across three methods: onQdCreated
 * reads the extras and registers for events, initView finds the views and builds the WebDelegate
 * with callbacks for menus, titles and the navigation bar, and getData starts the load. The
 * delegate's callbacks drive the title bar. Titles go onto a stack that back navigation pops, and
 * a menu list becomes a text button, an image button or a popup. Login and logout events reload
 * the current page, and returning after a pause refreshes it.
 */
package com.taldabex.component.jsbridge.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.web.param.WebParamUtil;
import com.taldabex.component.jsbridge.R;
import com.taldabex.component.jsbridge.bean.WebMenuBean;
import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.global.AndroidBug5497Workaround;
import com.taldabex.component.jsbridge.global.PageHelper;
import com.taldabex.component.jsbridge.global.WebDelegate;
import com.taldabex.component.jsbridge.module.apptoh5.MenuClickAction;
import com.taldabex.component.jsbridge.mvpview.WebviewView;
import com.taldabex.component.jsbridge.presenter.WebViewPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterAnno(
        path = "web_page"
)
public class WebViewActivity extends BaseMvpComponentActivity<WebviewView, WebViewPresenter> implements WebviewView, View.OnClickListener {


    /**
     * Taken from the webTitle extra and shown until the page reports its own title.
     */
    public String title;

    public String url;
    /**
     * Taken from the webType extra, or -1 if the extra is absent. A value of 1 makes closing go to
     * the main activity instead of finishing.
     */
    public int type;

    /**
     * Built in initView. Loading, lifecycle calls, activity results and refresh all go through it.
     */
    public WebDelegate webDelegate;

    /**
     * Set to this activity in initView. The fullscreen listener and the menu code take the window
     * and resources from it.
     */
    public Activity mContext;

    public LinearLayout rootBg;

    public TextView backBtn;
    public TextView closeBtn;

    public TextView titletxt;
    public TextView menuRightText;
    public ImageView menuRightImage;
    /**
     * A new popup is built each time a list of two or more menus arrives. The more button and the
     * item clicks use the latest one.
     */
    public PopupWindow menuView;
    public ProgressBar webProgress;
    public BridgeWebView webview;

    /**
     * Stack of titles reported by the page, created in getData. The last entry is the title on
     * screen, and back navigation pops it.
     */
    public ArrayList<String> titleArray;

    public RelativeLayout titleRl;
    public View titleBottomLine;

    /**
     * Stays true until the first onPause, so the first onResume does not refresh the page but
     * every later one does.
     */
    public boolean isFirshAttend = true;

    /**
     * Runs on the main thread. Code 1 with a login or logout success message reloads the webview's
     * current URL after WebParamUtil.getQdUrl rebuilds it; any other code or message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAction(MsgEvent msgEvent) {
        // Assumes the event data is a String; any other type throws ClassCastException here.
        String message = (String) msgEvent.getData();
        if(msgEvent.getCode() == 1){
            if(StringUtils.equals(message,"code_login_success")){
                if (webview != null){
                    LogUtils.d("登录成功后的url：" + webview.getUrl());
                    webview.loadUrl(WebParamUtil.getQdUrl(webview.getUrl()));
                }
            }else if (StringUtils.equals(message,"code_logout_success")){
                if (webview != null){
                    LogUtils.d("登出成功后的url：" + webview.getUrl());
                    webview.loadUrl(WebParamUtil.getQdUrl(webview.getUrl()));
                }
            }
        }

    }

    /**
     * Relies on initView having run, because it uses titletxt and webDelegate.
     */
    @Override
    public void getData() {
        if(title!=null){
            titletxt.setText(title);
        }
        url.contains("qds-h5-service");
        // A fresh stack is created before loading, so titles from this load start from empty.
        titleArray = new ArrayList<>();

        webDelegate.loadUrl(url,webProgress);
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_web_view;
    }

    @Override
    public void initView() {
        mContext = this;
        rootBg = findViewById(R.id.root_bg);
        backBtn = findViewById(R.id.back_btn);
        closeBtn = findViewById(R.id.close_btn);
        titletxt = findViewById(R.id.titletxt);
        menuRightText = findViewById(R.id.menu_btn);
        menuRightImage = findViewById(R.id.menu_image);
        webProgress = findViewById(R.id.web_progress);
        webview = findViewById(R.id.webview);
        titleRl = findViewById(R.id.title_rl);
        titleBottomLine = findViewById(R.id.title_bar_bottom_line);


        // The delegate calls these methods as the page reports its menus, titles and navigation
        // bar requests.
        webDelegate = new WebDelegate(this,webview,rootBg,new WebDelegate.WebDelegateListener() {
            @Override
            public void onShowMenu(List<WebMenuBean> menuList) {
                showMenuBtn(menuList);
            }

            @Override
            public void onReceiveTitle(String title) {
                // Titles that arrive while the activity is finishing are ignored, so views that
                // are being torn down are not touched.
                if (!isFinishing()) {
                    // Every title report first hides the right-hand menu, so a menu set by the
                    // previous page does not remain on screen.
                    setTitleBtn();
                    // An empty or null title is neither pushed nor shown, and the current title
                    // stays in place.
                    if (!TextUtils.isEmpty(title)) {
                        if (titleArray != null) {
                            titleArray.add(title);
                        }
                        if (titletxt != null) {
                            titletxt.setText(title);
                        }
                    }
                }
            }

            @Override
            public void onHideNavigationbar(Integer hide) {
                // Only an explicit 0 hides the title bar and its bottom line; null, 1 or any other
                // value shows them.
                if (hide!=null&&hide == 0){
                    hideNavigationbar();
                }else{
                    showNavigationbar();
                }
            }
        });

        // Handles HTML5 video fullscreen. The video view is placed in a black holder over the
        // decor view, the status bar is hidden and the screen turns landscape. Hiding undoes each
        // of these steps.
        BridgeWebView.OnWebviewVideoFullScreenListener videoFullScreenListener = new BridgeWebView.OnWebviewVideoFullScreenListener() {
            public FrameLayout fullscreenContainer;
            public WebChromeClient.CustomViewCallback customViewCallback;
            public View customView;
            public final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
            private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // if a view already exists then immediately terminate the new one
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Without a window there is no decor view to attach to, so the request ends here
                // without calling the callback.
                if (getActivityWindow() == null) {
                    return;
                }
                // Adding the holder to the decor view lets it cover the whole window, including
                // the status bar area.
                FrameLayout uiRootView = (FrameLayout) getActivityWindow().getDecorView();
                fullscreenContainer = new FullscreenHolder(mContext);
                fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
                uiRootView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
                // customView and customViewCallback record the active fullscreen session, and
                // hideCustomView uses them to undo it.
                customView = view;
                setStatusBarVisibility(false);
                customViewCallback = callback;
                if (getActivityCtx() != null) {
                    getActivityCtx().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            private void hideCustomView() {
                // The webview is made visible even when no fullscreen view is active.
                webview.setVisibility(View.VISIBLE);
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                setStatusBarVisibility(true);
                if (getActivityWindow() == null) {
                    return;
                }
                FrameLayout uiRootView = (FrameLayout) getActivityWindow()
                        .getDecorView();
                // The holder is removed and the session cleared before WebChromeClient is told the
                // view is hidden. Orientation then returns to portrait.
                uiRootView.removeView(fullscreenContainer);
                fullscreenContainer = null;
                customView = null;
                customViewCallback.onCustomViewHidden();
                if (getActivityCtx() != null) {
                    getActivityCtx().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            private Window getActivityWindow() {
                if (mContext != null) {
                    return mContext.getWindow();
                }
                return null;
            }
            private Activity getActivityCtx() {
                if (mContext != null) {
                    return mContext;
                }
                return null;
            }
            private void setStatusBarVisibility(boolean visible) {
                // setFlags with the FLAG_FULLSCREEN mask sets that flag when hiding the status bar
                // (flag equals FLAG_FULLSCREEN) and clears it when showing the bar (flag equals
                // 0).
                int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
                if (getActivityWindow() != null)
                    getActivityWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        };
        webview.setOnWebviewVideoFullScreenListener(videoFullScreenListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the delegate after the base class has handled it.
        webDelegate.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * A type of 1 opens the main activity through PageHelper; any other value, including the
     * default -1, finishes this activity.
     */
    private void closeFun() {
        if (type == 1) {
            PageHelper.gotoMainActivity();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the webview has history, back steps the page back: the close button becomes
        // visible, the menu is hidden and the title stack is popped. For example, a stack of [A,
        // B, C] becomes [A, B] with B shown, and a stack with one entry is left unchanged.
        if (webview.canGoBack()){
            if(closeBtn.getVisibility() == View.GONE){
                closeBtn.setVisibility(View.VISIBLE);
            }
            webview.goBack();
            hideMenuBtn();
            if(titleArray.size()>1){
                titleArray.remove(titleArray.size()-1);
                titletxt.setText(titleArray.get(titleArray.size()-1));
            }
        }else{
            // With no history left, back closes the screen the same way the close button does.
            closeFun();
        }
    }

    /**
     * The text button becomes INVISIBLE and keeps its layout space, while the image button becomes
     * GONE.
     */
    private void hideMenuBtn() {
        menuRightText.setVisibility(View.INVISIBLE);
        menuRightImage.setVisibility(View.GONE);
    }


    private void setTitleBtn() {
        hideMenuBtn();
    }

    //多个按钮
    private void showMenuBtn(final List<WebMenuBean> webMenuList) {
        // Chooses the menu UI by list size. A null or empty list hides both buttons. A single menu
        // shows its icon in the image button if it has one, and otherwise its name as text. Two or
        // more show a more icon that opens a popup listing every name.
        if(webMenuList==null||webMenuList.size()==0){
            hideMenuBtn();
        }else if(webMenuList.size()==1){
            menuRightText.setVisibility(View.VISIBLE);
            menuRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            menuRightText.setText(webMenuList.get(0).getName());
            WebMenuBean webMenuBean = webMenuList.get(0);
            if (!TextUtils.isEmpty(webMenuBean.getIcon())) {
                menuRightText.setVisibility(View.GONE);
                menuRightImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(mContext,webMenuBean.getIcon(),menuRightImage);
            }else{
                menuRightText.setVisibility(View.VISIBLE);
                menuRightImage.setVisibility(View.GONE);
                menuRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                menuRightText.setText(webMenuList.get(0).getName());
            }

            // Both buttons get a listener for the single menu, so whichever one is visible sends
            // that menu to the page through MenuClickAction.
            menuRightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MenuClickAction(webview,webMenuList.get(0)).sendAction();

                }
            });
            menuRightImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MenuClickAction(webview,webMenuList.get(0)).sendAction();
                }
            });
        }else{
            menuRightText.setVisibility(View.VISIBLE);
            menuRightImage.setVisibility(View.GONE);
            // The more icon is drawn to the left of the text, and the text is cleared so that only
            // the icon shows.
            menuRightText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.qd_web_common_icon_title_more), null, null, null);

            menuRightText.setText("");
            LinearLayout menuList = new LinearLayout(mContext);
            menuList.setOrientation(LinearLayout.VERTICAL);
            menuList.setBackgroundColor(0xFFFFFFFF);
            // Passing focusable true lets the popup take focus while it is shown.
            menuView = new PopupWindow(menuList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            for (final WebMenuBean menu : webMenuList) {
                TextView item = new TextView(mContext);
                item.setText(menu.getName());
                item.setTextSize(15);
                // Text size 15 is in scaled pixels. Padding is in raw pixels: 40 left and right,
                // 24 top and bottom.
                item.setPadding(40, 24, 40, 24);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the chosen menu's action is sent to the
                        // page.
                        menuView.dismiss();
                        new MenuClickAction(webview, menu).sendAction();
                    }
                });
                menuList.addView(item);
            }

            menuRightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menus drop down under the more button; a tap sends that menu to the page.
                    menuView.showAsDropDown(menuRightText);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, the delegate is destroyed and the event bus registration from
        // onQdCreated is removed, so no more events reach this activity.
        webDelegate.onDestroy();
        EventBusUtils.unRegister(this);
    }



    //全屏显示
    public static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            // The black background fills the area around the video, for example when the video's
            // aspect ratio differs from the screen's.
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning true consumes every touch the holder receives, so touches do not reach the
            // page underneath the fullscreen video.
            return true;
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Close always leaves through closeFun, even when the webview has history. Back follows
        // the same path as the hardware back key.
        if (i == R.id.close_btn) {
            closeFun();

        } else if (i == R.id.back_btn) {
            onBackPressed();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webDelegate.onPause();
        // Cleared on the first pause, so every later onResume calls onRefresh on the delegate.
        isFirshAttend = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        webDelegate.onResume();
        if(!isFirshAttend){
            webDelegate.onRefresh();
        }
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        // A missing webType extra gives -1, which closeFun treats as a plain finish.
        url = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("webTitle");
        type = getIntent().getIntExtra("webType", -1);
        // This registration is removed in onDestroy.
        EventBusUtils.register(this);
        // The base activity's header is hidden; the title bar in the qd_web_view layout is used
        // instead.
        hideHeadView();
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void setListener() {
        // Only the close and back buttons are wired here; the menu buttons get their listeners in
        // showMenuBtn.
        closeBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    private void hideNavigationbar() {
        titleRl.setVisibility(View.GONE);
        titleBottomLine.setVisibility(View.GONE);
    }

    private void showNavigationbar() {
        titleRl.setVisibility(View.VISIBLE);
        titleBottomLine.setVisibility(View.VISIBLE);
    }

    @Override
    public WebViewPresenter initPresenter() {
        return new WebViewPresenter();
    }
}
