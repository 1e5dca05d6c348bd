/*
 * Wraps a list of activity entries as one home module. HomeBean treats it as available only when
 * that list is non-empty.
 */
package com.taldabex.component.main.business.main.bean;

import java.util.List;

public class HomeItemActivityBean extends HomeBaseBean {

    public List<ActivityDetailBean> list;

    public List<ActivityDetailBean> getList() {
        return list;
    }

    public void setList(List<ActivityDetailBean> list) {
        this.list = list;
    }
}
