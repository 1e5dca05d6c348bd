/*
 * Section wrapping a list of MineItemOther entries, and one of the MineBaseBean sections
 * MineRecycBean.getList can return.
 */
package com.taldabex.component.main.business.main.bean;

import java.util.List;

public class MineOtherBean extends MineBaseBean {
    public List<MineItemOther> list;

    public List<MineItemOther> getList() {
        return list;
    }

    public void setList(List<MineItemOther> list) {
        this.list = list;
    }
}
