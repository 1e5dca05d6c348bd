/*
 * ShareBean subtype that adds a skipModel string and keeps it through Parcel round trips. from()
 * turns any ShareBean into an instance of this type and makes sure skipModel has a default JSON
 * value built around the share URL.
 */
package com.taldabex.component.jsbridge.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taldabex.component.share.bean.ShareBean;

public class QDAppShareBean extends ShareBean implements Parcelable {

    public String skipModel;

    public QDAppShareBean() {
    }

    public static QDAppShareBean from(ShareBean shareBean) {
        // An existing instance is returned itself, not copied. Its skipModel is filled in only
        // when it is null or empty.
        if (shareBean instanceof QDAppShareBean) {
            QDAppShareBean shareBean1 = (QDAppShareBean) shareBean;
            if (TextUtils.isEmpty(shareBean1.getSkipModel())) {
                shareBean1.setSkipModel("{\"entity\":{\"pushid\":\"1452585723\",\"pcode\":1,\"source\":\"push\",\"skno\":7000,\"url\":\"" + shareBean1.getUrl() + "\"}}");
            }
            return shareBean1;
        } else {
            // Copies image, text, title, type and url into a new instance. Any other ShareBean
            // state is not carried over.
            QDAppShareBean QDAppShareBean = new QDAppShareBean();
            QDAppShareBean.setImage(shareBean.getImage());
            QDAppShareBean.setText(shareBean.getText());
            QDAppShareBean.setTitle(shareBean.getTitle());
            QDAppShareBean.setType(shareBean.getType());
            // The default skipModel built below embeds this same URL.
            QDAppShareBean.setUrl(shareBean.getUrl());
            //默认设置跳转模型
            QDAppShareBean.setSkipModel("{\"entity\":{\"pushid\":\"1452585723\",\"pcode\":1,\"source\":\"push\",\"skno\":7000,\"url\":\"" + shareBean.getUrl() + "\"}}");
            return QDAppShareBean;
        }
    }

    public String getSkipModel() {
        return skipModel;
    }

    public void setSkipModel(String skipModel) {
        this.skipModel = skipModel;
    }

    /**
     * The superclass data is written first and skipModel last. The Parcel constructor must read
     * them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.skipModel);
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel written by writeToParcel.
     */
    public QDAppShareBean(Parcel in) {
        super(in);
        this.skipModel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QDAppShareBean> CREATOR = new Creator<QDAppShareBean>() {
        @Override
        public QDAppShareBean createFromParcel(Parcel source) {
            return new QDAppShareBean(source);
        }

        @Override
        public QDAppShareBean[] newArray(int size) {
            return new QDAppShareBean[size];
        }
    };
}
