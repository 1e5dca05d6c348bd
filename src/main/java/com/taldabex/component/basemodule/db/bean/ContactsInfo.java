/*
 * Holds one address-book contact as a mutable bean that is filled both from greenDAO rows and from
 * Android Parcels. ContactsInfoDao builds instances through the ten-argument constructor or
 * through the setters. The Parcel constructor and writeToParcel move only the seven string fields,
 * so primaryId, number and time are not carried across. Four setters turn null into an empty
 * string, so how an instance was filled decides whether those fields can be null.
 */
package com.taldabex.component.basemodule.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*
 *     desc   : 通讯录联系人model
 */

public class ContactsInfo implements Parcelable{
    /**
     * Null on a fresh bean; ContactsInfoDao.updateKeyAfterInsert sets it to the new row id.
     */
    public Long primaryId;
    public String email;//电子邮箱
    public String userHeadUrl;//用户头像
    public String userMobile;//用户电话号码
    public String userId;//用户ID
    public String userName;//用户名称
    public String qdAccountId;//用户的qdAccountId
    public String projectRoles;//用户角色列表

    public String getEmail() {
        return email;
    }

    public int getNumber() {
        return this.number;
    }

    public Long getPrimaryId() {
        return this.primaryId;
    }

    public String getProjectRoles() {
        return this.projectRoles;
    }

    public String getQdAccountId() {
        return this.qdAccountId;
    }

    public Long getTime() {
        return this.time;
    }

    public String getUserHeadUrl() {
        return this.userHeadUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserMobile() {
        return this.userMobile;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Null becomes "", so after setEmail(null) getEmail returns "" and the DAO binds an empty
     * string instead of leaving the column NULL.
     */
    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    /**
     * Same null-to-empty rule as setEmail, also kept by setUserHeadUrl and setUserName;
     * setUserMobile, setUserId and setQdAccountId store null as given.
     */
    public void setProjectRoles(String projectRoles) {
        if (projectRoles == null) {
            projectRoles = "";
        }
        this.projectRoles = projectRoles;
    }

    public void setQdAccountId(String qdAccountId) {
        this.qdAccountId = qdAccountId;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl == null ? "" : userHeadUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings carry no names, so this write order must match the read order in the
        // Parcel constructor exactly.
        dest.writeString(this.email);
        dest.writeString(this.userHeadUrl);
        dest.writeString(this.userMobile);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.qdAccountId);
        dest.writeString(this.projectRoles);
    }

    /**
     * Reads back the seven strings in write order; primaryId and time stay null and number stays 0
     * on the new copy.
     */
    public ContactsInfo(Parcel in) {
        this.email = in.readString();
        this.userHeadUrl = in.readString();
        this.userMobile = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.qdAccountId = in.readString();
        this.projectRoles = in.readString();
    }

    public Long time;
    public int number;//好友数量

    /**
     * Assigns every argument as given with no null-to-empty step, so a null email passed here
     * stays null, unlike through setEmail.
     */
    public ContactsInfo(Long primaryId, String email, String userHeadUrl,
                        String userMobile, String userId, String userName, String qdAccountId,
                        String projectRoles, int number, Long time) {
        this.primaryId = primaryId;
        this.email = email;
        this.userHeadUrl = userHeadUrl;
        this.userMobile = userMobile;
        this.userId = userId;
        this.userName = userName;
        this.qdAccountId = qdAccountId;
        this.projectRoles = projectRoles;
        this.number = number;
        this.time = time;
    }

    public ContactsInfo() {
    }

    public static final Creator<ContactsInfo> CREATOR = new Creator<ContactsInfo>() {
        @Override
        public ContactsInfo createFromParcel(Parcel in) {
            return new ContactsInfo(in);
        }

        @Override
        public ContactsInfo[] newArray(int size) {
            return new ContactsInfo[size];
        }
    };


}
