/*
 * Pairs a UserInfoBean with an id string under which it is cached.
 */
package com.taldabex.component.basemodule.userinfo.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class CachedUserInfoBean extends BaseBean {
   /**
    * Instances made with the no-arg constructor all carry this same id value, unless the setter
    * changes it.
    */
   public static final String VALUE_UNIQUE_ID = "111";//唯一id，用于标识一个用户的缓存信息
   public String uniqueCachedId = VALUE_UNIQUE_ID;

   public String getUniqueCachedId() {
      return uniqueCachedId;
   }

   public UserInfoBean getUserInfoBean() {
      return userInfoBean;
   }

   public void setUniqueCachedId(String uniqueCachedId) {
      this.uniqueCachedId = uniqueCachedId;
   }

   public void setUserInfoBean(UserInfoBean userInfoBean) {
      this.userInfoBean = userInfoBean;
   }

   @Override
   public String toString() {
      return "CachedUserInfoBean{" +
            "uniqueCachedId='" + uniqueCachedId + '\'' +
            ", userInfoBean=" + userInfoBean +
            '}';
   }

   public UserInfoBean userInfoBean;

   public CachedUserInfoBean() {
   }

   /**
    * Replaces the default id with whatever is passed in, including null.
    */
   public CachedUserInfoBean(String uniqueCachedId, UserInfoBean userInfoBean) {
      this.uniqueCachedId = uniqueCachedId;
      this.userInfoBean = userInfoBean;
   }
}
