/*
 * Declares two calls into the door module: qrToOpenDoor takes a code string, and synRooms takes a
 * context, a project id and a list of room ids.
 */
package com.taldabex.component.basemodule.service;

import android.content.Context;

import java.util.List;

/**
 * 门禁模块对外提供的服务
 */
public interface DoorService {

    void qrToOpenDoor(String code);

    void synRooms(Context context, String projectId, List<String> roomIds);
}
