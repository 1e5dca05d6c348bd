/*
 * Carrier for an image request: imageNum is boxed, so an unset count comes back as null and must
 * be checked before unboxing, and imageType is passed through as a raw string.
 */
package com.taldabex.component.jsbridge.entity;

/**
 * jsShowCamera / jsSnapshot 的参数：图片张数，返回格式（base64Image、urlImage、both）
 */
public class WebImageTypeEntity {

    public Integer imageNum;

    public String imageType;

    public Integer getImageNum() {
        return imageNum;
    }

    public String getImageType() {
        return imageType;
    }
}
