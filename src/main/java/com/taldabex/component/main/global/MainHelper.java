/*
 * Helpers over the cached room list. One checks whether any room belongs to the current project;
 * the other copies the first non-empty owner id into UserInfoUtil as the person id.
 */
package com.taldabex.component.main.global;

import android.text.TextUtils;

import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.global.cache.FileCacheManager;

import java.util.List;

/**
 * Describe: FIXME 需要重构delete
 */
public class MainHelper {
    /***
     * 判断本地存储的rooms中是否有当前项目
     * @return boolean
     */
    public static boolean haveProjectRoom() {
        // Unlike DataUtils.isHaveHouseWithCurrentProject, this does not require the user to be
        // logged in. The loop stops at the first room whose project id equals the current one.
        List<RoomDtoBean> list = FileCacheManager.getInstance().getUserRooms();
        boolean rooms = false;
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getProjectId().equals(UserInfoUtil.instance().getProjectId())) {
                    rooms = true;
                    break;
                }
            }
        }
        return rooms;
    }

    public static void setOwnerIdByUserRooms() {
        List<RoomDtoBean> roomList = FileCacheManager.getInstance().getUserRooms();
        if (roomList != null && roomList.size() > 0) {
            for (int i = 0; i < roomList.size(); i++) {
                String ownerId = roomList.get(i).getOwnerId();
                // Rooms without an owner id are skipped. For example, owners "", "A", "B" set the
                // person id to "A". If every room lacks one, the person id is left as it was,
                // while a null or empty list resets it to "".
                if (TextUtils.isEmpty(ownerId)) {
                    continue;
                }
                UserInfoUtil.instance().setPersonId(ownerId);
                break;
            }
        } else {
            UserInfoUtil.instance().setPersonId("");
        }

    }

}
