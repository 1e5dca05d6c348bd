/*
 * Groups up to four optional sections (self, mine, orders, other) and flattens them into one
 * MineBaseBean list through getList. Null sections are skipped. The list is built anew on each
 * call rather than cached, so setter changes show up on the next call.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MineRecycBean extends BaseBean {
    public MineSelfBean mineSelfBean;
    public MineBean mineBean;
    public MineOrdersBean ordersBean;
    public MineOtherBean otherBean;

    /**
     * Order is fixed: self, mine, orders, other, then the marker entry. Example: with only
     * ordersBean and otherBean set, the result is [ordersBean, otherBean, type-100 entry], size 3.
     */
    public List<MineBaseBean> getList(){
        List<MineBaseBean> baseBeans = new ArrayList<>();
        if(null!=mineSelfBean){
            baseBeans.add(mineSelfBean);
        }
        if(null!=mineBean){
            baseBeans.add(mineBean);
        }
        if(null!=ordersBean){
            baseBeans.add(ordersBean);
        }
        if(null!=otherBean){
            baseBeans.add(otherBean);
        }
        // trailing entry of item type 100 after the sections
        if(baseBeans.size()>0){
            // Guarded by the size check, so when all four sections are null the result is an empty
            // list with no lone trailing entry.
            MineBaseBean baseBean = new MineBaseBean();
            baseBean.setItemType(100);
            baseBeans.add(baseBean);
        }
        return baseBeans;
    }

    public MineBean getMineBean() {
        return mineBean;
    }

    public MineSelfBean getMineSelfBean() {
        return mineSelfBean;
    }

    public MineOrdersBean getOrdersBean() {
        return ordersBean;
    }

    public MineOtherBean getOtherBean() {
        return otherBean;
    }

    public void setMineBean(MineBean mineBean) {
        this.mineBean = mineBean;
    }

    public void setMineSelfBean(MineSelfBean mineSelfBean) {
        this.mineSelfBean = mineSelfBean;
    }

    public void setOrdersBean(MineOrdersBean ordersBean) {
        this.ordersBean = ordersBean;
    }

    public void setOtherBean(MineOtherBean otherBean) {
        this.otherBean = otherBean;
    }
}
