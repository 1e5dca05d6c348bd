/*
 * Holds two image lists, one of base64 strings and one of URLs.
 */
package com.taldabex.component.jsbridge.bean;

import java.util.List;

/**
 * 描述：拍照相册返回图片格式
 */
public class ImageCallbackBean {
    /**
     * Both lists stay null until they are set.
     */
    public List<String> base64ImageList;
    public List<String> urlImageList;

    public List<String> getBase64ImageList() {
        return base64ImageList;
    }

    public List<String> getUrlImageList() {
        return urlImageList;
    }

    public void setBase64ImageList(List<String> base64ImageList) {
        this.base64ImageList = base64ImageList;
    }

    public void setUrlImageList(List<String> urlImageList) {
        this.urlImageList = urlImageList;
    }
}
