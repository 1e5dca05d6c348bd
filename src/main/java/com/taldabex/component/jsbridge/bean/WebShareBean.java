/*
 * Share request data held as strings: share type, title, text, image, image type and skip URL.
 * getQDShareBean turns it into a QDAppShareBean that the share module can use.
 */
package com.taldabex.component.jsbridge.bean;

import android.content.Context;

import com.taldabex.component.basemodule.bean.BaseBean;
import com.taldabex.component.basemodule.utils.ImageSaveUtil;
import com.taldabex.component.share.bean.ShareBean;

public class WebShareBean extends BaseBean {

    /**
     * 分享类型，类型有：Web, Text, Image,
     */
    public String type;
    public String title;
    public String text;
    public String image;
    public String imageType;
    public String skipUrl;

    public String getImage() {
        return image;
    }

    public String getImageType() {
        return imageType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a new QDAppShareBean each time it is called. The Context argument is not read.
     */
    public ShareBean getQDShareBean(Context mContext) {
        ShareBean shareBean = new QDAppShareBean();
        // type must be non-null, since a switch on a null String throws NullPointerException.
        // "Text" and "Image" map directly, "Web" maps to TextAndImage, and any other value leaves
        // the share type unset.
        switch (type) {
            case "Text":
                shareBean.setType(ShareBean.ShareType.Text);
                break;
            case "Image":
                shareBean.setType(ShareBean.ShareType.Image);
                break;
            case "Web":
                shareBean.setType(ShareBean.ShareType.TextAndImage);
                break;
        }
        shareBean.setTitle(title);
        shareBean.setText(text);
        // skipUrl becomes the share URL.
        shareBean.setUrl(skipUrl);
        // imageType must also be non-null. For "base64" the string is passed to
        // ImageSaveUtil.saveBase64ToSd and its result becomes the image. For "url" the string is
        // used as the image URL. Any other value adds no image.
        switch (imageType) {
            case "base64":
                shareBean.setImage(ImageSaveUtil.saveBase64ToSd(image));
                break;
            case "url":
                shareBean.setImageUrl(image);
                break;
        }
        return shareBean;
    }
}
