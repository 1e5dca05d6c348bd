package com.taldabex.component.basemodule.userinfo.converter;

import com.taldabex.component.basemodule.userinfo.bean.LoginBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import f.a.a.a;

/**
 * greenDAO converter that stores a LoginBean column as the string built by a.c and rebuilds it
 * with a.b.
 */
public class LoginBeanConverter implements PropertyConverter<LoginBean, String> {

    @Override
    public String convertToDatabaseValue(LoginBean loginBean) {
        return a.c(loginBean);
    }

    @Override
    public LoginBean convertToEntityProperty(String s) {
        return a.b(s, LoginBean.class);
    }
}
