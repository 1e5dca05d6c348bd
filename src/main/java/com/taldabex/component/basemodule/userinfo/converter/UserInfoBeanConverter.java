package com.taldabex.component.basemodule.userinfo.converter;

import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import f.a.a.a;

/**
 * greenDAO converter that stores a UserInfoBean column as the string built by a.c; reading goes
 * back through a.b with the target class.
 */
public class UserInfoBeanConverter implements PropertyConverter<UserInfoBean, String> {

    @Override
    public String convertToDatabaseValue(UserInfoBean entityProperty) {
        return a.c(entityProperty);
    }

    @Override
    public UserInfoBean convertToEntityProperty(String databaseValue) {
        return a.b(databaseValue, UserInfoBean.class);
    }
}
