/*
 * Declared through ServiceAnno as the DoorService implementation. A scanned QR code leads to the
 * open-door page with a type "2" DoorParam. Room sync is sent through StrategyController to the
 * IOT_SHENZHENG strategy.
 */
package com.taldabex.component.entrdoor.route;

import android.content.Context;

import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.service.DoorService;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.entrdoor.global.PageHelper;
import com.taldabex.component.entrdoor.utils.StrategyController;
import com.taldabex.component.entrdoor.utils.StrategyFactory1;
import com.xiaojinzi.component.anno.ServiceAnno;

import java.util.List;

@ServiceAnno(DoorService.class)
public class DoorServiceIml implements DoorService {

    @Override
    public void qrToOpenDoor(String code) {
        // Project and account ids come from the current UserInfoUtil session, and the scanned code
        // travels in the qrCode field.
        DoorParam doorParam = new DoorParam();
        doorParam.setType("2");
        doorParam.setProjectId(UserInfoUtil.instance().getBrickProjectId());
        doorParam.setUserId(UserInfoUtil.instance().getAccountId());
        doorParam.setQrCode(code);
        PageHelper.startOpenDoorActivity(doorParam);
    }

    @Override
    public void synRooms(Context context, String projectId, List<String> roomIds) {
        DoorParam doorParam = new DoorParam();
        doorParam.setUserId(projectId);
        doorParam.setRooms(roomIds);
        // StrategyController loads a new strategy instance through StrategyFactory1 for every sync
        // call.
        StrategyController.getInstance().doorDataSyn(context, StrategyFactory1.IOT_SHENZHENG, doorParam);
    }


}
