/*
 * Adds the upload result list to BaseBean; getList returns the field itself, so changes made to it
 * show in this object.
 */
package com.taldabex.component.basemodule.updownload;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

/**
 * 上传文件的返回：上传后文件的地址，顺序与上传的文件相同
 */
public class UpLoadImgResp extends BaseBean {

    public List<String> list;

    public List<String> getList() {
        return list;
    }
}
