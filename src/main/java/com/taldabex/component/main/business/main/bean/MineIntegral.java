/*
 * Holds the user's points and a display switch, both as ints with plain getters and setters; unset
 * values read as 0.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class MineIntegral extends BaseBean {

    public int enable; //是否展示
    public int scores; //积分数


    public int getEnable() {
        return enable;
    }

    public int getScores() {
        return scores;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }
}
