/*
 * Fills one activity card per ActivityDetailBean through BaseQuickAdapter's convert. Each bind
 * first sets the card's side margins when the list holds more than one item. It then branches on
 * activityType 1, 2 or 3 to fill the background image, tag, title, time line and action button;
 * the button's text and background follow activityStatus and, for other statuses, partakeStatus. A
 * type outside those three gets only the margins and the click handler. A click sends a logged-out
 * user to login, a user for whom MainHelper reports no project room to house authentication, and
 * anyone else to the item's skip URL.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.basemodule.utils.DisplayUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ActivityDetailBean;
import com.taldabex.component.main.global.MainHelper;
import com.taldabex.component.main.global.page.PageHelper;

import java.util.List;

public class HomeActivityAdapter extends BaseQuickAdapter<ActivityDetailBean, BaseViewHolder> {

    public HomeActivityAdapter(int layoutResId, @Nullable List<ActivityDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ActivityDetailBean item) {
        // Margins are set only when there are two or more items. The first card gets 8dp on its
        // left and 4dp on its right, and later ones get 4dp on the right only. Both branches set
        // the margins because views are recycled, and a view bound at position 0 could otherwise
        // keep its 8dp left margin at another position.
        if(mData!=null&&mData.size()>1) {
            LinearLayout llContent = helper.getView(R.id.ll_content);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llContent.getLayoutParams();

            // getLayoutPosition gives the position in the current layout, so only the card laid
            // out first gets the wider left inset.
            if(helper.getLayoutPosition()==0){
                lp.setMargins(DisplayUtil.dp2px(8), 0, DisplayUtil.dp2px(4), 0);
                llContent.setLayoutParams(lp);
            }else{
                lp.setMargins(0, 0, DisplayUtil.dp2px(4), 0);
                llContent.setLayoutParams(lp);
            }



        }

        // Type 2: the tag shows the integral label only when integralFlag is set, the title wraps
        // to at most two lines, and the end-time line uses the qd_main_problem_time label.
        if (item.getActivityType() == 2) {
            ImageUtils.loadImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_bg));
            if (item.isIntegralFlag()) {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, mContext.getString(R.string.qd_main_integral_tag));
            } else {
                helper.setVisible(R.id.tv_tag, false);
            }
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
            tv_title.setMaxLines(2);
            tv_title.setText(item.getTitle());
            // Both dates are formatted as yyyy.MM.dd up front; status 1 shows only the start date,
            // and every other status shows only the end date.
            String end = DateUtil.formatDatetime(Long.valueOf(item.getEndTime()), "yyyy.MM.dd");
            String start = DateUtil.formatDatetime(Long.valueOf(item.getBeginTime()), "yyyy.MM.dd");
            TextView view = helper.getView(R.id.tv_btn);
            // Status 1 shows the arrive_now text on the disabled-style background with the begin
            // time. Status 3 shows the activity_end text on the same background, and any other
            // status picks the button from partakeStatus. The text color is qd_base_c2 in every
            // case.
            if (item.getActivityStatus() == 1) {
                view.setText(mContext.getResources().getString(R.string.qd_main_arrive_now));
                view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_begin_time) + start);
            } else if (item.getActivityStatus() == 3) {
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_problem_time) + end);
                view.setText(mContext.getString(R.string.qd_main_activity_end));
                view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
            } else {
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_problem_time) + end);
                // partakeStatus 1 shows the has_attend text on the disabled-style background; any
                // other value shows un_attend on the gradient background.
                if (item.getPartakeStatus() == 1) {
                    view.setText(mContext.getString(R.string.qd_main_problem_has_attend));
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                    view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                } else {
                    view.setText(mContext.getString(R.string.qd_main_problem_un_attend));
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_gradient_corners));
                    view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                }
            }
        } else if (item.getActivityType() == 1) {
            ImageUtils.loadImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_bg));
            if (item.getPersonNumber() != 0) {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, item.getPersonNumber() + "人参与");
            } else {
                helper.setVisible(R.id.tv_tag, false);
            }

            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
            tv_title.setSingleLine(true);
            tv_title.setText(item.getTitle());

            helper.setText(R.id.tv_address, mContext.getString(R.string.qd_main_ac_address) + item.getAddress());
            String end = DateUtil.formatDatetime(Long.valueOf(item.getEndTime()), "yyyy.MM.dd");
            String start = DateUtil.formatDatetime(Long.valueOf(item.getBeginTime()), "yyyy.MM.dd");
            TextView view = helper.getView(R.id.tv_btn);
            // Same status rules as type 2, but the end-time line uses the qd_main_activity_time
            // label, and partakeStatus picks between the has_sign and un_sign texts.
            if (item.getActivityStatus() == 1) {
                view.setText(mContext.getResources().getString(R.string.qd_main_arrive_now));
                view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_begin_time) + start);
            } else if (item.getActivityStatus() == 3) {
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_activity_time) + end);
                view.setText(mContext.getString(R.string.qd_main_activity_end));
                view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
            } else {
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_activity_time) + end);
                if (item.getPartakeStatus() == 1) {
//                    已签到
                    view.setText(mContext.getString(R.string.qd_main_has_sign));
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                    view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                } else {
//                    未签到
                    view.setText(mContext.getString(R.string.qd_main_un_sign));
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_gradient_corners));
                    view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                }
            }
        } else if (item.getActivityType() == 3) {
            ImageUtils.loadImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_bg));

            if (item.isIntegralFlag()) {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, mContext.getString(R.string.qd_main_integral_tag));
            } else {
                helper.setVisible(R.id.tv_tag, false);
            }

            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
            tv_title.setMaxLines(2);
            tv_title.setText(item.getTitle());
            String end = DateUtil.formatDatetime(Long.valueOf(item.getEndTime()), "yyyy.MM.dd");
            String start = DateUtil.formatDatetime(Long.valueOf(item.getBeginTime()), "yyyy.MM.dd");
            TextView view = helper.getView(R.id.tv_btn);
            if (item.getActivityStatus() == 1) {
                view.setText(mContext.getResources().getString(R.string.qd_main_arrive_now));
                view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_begin_time) + start);
            } else if (item.getActivityStatus() == 3) {
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_vote_time) + end);
                view.setText(mContext.getString(R.string.qd_main_activity_end));
                view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
            } else {
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_vote_time) + end);
                if (item.getPartakeStatus() == 1) {
                    view.setText(mContext.getString(R.string.qd_main_has_vote));
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                    view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                } else {
                    view.setText(mContext.getString(R.string.qd_main_un_vote));
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_gradient_corners));
                    view.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                }
            }
        }

        // The listener is reattached on every bind so it opens the URL of the item now shown.
        // Login is checked before the project room, so a logged-out user never reaches house
        // authentication.
        helper.getView(R.id.ll_content).setOnClickListener(v->{
            if(UserInfoUtil.instance().isLogin()){
                if(MainHelper.haveProjectRoom()){
                    PageHelper.startWebViewActivity(mContext , item.getSkipUrl());
                }else{
                    PageHelper.startHouseAuth(mContext);
                }
            }else{
                PageHelper.startLoginActivity(mContext);
            }
        });
    }
}
