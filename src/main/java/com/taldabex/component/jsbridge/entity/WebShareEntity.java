/*
 * Share request carrier whose getters return the stored values directly. shareDirect is a
 * primitive boolean, so it reads false when never set, while shareContent, directScene and the
 * shareScene list default to null and need checks.
 */
package com.taldabex.component.jsbridge.entity;

import java.util.List;

import com.taldabex.component.jsbridge.bean.WebShareBean;

/**
 * jsShare 的参数：分享内容，是否直接分享到 directScene（wxSession、wxTimeline），面板里的平台 shareScene
 */
public class WebShareEntity {

    public WebShareBean shareContent;

    public boolean shareDirect;

    public String directScene;

    public List<String> shareScene;

    public WebShareBean getShareContent() {
        return shareContent;
    }

    public boolean isShareDirect() {
        return shareDirect;
    }

    public String getDirectScene() {
        return directScene;
    }

    public List<String> getShareScene() {
        return shareScene;
    }
}
