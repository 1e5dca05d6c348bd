/*
 * Carries one image string for saving; getImage returns it unchanged.
 */
package com.taldabex.component.jsbridge.entity;

/**
 * jsSaveImage 的参数：Base64 图片
 */
public class WebSaveImageEntity {

    public String image;

    public String getImage() {
        return image;
    }
}
