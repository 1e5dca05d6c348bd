/*
 * Holds the single success flag returned by a room relation call; it stays false when the response
 * does not set it.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 房屋关系操作（撤销申请、解绑、删除成员、设置默认、添加成员）的返回结果
 */
public class RoomResponseSuccessDto extends BaseBean {

    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
