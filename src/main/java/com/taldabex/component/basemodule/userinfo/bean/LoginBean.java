/*
 * Carries the result of a login: the new-user marker, the session token and the user's info.
 */
package com.taldabex.component.basemodule.userinfo.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class LoginBean extends BaseBean {

   /**
    * Held as text; nothing here parses it.
    */
   public String isNewUser;// string 是否新用户
   public String token;// string token
   public UserInfoBean userInfo;// 用户信息

   /**
    * The no-arg constructor starts userInfo as an empty UserInfoBean, so getUserInfo returns
    * non-null unless userInfo is later set to null. The three-arg constructor stores its arguments
    * unchanged.
    */
   public LoginBean() {
      userInfo = new UserInfoBean();
   }

   public LoginBean(String isNewUser, String token, UserInfoBean userInfo) {
      this.isNewUser = isNewUser;
      this.token = token;
      this.userInfo = userInfo;
   }

   public String getIsNewUser() {
      return isNewUser;
   }

   public String getToken() {
      return token;
   }

   public UserInfoBean getUserInfo() {
      return userInfo;
   }

   public void setIsNewUser(String isNewUser) {
      this.isNewUser = isNewUser;
   }

   public void setToken(String token) {
      this.token = token;
   }

   public void setUserInfo(UserInfoBean userInfo) {
      this.userInfo = userInfo;
   }

   @Override
   public String toString() {
      return "LoginBean{" +
            "isNewUser='" + isNewUser + '\'' +
            ", token='" + token + '\'' +
            ", userInfo=" + userInfo +
            '}';
   }
}
