/*
 * Answers whether the logged-in user has a cached room in the currently selected project, by
 * comparing UserInfoUtil's project id with each room from FileCacheManager.
 */
package com.taldabex.component.main.global;

import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.global.cache.FileCacheManager;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class DataUtils {

    /**
     * 判断当前项目是否绑定房屋
     * @return
     */
    public static boolean isHaveHouseWithCurrentProject(){
        // Logged-out users always get false, as does a null or empty room cache.
        if(UserInfoUtil.instance().isLogin()){

            List<RoomDtoBean> roomDtoBeans = FileCacheManager.getInstance().getUserRooms();
            String projectId = UserInfoUtil.instance().getProjectId();

            if(roomDtoBeans != null && roomDtoBeans.size() > 0){
                int size = roomDtoBeans.size();
                for (int i = 0; i < size; i++){
                    // StringUtils.equals treats two nulls as equal, so a null current project id
                    // matches a room whose project id is also null.
                    if(StringUtils.equals(projectId, roomDtoBeans.get(i).getProjectId())){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
