/*
 * Holds the application Context in a static field that OpenDoorManager's constructor assigns.
 */
package com.welvetec.opendoor;

import android.content.Context;

/**
 * 保存应用的全局上下文
 */
public class ApplicationContextHolder {
    public static Context appContext;
}
