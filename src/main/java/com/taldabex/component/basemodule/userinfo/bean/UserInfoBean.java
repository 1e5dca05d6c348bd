/*
 * Holds a user's profile as strings and implements Parcelable so that it can be carried in an
 * Intent or Bundle. writeToParcel writes the fourteen fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor when the platform
 * rebuilds the object. Only the matching order of the two sequences links each written value to
 * its field.
 */
package com.taldabex.component.basemodule.userinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
   public String createTime;// 创建时间
   public String id;// ID
   public String headimgurl;// 头像
   public String isNewUser;// 是否是新用户
   public String mobile;// 手机号
   public String nickname;// 昵称
   public String birthday;// 生日
   public String tenantId;// 租户编号
   public String organType;// 会员类型
   public String qdId;// 当前会员编号
   public String gender;// 性别
   public String status;// 状态
   /**
    * This token is separate from LoginBean.token, and nothing here keeps the two in step.
    */
   public String token;// token
   public String personId;// 人员ID

   public String getBirthday() {
      return birthday;
   }

   public String getCreateTime() {
      return createTime;
   }

   public String getGender() {
      return gender;
   }

   public String getHeadimgurl() {
      return headimgurl;
   }

   public String getId() {
      return id;
   }

   public String getIsNewUser() {
      return isNewUser;
   }

   public String getMobile() {
      return mobile;
   }

   public String getNickname() {
      return nickname;
   }

   public String getOrganType() {
      return organType;
   }

   public String getPersonId() {
      return personId;
   }

   public String getQdId() {
      return qdId;
   }

   public String getStatus() {
      return status;
   }

   public String getTenantId() {
      return tenantId;
   }

   public String getToken() {
      return token;
   }

   public void setBirthday(String birthday) {
      this.birthday = birthday;
   }

   public void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public void setGender(String gender) {
      this.gender = gender;
   }

   public void setHeadimgurl(String headimgurl) {
      this.headimgurl = headimgurl;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setIsNewUser(String isNewUser) {
      this.isNewUser = isNewUser;
   }

   public void setMobile(String mobile) {
      this.mobile = mobile;
   }

   public void setNickname(String nickname) {
      this.nickname = nickname;
   }

   public void setOrganType(String organType) {
      this.organType = organType;
   }

   public void setPersonId(String personId) {
      this.personId = personId;
   }

   public void setQdId(String qdId) {
      this.qdId = qdId;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setTenantId(String tenantId) {
      this.tenantId = tenantId;
   }

   public void setToken(String token) {
      this.token = token;
   }

   @Override
   public String toString() {
      // Includes every field, token and mobile among them, in declaration order.
      return "UserInfoBean{" +
            "createTime='" + createTime + '\'' +
            ", id='" + id + '\'' +
            ", headimgurl='" + headimgurl + '\'' +
            ", isNewUser='" + isNewUser + '\'' +
            ", mobile='" + mobile + '\'' +
            ", nickname='" + nickname + '\'' +
            ", birthday='" + birthday + '\'' +
            ", tenantId='" + tenantId + '\'' +
            ", organType='" + organType + '\'' +
            ", qdId='" + qdId + '\'' +
            ", gender='" + gender + '\'' +
            ", status='" + status + '\'' +
            ", token='" + token + '\'' +
            ", personId='" + personId + '\'' +
            '}';
   }

   @Override
   public int describeContents() {
      // Zero means the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Strings are written by position, with no names or count. For example, swapping id and
      // headimgurl here but not in the reader would load the avatar URL into id. A new field must
      // be added to both lists at the same position.
      dest.writeString(this.createTime);
      dest.writeString(this.id);
      dest.writeString(this.headimgurl);
      dest.writeString(this.isNewUser);
      dest.writeString(this.mobile);
      dest.writeString(this.nickname);
      dest.writeString(this.birthday);
      dest.writeString(this.tenantId);
      dest.writeString(this.organType);
      dest.writeString(this.qdId);
      dest.writeString(this.gender);
      dest.writeString(this.status);
      dest.writeString(this.token);
      dest.writeString(this.personId);
   }

   /**
    * Reads fields in exactly the order writeToParcel wrote them. readString returns null for a
    * field written as null, so unset fields are still null after the round trip.
    */
   public UserInfoBean(Parcel in) {
      this.createTime = in.readString();
      this.id = in.readString();
      this.headimgurl = in.readString();
      this.isNewUser = in.readString();
      this.mobile = in.readString();
      this.nickname = in.readString();
      this.birthday = in.readString();
      this.tenantId = in.readString();
      this.organType = in.readString();
      this.qdId = in.readString();
      this.gender = in.readString();
      this.status = in.readString();
      this.token = in.readString();
      this.personId = in.readString();
   }

   /**
    * The Parcelable contract requires this public static field named CREATOR; the platform looks
    * it up to rebuild single instances and arrays.
    */
   public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
      @Override
      public UserInfoBean createFromParcel(Parcel source) {
         return new UserInfoBean(source);
      }

      @Override
      public UserInfoBean[] newArray(int size) {
         // Returns an array of nulls of the requested size for the platform to fill.
         return new UserInfoBean[size];
      }
   };

   /**
    * Leaves every field null, for code that fills the bean through its setters or public fields.
    */
   public UserInfoBean() {

   }
}
