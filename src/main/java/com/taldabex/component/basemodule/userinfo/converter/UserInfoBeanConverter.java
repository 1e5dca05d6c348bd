package com.taldabex.component.basemodule.userinfo.converter;

import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.alibaba.fastjson.JSON;

/**
 * greenDAO converter that stores a UserInfoBean column as the string built by JSON.toJSONString; reading goes
 * back through JSON.parseObject with the target class.
 */
public class UserInfoBeanConverter implements PropertyConverter<UserInfoBean, String> {

    @Override
    public String convertToDatabaseValue(UserInfoBean entityProperty) {
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public UserInfoBean convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, UserInfoBean.class);
    }
}
