/*
 * Single-method callback that receives the project type result through onResult.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDProjectType;

/**
 * 检查项目类型的回调
 */

public interface ICheckProjectTypeCallback {

    void onResult(QDProjectType result);

}
