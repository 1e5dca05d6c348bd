/*
 * Declares one call, which opens room-binding selection for the given project id and project name.
 */
package com.taldabex.component.basemodule.service;

import android.content.Context;

/**
 * 业主认证模块对外提供的服务
 */
public interface OwnercertificationService {

    void toSelectBindingRoomActivity(Context context, String projectId, String projectName);
}
