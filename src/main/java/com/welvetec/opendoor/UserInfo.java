/*
 * Holds one user's outer string id, two internal numeric ids and room list, which Gson writes and
 * reads under the one-letter keys a to d. The two-argument constructor leaves both internal ids at
 * 0 for the setters to fill later. The copy constructor reuses the source's room list object, so a
 * change to that list shows in both copies.
 */
package com.welvetec.opendoor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {
    /**
     * Gson uses these keys, not the field names, so renaming a field keeps the JSON form, but
     * changing a letter does not.
     */
    @SerializedName("a")
    public String mOuterAppUserId;
    @SerializedName("b")
    public long mInnerAppUserIdV2;
    @SerializedName("c")
    public long mInnerAppUserIdV4;
    @SerializedName("d")
    public List<String> mRoomList;

    /**
     * No-argument constructor that lets Gson create an empty object before filling the fields.
     */
    public UserInfo() { }

    public UserInfo(String appUserId, List<String> roomList) {
        this(appUserId, 0, 0, roomList);
    }

    public UserInfo(String mOuterAppUserId, long mInnerAppUserIdV2, long mInnerAppUserIdV4,
                    List<String> roomList) {
        this.mOuterAppUserId = mOuterAppUserId;
        this.mInnerAppUserIdV2 = mInnerAppUserIdV2;
        this.mInnerAppUserIdV4 = mInnerAppUserIdV4;
        this.mRoomList = roomList;
    }

    public UserInfo(UserInfo userInfo) {
        this(userInfo.mOuterAppUserId, userInfo.mInnerAppUserIdV2,
                userInfo.mInnerAppUserIdV4, userInfo.mRoomList);
    }

    /**
     * @return 内部用户ID(V2)
     */
    public long getInnerAppUserIdV2() {
        return mInnerAppUserIdV2;
    }

    /**
     * @param innerAppUserId 内部用户ID(V2)
     */
    public void setInnerAppUserIdV2(long innerAppUserId) {
        this.mInnerAppUserIdV2 = innerAppUserId;
    }



    /**
     * @return 内部用户ID(V4)
     */
    public long getInnerAppUserIdV4() {
        return mInnerAppUserIdV4;
    }

    /**
     * @param innerAppUserId 内部用户ID(V4)
     */
    public void setInnerAppUserIdV4(long innerAppUserId) {
        this.mInnerAppUserIdV4 = innerAppUserId;
    }



    /**
     * @return 外部用户ID
     */
    public String getOuterAppUserId() {
        return mOuterAppUserId;
    }

    /**
     * @param outerAppUserId 外部用户ID
     */
    public void setOuterAppUserId(String outerAppUserId) {
        this.mOuterAppUserId = outerAppUserId;
    }

    /**
     * 获取用户房间列表
     * @return 房间列表
     */
    public List<String> getRoomList() {
        return mRoomList;
    }

    /**
     * @param roomList 房间列表
     */
    public void setRoomList(List<String> roomList) {
        this.mRoomList = roomList;
    }

    @Override
    public String toString() {
        // Prints every field, including the room list, and is what the userInfo log lines in
        // OpenDoorManager show.
        final StringBuilder sb = new StringBuilder("UserInfo{");
        sb.append("mOuterAppUserId='").append(mOuterAppUserId).append('\'');
        sb.append(", mInnerAppUserIdV2=").append(mInnerAppUserIdV2);
        sb.append(", mInnerAppUserIdV4=").append(mInnerAppUserIdV4);
        sb.append(", mRoomList=").append(mRoomList);
        sb.append('}');
        return sb.toString();
    }
}
