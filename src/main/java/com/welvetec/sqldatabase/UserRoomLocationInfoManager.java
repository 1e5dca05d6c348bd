/*
 * Replaces the stored room location list of a user in the userroomlocationinfo table.
 * insertUserRoomLocationInfos deletes the user's existing rows and then batch inserts one row per
 * PasswordEntity through DatabaseManager. The method is synchronized, so two calls on the
 * singleton cannot interleave their delete and insert steps.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;

import com.welvetec.opendoor.Logdeal;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 用户房屋列表
 *
 */
public class UserRoomLocationInfoManager {

    private UserRoomLocationInfoManager() {
    }

    /**
     * INSTANCE is created when this holder class is first initialized on the first getInstance
     * call.
     */
    public static class InstanceHolder {
        public static UserRoomLocationInfoManager INSTANCE = new UserRoomLocationInfoManager();
    }

    public static UserRoomLocationInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * insert UserRoomLocationInfos.
     *
     * @param entities the room location infos.
     */
    public synchronized void insertUserRoomLocationInfos(List<PasswordEntity> entities) {
        // A null or empty list leaves the table unchanged; only the first entry's app user id is
        // cleared, so entries for other users in the same list are added without removing their
        // older rows.
        if (null != entities && entities.size() > 0) {
            // clear the stored room location infos of this user.
            String deleteSql = "app_user_id = ?";
            // the user id is taken from the first entry.
            String appUserId = entities.get(0).getAppUserId();
            String[] deleteParams = new String[] { appUserId };
            DatabaseManager dbM = DatabaseManager.getInstance();
            dbM.delete("userroomlocationinfo", deleteSql, deleteParams);

            List<ContentValues> valuesList = new ArrayList<>();
            for (PasswordEntity entity : entities) {
                ContentValues values = new ContentValues();
                values.put("app_user_id", entity.getAppUserId());
                values.put("province", entity.getProvince());
                values.put("city", entity.getCity());
                values.put("project", entity.getProject());
                values.put("outer_project_id", entity.getOuterProjectId());
                values.put("_group", entity.getGroup());
                values.put("outer_group_id", entity.getOuterGroupId());
                values.put("build", entity.getBuild());
                values.put("outer_build_id", entity.getOuterBuildId());
                values.put("unit", entity.getUnit());
                values.put("floor", entity.getFloor());
                values.put("project_group_build_unit_id", entity.getProjectGroupBuildUnitId());
                values.put("password_num", entity.getPasswordNum());
                valuesList.add(values);
            }
            // The insertAll result is only logged; callers get no return value.
            boolean result = dbM.insertAll("userroomlocationinfo", valuesList);
            Logdeal.D("UserRoomLocationInfoManager", "insertUserRoomLocationInfos...result:" + result);
        }
    }
}
