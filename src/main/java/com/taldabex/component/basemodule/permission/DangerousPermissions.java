/*
 * Permission name strings grouped by kind: location, contacts, phone, camera and calendar,
 * storage, microphone and SMS. MaterialPermissions implements this interface, so it can switch on
 * these constants unqualified.
 */
package com.taldabex.component.basemodule.permission;

/**
 * 描述: Android6.0危险权限
 */
public interface DangerousPermissions {

    String ACCESS_COARSE_LOCATION   = "android.permission.ACCESS_COARSE_LOCATION";
    String ACCESS_FINE_LOCATION     = "android.permission.ACCESS_FINE_LOCATION";

    String WRITE_CONTACTS           = "android.permission.WRITE_CONTACTS";
    String GET_ACCOUNTS             = "android.permission.GET_ACCOUNTS";
    String READ_CONTACTS            = "android.permission.READ_CONTACTS";

    String READ_CALL_LOG            = "android.permission.READ_CALL_LOG";
    String READ_PHONE_STATE         = "android.permission.READ_PHONE_STATE";
    String CALL_PHONE               = "android.permission.CALL_PHONE";
    String WRITE_CALL_LOG           = "android.permission.WRITE_CALL_LOG";
    String USE_SIP                  = "android.permission.USE_SIP";
    String PROCESS_OUTGOING_CALLS   = "android.permission.PROCESS_OUTGOING_CALLS";
    /**
     * The only name here outside the android.permission prefix; permissionsMessage still groups it
     * with the phone permissions.
     */
    String ADD_VOICEMAIL            = "com.android.voicemail.permission.ADD_VOICEMAIL";

    String CAMERA                   = "android.permission.CAMERA";
    /**
     * The calendar names sit beside CAMERA but have no case in permissionsMessage, so denying them
     * shows no toast.
     */
    String WRITE_CALENDAR           = "android.permission.WRITE_CALENDAR";
    String READ_CALENDAR            = "android.permission.READ_CALENDAR";


    String READ_EXTERNAL_STORAGE    = "android.permission.READ_EXTERNAL_STORAGE";
    String WRITE_EXTERNAL_STORAGE   = "android.permission.WRITE_EXTERNAL_STORAGE";

    String RECORD_AUDIO             = "android.permission.RECORD_AUDIO";

    String READ_SMS                 = "android.permission.READ_SMS";
    String RECEIVE_WAP_PUSH         = "android.permission.RECEIVE_WAP_PUSH";
    String RECEIVE_MMS              = "android.permission.RECEIVE_MMS";
    String RECEIVE_SMS              = "android.permission.RECEIVE_SMS";
    String SEND_SMS                 = "android.permission.SEND_SMS";
    /**
     * Values are matched as exact strings in the permissionsMessage switch, so a mistyped name
     * falls to its default and shows nothing.
     */
    String READ_CELL_BROADCASTS     = "android.permission.READ_CELL_BROADCASTS";
}
