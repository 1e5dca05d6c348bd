/*
 * Registers this class with the component router as the implementation of
 * OwnercertificationService, so code that holds only that interface can open the room-selection
 * page; its one method forwards to OwnerCertificationRouterIml.
 */
package com.taldabex.component.owner_certification.service;

import android.content.Context;

import com.taldabex.component.basemodule.service.OwnercertificationService;
import com.taldabex.component.owner_certification.router.OwnerCertificationRouterIml;
import com.xiaojinzi.component.anno.ServiceAnno;

@ServiceAnno(OwnercertificationService.class)
public class OwnercertificationServiceImpl implements OwnercertificationService {

    /**
     * 进入选择业主绑定房屋页面
     */
    @Override
    public void toSelectBindingRoomActivity(Context context, String projectId, String projectName) {
        OwnerCertificationRouterIml.gotOwnerCertificationActivity(context,projectId,projectName);
    }
}
