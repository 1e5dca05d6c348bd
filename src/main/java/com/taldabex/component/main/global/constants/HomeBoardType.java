/*
 * String keys for the kinds of board shown on the home page. Each value equals its constant's
 * name, except INTEGRAL_SHOP, whose value differs.
 */
package com.taldabex.component.main.global.constants;

/**
 * 首页中板块的类型
 */
public class HomeBoardType {
    public static final String BANNER = "BANNER";//banner
    public static final String NOTICE = "NOTICE";//驿站公告
    public static final String SERVE = "SERVE";//服务
    public static final String ENROLL = "ENROLL";//活动报名
    public static final String VOTE = "VOTE";//投票
    public static final String QUESTIONNAIRE = "QUESTIONNAIRE";//问卷
    public static final String SECKILL = "SECKILL";//秒杀
    public static final String PROJECT_ACTIVITY = "PROJECT_ACTIVITY";//小区活动
    public static final String GROUP_PURCHASE = "GROUP_PURCHASE";//团购超市
    /**
     * The constant is named INTEGRAL_SHOP, but the value that is sent and compared is "SCORES".
     */
    public static final String INTEGRAL_SHOP = "SCORES";//社区商城

}
