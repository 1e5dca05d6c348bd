package com.taldabex.component.basemodule.userinfo.converter;

import com.taldabex.component.basemodule.userinfo.bean.LoginBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.alibaba.fastjson.JSON;

/**
 * greenDAO converter that stores a LoginBean column as the string built by JSON.toJSONString and rebuilds it
 * with JSON.parseObject.
 */
public class LoginBeanConverter implements PropertyConverter<LoginBean, String> {

    @Override
    public String convertToDatabaseValue(LoginBean loginBean) {
        return JSON.toJSONString(loginBean);
    }

    @Override
    public LoginBean convertToEntityProperty(String s) {
        return JSON.parseObject(s, LoginBean.class);
    }
}
