/*
 * Caches room, door-type, default-room and home data through CacheManager, each under a
 * CacheConstants key and typed by the class passed to CacheManager.getInstance. Saving the user
 * rooms also derives the room ids from the cached list, sets the brick project id for the current
 * project and syncs the brick room ids to the DoorService when one is registered. Removing the
 * rooms does not remove the derived ids; callers clear those with removeUserRoomIds.
 */
package com.taldabex.component.main.global.cache;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bean.DoorType;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.cache.CacheManager;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.service.DoorService;
import com.taldabex.component.main.business.main.bean.HomeBean;
import com.taldabex.component.main.business.main.bean.MineBean;

import com.xiaojinzi.component.impl.service.ServiceManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FileCacheManager {
    public static final String TAG = "FileCacheManager";

    /**
     * In this holder pattern, the JVM creates INSTANCE when the holder class is first initialized,
     * which happens on the first getInstance call.
     */
    public static class FileCacheManagerLoader {
        public static final FileCacheManager INSTANCE = new FileCacheManager();
    }

    public static FileCacheManager getInstance() {
        return FileCacheManagerLoader.INSTANCE;
    }

    public void saveUserRooms(ArrayList<RoomDtoBean> dtoBeanArrayList) {
        CacheManager.getInstance(ArrayList.class).save(CacheConstants.USER_ROOMS, dtoBeanArrayList);
        // This call must follow the save, because saveUserRoomsId reads the list back from the
        // cache instead of using the argument.
        saveUserRoomsId();
    }

    public List<RoomDtoBean> getUserRooms() {
        return CacheManager.getInstance(ArrayList.class).read(CacheConstants.USER_ROOMS);
    }

    public void removeUserRooms() {
        CacheManager.getInstance(ArrayList.class).remove(CacheConstants.USER_ROOMS);
    }

    public void saveUserRoomsId() {
        List<RoomDtoBean> roomsBeans = getUserRooms();
        // When the cached list is missing or empty, nothing is derived, saved or synced, and the
        // existing id cache stays as it was.
        if (roomsBeans == null || roomsBeans.size() <= 0) {
            return;
        }
        String selectProjectId = UserInfoUtil.instance().getProjectId();
        List<String> brickRoomIds = new ArrayList<>();
        List<String> roomIds = new ArrayList<>();
        for (int i = 0; i < roomsBeans.size(); i++) {
            brickRoomIds.add(roomsBeans.get(i).getBrickRoomId());
            roomIds.add(roomsBeans.get(i).getRoomId());
            // When several rooms belong to the current project, the last one wins; for example,
            // rooms A(p1), B(p2), C(p1) with current project p1 leave C's brick project id set.
            if (!StringUtils.isEmpty(selectProjectId) && StringUtils.equals(selectProjectId, roomsBeans.get(i).getProjectId())) {
                UserInfoUtil.instance().setBrickProjectId(roomsBeans.get(i).getBrickProjectId());
                LogUtils.dTag("appdev", "brickProjectId: " + roomsBeans.get(i).getBrickProjectId());
            }
        }
        // The loop adds one id per room, so this check passes whenever the loop has run.
        if (roomIds.size() > 0) {
            CacheManager.getInstance(ArrayList.class).save(CacheConstants.USER_ROOMS_IDS, (ArrayList<String>) roomIds);
        }
        DoorService doorServiceIml = ServiceManager.get(DoorService.class);
        // The sync needs a logged-in user and a DoorService registered with ServiceManager;
        // without either, the rooms stay cached locally but are not synced.
        if (brickRoomIds.size() > 0 && UserInfoUtil.instance().isLogin() && doorServiceIml != null) {
            doorServiceIml.synRooms(BaseDataConfig.getApplicationContext(), UserInfoUtil.instance().getAccountId(), brickRoomIds);
            LogUtils.dTag("appdev", "accountId: " + UserInfoUtil.instance().getAccountId()
                    , "list: " + GsonUtils.toJson(brickRoomIds));
        }

    }

    public List<String> getUserRoomsId() {
        return CacheManager.getInstance(ArrayList.class).read(CacheConstants.USER_ROOMS_IDS);

    }

    public void removeUserRoomIds() {
        CacheManager.getInstance(ArrayList.class).remove(CacheConstants.USER_ROOMS_IDS);
    }

    public List<DoorType> getDoorTypes() {

        // Lists with different element types all share CacheManager.getInstance(ArrayList.class),
        // so only the key tells them apart.
        return CacheManager.getInstance(ArrayList.class).read(CacheConstants.PROJECT_DOOR_TYPE);
    }

    public void saveProjectDoorTypes(ArrayList<DoorType> doorTypes) {
        CacheManager.getInstance(ArrayList.class).save(CacheConstants.PROJECT_DOOR_TYPE, doorTypes);
    }


    public void removeProjectDoorType() {
        CacheManager.getInstance(ArrayList.class).remove(CacheConstants.PROJECT_DOOR_TYPE);
    }

    public MineBean getMineDefaultRoom() {
        return CacheManager.getInstance(MineBean.class).read(CacheConstants.MINE_DEFAULT_ROOM);
    }

    public void saveMineDefaultRoom(MineBean mineBean) {
        CacheManager.getInstance(MineBean.class).save(CacheConstants.MINE_DEFAULT_ROOM, mineBean);
    }

    public void reomveMineDefalultRoom() {
        CacheManager.getInstance(MineBean.class).remove(CacheConstants.MINE_DEFAULT_ROOM);
    }

    public void saveHomeData(HomeBean bean) {
        CacheManager.getInstance(HomeBean.class).save(CacheConstants.HOME_DATA, bean);
    }

    public HomeBean getHomeCacheData() {
        return CacheManager.getInstance(HomeBean.class).read(CacheConstants.HOME_DATA);
    }
}
