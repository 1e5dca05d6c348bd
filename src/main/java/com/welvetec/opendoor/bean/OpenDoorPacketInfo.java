/*
 * Holds the text fields of one door-open packet, plus a raw command byte buffer, and carries the
 * text fields across Android components as a Parcelable. The Parcel constructor reads the same
 * nine strings, in the same order, that writeToParcel writes. The byte buffer is never written to
 * the parcel, so an instance rebuilt through CREATOR has a null commandPacket.
 */
package com.welvetec.opendoor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenDoorPacketInfo
        implements Parcelable {

    public String version;

    public String command_type;
    public String ack_type;
    public String app_user_id;
    public String server_id;
    public String open_keep_timer;
    public String create_time;

	/** 设备地址 */
    public String device_mac;

    public String result_data;

	/** 命令包 */
    public byte[] commandPacket;

    /**
     * Starts each new instance with a zero-filled 1024-byte buffer. setCommandPacket replaces the
     * reference rather than copying into it, so the buffer can end up any size, or null.
     */
    public OpenDoorPacketInfo() {
        this.commandPacket = new byte[1024];
    }

    /**
     * Returns 0 because only strings are written and the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAckType() {
        return this.ack_type;
    }

    public String getAppUserID() {
        return this.app_user_id;
    }

    /**
     * Returns the array itself, so a caller that writes into it changes this object's packet.
     */
    public byte[] getCommandPacket() {
        return this.commandPacket;
    }

    public String getCommandType() {
        return this.command_type;
    }

    public String getCreateTime() {
        return this.create_time;
    }

    public String getDeviceMac() {
        return this.device_mac;
    }

    public String getOpenKeepTimer() {
        return this.open_keep_timer;
    }

    public String getResultData() {
        return this.result_data;
    }

    public String getServerID() {
        return this.server_id;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAckType(String ack_type) {
        this.ack_type = ack_type;
    }

    public void setAppUserID(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public void setCommandPacket(byte[] commandPacket) {
        this.commandPacket = commandPacket;
    }

    public void setCommandType(String command_type) {
        this.command_type = command_type;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Sets device_mac, which getDeviceMac reads back.
     */
    public void setMac(String device_mac) {
        this.device_mac = device_mac;
    }

    public void setOpenKeepTimer(String open_keep_timer) {
        this.open_keep_timer = open_keep_timer;
    }

    public void setResultData(String result_data) {
        this.result_data = result_data;
    }

    public void setServerID(String server_id) {
        this.server_id = server_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Leaves out commandPacket and prints null for unset fields.
     */
    public String toString() {

        return " version " + this.version + " command_type " + this.command_type + " ack_type " + this.ack_type
                + " app_user_id " + this.app_user_id + " server_id " + this.server_id + " open_keep_timer "
                + this.open_keep_timer + " create_time " + this.create_time + " device_mac " + this.device_mac
                + " result_data " + this.result_data;
    }

    /**
     * Field order here is the wire format and must match the Parcel constructor exactly. Adding a
     * field means adding it at the same position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);

        dest.writeString(this.command_type);
        dest.writeString(this.ack_type);
        dest.writeString(this.app_user_id);
        dest.writeString(this.server_id);
        dest.writeString(this.open_keep_timer);
        dest.writeString(this.create_time);
        dest.writeString(this.device_mac);
        dest.writeString(this.result_data);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. commandPacket is not set here,
     * so it stays null.
     */
    public OpenDoorPacketInfo(Parcel s) {
        this.version = s.readString();

        this.command_type = s.readString();
        this.ack_type = s.readString();
        this.app_user_id = s.readString();
        this.server_id = s.readString();
        this.open_keep_timer = s.readString();
        this.create_time = s.readString();
        this.device_mac = s.readString();
        this.result_data = s.readString();
    }

    /**
     * Android uses this static field to rebuild instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<OpenDoorPacketInfo> CREATOR = new Parcelable.Creator<OpenDoorPacketInfo>() {

        @Override
        public OpenDoorPacketInfo createFromParcel(Parcel source) {
            return new OpenDoorPacketInfo(source);
        }

        @Override
        public OpenDoorPacketInfo[] newArray(int size) {
            return new OpenDoorPacketInfo[size];
        }
    };
}
