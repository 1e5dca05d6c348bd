/*
 * Static entry points that start the door screens through ActivityUtils. The two methods taking a
 * DoorParam both open OpenDoorPageActivity with the same nested bundle; the list and type screens
 * start without extras.
 */
package com.taldabex.component.entrdoor.global;

import android.os.Bundle;

import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.entrdoor.view.DoorListActivity;
import com.taldabex.component.entrdoor.view.DoorTypeActivity;
import com.taldabex.component.entrdoor.view.OpenDoorPageActivity;

import com.blankj.utilcode.util.ActivityUtils;

public class PageHelper {

    /**开门*/
    public static void startOpenDoorActivity(DoorParam doorParam){
        Bundle bundle = new Bundle();
        Bundle bundle1 = new Bundle();
        // The param goes into an inner bundle under "doorBean", which itself sits under "doorBean"
        // in the outer bundle, so the receiving screen must read both levels.
        bundle1.putSerializable("doorBean",doorParam);
        bundle.putBundle("doorBean",bundle1);
        ActivityUtils.startActivity(bundle, OpenDoorPageActivity.class);
    }

    /**
     * 列表
     */
    public static void startDoorListActivity(){
        ActivityUtils.startActivity(DoorListActivity.class);
    }

    /**类型*/
    public static void startDoorTypeActivity(){
        ActivityUtils.startActivity(DoorTypeActivity.class);
    }

    public static void startDoorPageActivity(DoorParam doorParam){
        Bundle bundle = new Bundle();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("doorBean",doorParam);
        bundle.putBundle("doorBean",bundle1);
        ActivityUtils.startActivity(bundle, OpenDoorPageActivity.class);
    }
}
