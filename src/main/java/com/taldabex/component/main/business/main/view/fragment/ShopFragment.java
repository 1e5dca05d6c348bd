/*
 * Shows the shop web page inside a lazily loaded tab. initView sets up the WebView with JavaScript
 * on, and getData loads the configured shop URL after WebParamUtil.getQdUrl has processed it.
 * onDestroyView releases the WebView.
 */
package com.taldabex.component.main.business.main.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.fragment.BaseLazyFragment;
import com.taldabex.component.basemodule.web.param.WebParamUtil;
import com.taldabex.component.main.R;

/**
 * 商城：在页面内打开配置的商城 H5（带 appInfo 公共参数）
 */
public class ShopFragment extends BaseLazyFragment {
    public WebView mWvShop;

    @Override
    public BaseMvpPresent initPresenter() {
        return null;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_fr_shop;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        mWvShop = view.findViewById(R.id.wv_shop);
        mWvShop.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mWvShop.setWebViewClient(new WebViewClient());
    }

    @Override
    public void getData() {
        // Relies on initView having run first, since mWvShop is assigned there.
        mWvShop.loadUrl(WebParamUtil.getQdUrl(BaseDataConfig.getAppConfig().getQd_main_shop_url()));
    }

    @Override
    public void onDestroyView() {
        // Frees the WebView before the fragment's view goes away; mWvShop must not be used after
        // this.
        mWvShop.destroy();
        super.onDestroyView();
    }
}
