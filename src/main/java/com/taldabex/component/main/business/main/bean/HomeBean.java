/*
 * Collects the home page's module beans and turns them into one sorted list for display. Each
 * private isAvailable check decides whether a module has enough data to show. getListData runs
 * those checks in a fixed sequence, stamps each kept module with its view type, appends a footer
 * and sorts everything by order. Because getListData writes itemType into the module objects held
 * here, the returned list shares those objects with this bean.
 */
package com.taldabex.component.main.business.main.bean;

import android.text.TextUtils;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeBean extends BaseBean {

    public HomeItemBanner bannerBoard; //banner模块
    public HomeItemNotice noticeBoard; //通知模块
    public HomeItemService customServices; //服务模块
    public HomeItemActivityBean activityBoard; //活动模块
    /**
     * sign, vote and question are further activity modules, and getListData gives them the same
     * view type as activityBoard.
     */
    public HomeItemActivityBean sign; //活动模块第二个元素问题签到
    public HomeItemActivityBean vote;//活动模块第二个元素问题投票
    public HomeItemActivityBean question; //活动模块第二个元素问卷调查
    public HomeItemGroupBuy groupBuy; //拼团模块
    public HomeItemSpike spike; //秒杀模块
    public HomeItemIntegralShop integralShop;//积分商城


    /**
     * An activity-type module counts as available only when it exists and its list holds at least
     * one entry. isAvailableSign, isAvailableVote and isAvailableQuestion apply the same test to
     * their own fields.
     */
    private boolean isAvailableActivity() {
        if (activityBoard != null && activityBoard.getList() != null && activityBoard.getList().size() > 0) {
            return true;
        }
        return false;
    }

    private boolean isAvailableBanner() {
        if (bannerBoard != null && bannerBoard.getBanners() != null && bannerBoard.getBanners().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Group buy and spike are judged by one text field rather than a list: a null or empty
     * activityName hides the group-buy module.
     */
    private boolean isAvailableGroupBy() {
        if (groupBuy != null && !TextUtils.isEmpty(groupBuy.getActivityName())) {
            return true;
        }
        return false;
    }

    /**
     * The integral shop shows only when getStatus returns exactly 1; any other status hides it.
     */
    private boolean isAvailableIntegralShop() {
        if (integralShop != null && integralShop.getStatus() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the list-based checks, the notice module needs only a non-null notices list, so an
     * empty list still shows it.
     */
    private boolean isAvailableNotice() {
        if (noticeBoard != null && noticeBoard.getNotices() != null) {
            return true;
        }
        return false;
    }

    private boolean isAvailableQuestion() {
        if (question != null && question.getList() != null && question.getList().size() > 0) {
            return true;
        }
        return false;
    }

    private boolean isAvailableService() {
        if (customServices != null && customServices.getMenus() != null && customServices.getMenus().size() > 0) {
            return true;
        }
        return false;
    }

    private boolean isAvailableSign() {
        if (sign != null && sign.getList() != null && sign.getList().size() > 0) {
            return true;
        }
        return false;
    }

    private boolean isAvailableSpike() {
        if (spike != null && !TextUtils.isEmpty(spike.getProductName())) {
            return true;
        }
        return false;
    }

    private boolean isAvailableVote() {
        if (vote != null && vote.getList() != null && vote.getList().size() > 0) {
            return true;
        }
        return false;
    }

    public HomeItemActivityBean getActivityBoard() {
        return activityBoard;
    }

    public HomeItemBanner getBannerBoard() {
        return bannerBoard;
    }

    public HomeItemService getCustomServices() {
        return customServices;
    }

    public HomeItemGroupBuy getGroupBuy() {
        return groupBuy;
    }

    public HomeItemIntegralShop getIntegralShop() {
        return integralShop;
    }

    /**
     * Builds the display list with these view types: banner 0, notice 1, services 2, the four
     * activity modules 3, group buy 4, spike 5 and integral shop 6. Insertion order does not
     * decide the final order; the sort by each bean's order does.
     */
    public List<HomeBaseBean> getListData() {
        List<HomeBaseBean> list = new ArrayList<>();
        if (isAvailableBanner()) {
            bannerBoard.setItemType(0);
            list.add(bannerBoard);
        }
        if (isAvailableNotice()) {
            noticeBoard.setItemType(1);
            list.add(noticeBoard);
        }
        if (isAvailableService()) {
            customServices.setItemType(2);
            list.add(customServices);
        }
        if (isAvailableActivity()) {
            activityBoard.setItemType(3);
            list.add(activityBoard);
        }
        if (isAvailableSign()) {
            sign.setItemType(3);
            list.add(sign);
        }
        if (isAvailableVote()) {
            vote.setItemType(3);
            list.add(vote);
        }
        if (isAvailableQuestion()) {
            question.setItemType(3);
            list.add(question);
        }
        if (isAvailableGroupBy()) {
            groupBuy.setItemType(4);
            list.add(groupBuy);
        }
        if (isAvailableSpike()) {
            spike.setItemType(5);
            list.add(spike);
        }
        if (isAvailableIntegralShop()) {
            integralShop.setItemType(6);
            list.add(integralShop);
        }
        // The footer is added only when at least one module qualified, so a home page with no data
        // returns an empty list rather than a lone footer.
        if (list.size() > 0) {
            //添加底部
            HomeBaseBean bottom = new HomeBaseBean();
            bottom.setItemType(100);
            // Order 10000 keeps the footer last after sorting as long as every module's order
            // stays below 10000. Example: banner order 2 and notice order 1 sort to notice,
            // banner, footer.
            bottom.setOrder(10000);
            list.add(bottom);
            Collections.sort(list);
        }
        return list;
    }

    public HomeItemNotice getNoticeBoard() {
        return noticeBoard;
    }

    public HomeItemActivityBean getQuestion() {
        return question;
    }

    public HomeItemActivityBean getSign() {
        return sign;
    }

    public HomeItemSpike getSpike() {
        return spike;
    }

    public HomeItemActivityBean getVote() {
        return vote;
    }

    public void setActivityBoard(HomeItemActivityBean activityBoard) {
        this.activityBoard = activityBoard;
    }

    public void setBannerBoard(HomeItemBanner bannerBoard) {
        this.bannerBoard = bannerBoard;
    }

    public void setCustomServices(HomeItemService customServices) {
        this.customServices = customServices;
    }

    public void setGroupBuy(HomeItemGroupBuy groupBuy) {
        this.groupBuy = groupBuy;
    }

    public void setIntegralShop(HomeItemIntegralShop integralShop) {
        this.integralShop = integralShop;
    }

    public void setNoticeBoard(HomeItemNotice noticeBoard) {
        this.noticeBoard = noticeBoard;
    }

    public void setQuestion(HomeItemActivityBean question) {
        this.question = question;
    }

    public void setSign(HomeItemActivityBean sign) {
        this.sign = sign;
    }

    public void setSpike(HomeItemSpike spike) {
        this.spike = spike;
    }

    public void setVote(HomeItemActivityBean vote) {
        this.vote = vote;
    }
}
