/*
 * Lazily created singleton wrapping two SPUtil stores: one named per member that holds the pending
 * open-door log as a single string, and one shared store holding door-list JSON keyed by project
 * and member. Getters return an empty string when nothing is stored.
 */
package com.taldabex.component.entrdoor.cache;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.sp.SPUtil;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.entrdoor.constants.SpNameConstant;

/**
 * @Describe: sp缓存、
 */
public class OpenDoorSpCacheManager {


    public static OpenDoorSpCacheManager instance;
    public SPUtil openDoorLogInfoSp;
    public SPUtil openDoorListSp;

    public static final String SP_KEY_OPENDOORINFOLIST = "openDoorInfoCacheList";

    public OpenDoorSpCacheManager() {

        // The member id is read once here, when the singleton is built, so the log store name
        // stays fixed for the life of the instance.
        openDoorLogInfoSp = new SPUtil(BaseDataConfig.getApplicationContext(), SpNameConstant.SP_NAME_DOOR + UserInfoUtil.instance().getMemberId());
        openDoorListSp = new SPUtil(BaseDataConfig.getApplicationContext(), SpNameConstant.SP_NORMAL_DOOR_LIST);

    }


    public static OpenDoorSpCacheManager getInstance() {
        if (instance == null) {
            instance = new OpenDoorSpCacheManager();
        }
        return instance;
    }

    private String getDoorListKey(){
        // For project "p1" and member "m2" the key is "p1_m2"; it is rebuilt on every call, so
        // door lists follow the current user.
        return UserInfoUtil.instance().getProjectId() +"_" + UserInfoUtil.instance().getMemberId();
    }

    public String getOpenDoorLogInfo() {

            return openDoorLogInfoSp.getValue(SP_KEY_OPENDOORINFOLIST, "");

    }

    public void removeOpenDoorLogInfo() {

            openDoorLogInfoSp.remove(SP_KEY_OPENDOORINFOLIST);

    }

    public void setOpenDoorLogInfo(String openDoorInfo) {

            openDoorLogInfoSp.setValue(SP_KEY_OPENDOORINFOLIST, openDoorInfo);

    }

    public String getNormalDoorList(){
        return openDoorListSp.getValue(getDoorListKey(),"");
    }

    public void setNormalDoorList(String doorListJson){
        openDoorListSp.setValue(getDoorListKey(),doorListJson);
    }



}
