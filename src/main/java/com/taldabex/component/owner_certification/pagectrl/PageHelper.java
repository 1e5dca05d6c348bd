/*
 * Starts the certification screens with explicit intents, placing each argument under a string key
 * that the target activity reads back. The add-member and add-room flows open web pages instead,
 * through MainService, using the configured H5 base domain. The request and result codes are not
 * used by the methods here, which all use startActivity, and are kept for callers that expect a
 * result.
 */
package com.taldabex.component.owner_certification.pagectrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.owner_certification.activity.BindRoomByPhoneActivity;
import com.taldabex.component.owner_certification.activity.FamilyMemberActivity;
import com.taldabex.component.owner_certification.activity.PropertyCertificationActivity;
import com.taldabex.component.owner_certification.activity.SelectBindingRoomActivity;
import com.taldabex.component.owner_certification.bean.RoomDto;
import com.xiaojinzi.component.impl.service.ServiceManager;

public class PageHelper {

    /**
     * This pair and the codes below take distinct values (10002 to 10005, and 1008), so a result
     * handler can tell the flows apart.
     */
    public static final int REQUEST = 10002;
    public static final int RESPONSE = 10003;

    public static final int REQUEST_CHANGEPROJECT = 10004;//切换小区
    public static final int RESPONSE_CHANGEPROJECT = 10005;

    public static final int REQUEST_CODE_ADDRESS_DATA=1008;//从砖接口获取楼栋、房间数据

    /**
     * Renaming an extra key here breaks the reading side, which must use the same strings. RoomDto
     * goes in through putExtra, which only accepts Serializable or Parcelable objects.
     */
    public static void start2BindRoomByPhoneActivity(Activity context, String reginName, String buildingId, String buildName, RoomDto roomDto) {
        Intent i = new Intent();
        i.setClass(context, BindRoomByPhoneActivity.class);
        i.putExtra("mReginName", reginName);
        i.putExtra("mBuildingId", buildingId);
        i.putExtra("mBuildName", buildName);
        i.putExtra("RoomDto", roomDto);
        context.startActivity(i);
    }
    /**
     * The defaultRoom and memberRole values are stored as int extras, so the target must read them
     * with getIntExtra. The other arguments are strings.
     */
    public static void start2FamilyMemberActivity(Context context,String roomRelatedId, String roomId,String cityName,
                                                  String projectName, String buildingName, String ownerRoomNumber,
                                                  int defaultRoom,int memberRole) {
        Intent i = new Intent();
        i.setClass(context, FamilyMemberActivity.class);
        i.putExtra("roomRelatedId", roomRelatedId);
        i.putExtra("roomId", roomId);
        i.putExtra("cityName", cityName);
        i.putExtra("projectName", projectName);
        i.putExtra("buildingName", buildingName);
        i.putExtra("ownerRoomNumber", ownerRoomNumber);
        i.putExtra("defaultRoom",defaultRoom);
        i.putExtra("memberRole",memberRole);
        context.startActivity(i);
    }




    /**
     * Uses the same extra keys as start2BindRoomByPhoneActivity, so both target screens read their
     * arguments the same way.
     */
    public static void start2PropertyCertificationActivity(Activity context, String reginName, String buildingId, String buildName, RoomDto roomDto) {
        Intent i = new Intent();
        i.setClass(context, PropertyCertificationActivity.class);
        i.putExtra("mReginName", reginName);
        i.putExtra("mBuildingId", buildingId);
        i.putExtra("mBuildName", buildName);
        i.putExtra("RoomDto", roomDto);
        context.startActivity(i);
    }

    /**
     * Passes only the project id and name, from which the selection screen loads its buildings.
     */
    public static void start2SelectBindingRoomActivity(Context context, String projectId, String projectName) {
        Intent i = new Intent();
        i.setClass(context, SelectBindingRoomActivity.class);
        i.putExtra("projectId", projectId);
        i.putExtra("projectName", projectName);
        context.startActivity(i);
    }

    /**
     * 添加家庭成员
     */
    public static void start2AddMember(Context context, String roomId, String memberRoles) {
        // Builds the URL by appending the arguments as given. For example, roomId "12" with
        // memberRoles "1,2" yields base + "/house/addMember?roomId=12&roomInfo=1,2".
        ServiceManager.get(MainService.class).gotoWebViewPage(context,
                BaseDataConfig.getAppConfig().getQd_base_domain_h5_service()+"/house/addMember?roomId="+roomId+"&roomInfo="+memberRoles);

    }

    /**
     * 添加房屋
     */
    public static void start2Addroom(Context context) {
        // Opens the fixed "/house/village" path on the same H5 base domain, with no query
        // parameters.
        ServiceManager.get(MainService.class).gotoWebViewPage(context, BaseDataConfig.getAppConfig().getQd_base_domain_h5_service() + "/house/village");
    }
}
