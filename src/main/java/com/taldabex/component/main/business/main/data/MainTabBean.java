/*
 * Root of the parsed tab config: an ordered list of MainTabItemBean, one per tab, whose order
 * MainDataGenerator keeps for fragments and titles.
 */
package com.taldabex.component.main.business.main.data;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class MainTabBean extends BaseBean {
    public List<MainTabItemBean> tabItemList;

    public List<MainTabItemBean> getTabItemList() {
        return tabItemList;
    }

    public void setTabItemList(List<MainTabItemBean> tabItemList) {
        this.tabItemList = tabItemList;
    }
}
