/*
 * Carries only a list of visit purposes, reusing the entry type nested in VisitorIndex so both
 * beans share one purpose shape.
 */
package com.taldabex.component.visitor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class VisitorPurposeBean extends BaseBean {


    /**
     * Null until set; entries start with isChecked false.
     */
    public List<VisitorIndex.VisitPurposeDtoListBean> visitPurposeDtoList;

    public List<VisitorIndex.VisitPurposeDtoListBean> getVisitPurposeDtoList() {
        return visitPurposeDtoList;
    }

    public void setVisitPurposeDtoList(List<VisitorIndex.VisitPurposeDtoListBean> visitPurposeDtoList) {
        this.visitPurposeDtoList = visitPurposeDtoList;
    }

}
