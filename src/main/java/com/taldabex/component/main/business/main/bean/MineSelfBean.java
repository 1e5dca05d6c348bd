/*
 * Section carrying one MineIntegral value; when present, it is the first entry
 * MineRecycBean.getList places.
 */
package com.taldabex.component.main.business.main.bean;

public class MineSelfBean extends MineBaseBean {
    public MineIntegral mineIntegral;

    public MineIntegral getMineIntegral() {
        return mineIntegral;
    }

    public void setMineIntegral(MineIntegral mineIntegral) {
        this.mineIntegral = mineIntegral;
    }
}
