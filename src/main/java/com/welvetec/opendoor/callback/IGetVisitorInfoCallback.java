package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDProjectType;

public interface IGetVisitorInfoCallback {

    /**
     * 得到来访码的结果
     * @param projectType
     * @param visitorStatus 当前来访码状态
     * @param endTimeStamp 有效时间
     * @param outerAppUserId 使用者AppUserId
     */
    void onResult(QDProjectType projectType,String visitorStatus, String endTimeStamp, String outerAppUserId);
}
