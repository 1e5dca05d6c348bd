/*
 * Renders the profile screen as a multi-type list. The constructor maps item types 0–3 and 100 to
 * layouts, and convert sends each bean by its type to a bind method that casts it to the matching
 * bean class and fills that row. The header, orders and other rows read login state from
 * UserInfoUtil, either while binding or when tapped, so the same row can show a login prompt or
 * user data and can open a page or the login screen. Most clicks go through PageHelper. The house
 * row's cancel-apply action calls back into the owning fragment held in the public field.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.callhousekeeper.utils.PhoneUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.MineBaseBean;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.main.business.main.bean.MineDefultRoomBean;
import com.taldabex.component.main.business.main.bean.MineItemOrder;
import com.taldabex.component.main.business.main.bean.MineItemOther;
import com.taldabex.component.main.business.main.bean.MineOrdersBean;
import com.taldabex.component.main.business.main.bean.MineOtherBean;
import com.taldabex.component.main.business.main.bean.MineSelfBean;
import com.taldabex.component.main.business.main.view.fragment.MineTwoFragment;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.component.pcitureselector.widget.CircleImageView;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.qddialog.helper.DialogFactory;

import java.util.List;

public class MineAdapter extends BaseMultiItemQuickAdapter<MineBaseBean, BaseViewHolder> {
    /**
     * Owning screen. It receives the cancel-bind request, and it supplies the activity for the
     * phone call, so it must be non-null when the service-number row is tapped.
     */
    public MineTwoFragment fragment;

    public MineAdapter(MineTwoFragment fragment, List<MineBaseBean> data) {
        super(data);
        this.fragment = fragment;
        // Type 0 is the header, 1 the house block, 2 the orders grid and 3 the other-services
        // grid. Type 100 gets a layout but has no case in convert, so its layout is shown exactly
        // as inflated.
        addItemType(0, R.layout.qd_main_mine_self);
        addItemType(1, R.layout.qd_main_mine_house);
        addItemType(2, R.layout.qd_main_mine_order);
        addItemType(3, R.layout.qd_main_mine_other);
        addItemType(100, R.layout.qd_main_bottom_layout_mine);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MineBaseBean item) {
        // Each bind method casts the bean to a concrete class. A bean that reports one of these
        // types must be that class, or the cast throws ClassCastException.
        int type = item.getItemType();
        switch (type) {
            case 0:
                bindHeader(helper, item);
                break;
            case 1:
                bindMineHouse(helper, item);
                break;
            case 2:
                bindOrders(helper, item);
                break;
            case 3:
                bindOther(helper, item);
                break;
        }
    }

    /**
     * 头部
     */
    private void bindHeader(BaseViewHolder helper, MineBaseBean item) {
        CircleImageView civ = helper.getView(R.id.civ_avatar_mine);
        civ.setBorderWidth(5);
        civ.setBorderColor(mContext.getResources().getColor(R.color.qd_base_white));

        // When logged out, both the label and the avatar are reset explicitly. This overwrites any
        // nickname or avatar left in a reused view holder by an earlier logged-in bind.
        if (UserInfoUtil.instance().isLogin()) {
            updateMineHeadAndNickUI(helper);
        }else{
            helper.setText(R.id.tv_click_login,mContext.getString(R.string.qd_main_string_click_login));
            civ.setImageResource(R.mipmap.qd_main_ic_default_avatar);
        }
        // The points block is shown only when the bean has integral data whose enable value is 1.
        // In every other case, including a null item, it is hidden.
        if (item != null) {
            MineSelfBean mineSelfBean = (MineSelfBean) item;
            if (mineSelfBean.getMineIntegral() != null && mineSelfBean.getMineIntegral().getEnable() == 1) {
                helper.setGone(R.id.rl_integral, true);
                helper.setText(R.id.tv_integral_count, String.valueOf(mineSelfBean.getMineIntegral().getScores()));
                helper.getView(R.id.rl_integral).setOnClickListener(v -> {
                    // The points page URL is the configured H5 service domain with a fixed path
                    // appended.
                    PageHelper.startWebViewActivity(mContext,
                            BaseDataConfig.getAppConfig().getQd_base_domain_h5_service() + "/mine/mineIntegral");
                });
            }else{
                helper.setGone(R.id.rl_integral, false);
            }
        }else{
            helper.setGone(R.id.rl_integral, false);
        }
        // These listeners are rebound on every bind. The avatar and the label share gotoLogin, and
        // both handlers check login state only when clicked.
        helper.getView(R.id.iv_setting).setOnClickListener(v -> gotoSetting());
        helper.getView(R.id.tv_click_login).setOnClickListener(v -> gotoLogin());
        helper.getView(R.id.civ_avatar_mine).setOnClickListener(v -> gotoLogin());
    }

    /**
     * login btn click
     */
    private void gotoLogin() {
        // Login state is read at click time rather than bind time. A user who logged in after the
        // last bind therefore reaches the profile info page, not the login screen.
        if (!UserInfoUtil.instance().isLogin()) {
            PageHelper.startLoginActivity(mContext);
        } else {
            PageHelper.startMineInfoActivity(mContext);
        }
    }

    /**
     * setting btn click
     */
    private void gotoSetting() {
        // Settings require login. A logged-out tap goes to the login screen instead.
        if (UserInfoUtil.instance().isLogin()) {
            PageHelper.startSettingActivity(mContext);
        } else {
            PageHelper.startLoginActivity(mContext);
        }
    }


    /**
     * 更新UI
     */
    private void updateMineHeadAndNickUI(BaseViewHolder helper) {
        // The nickname replaces the login prompt in the same TextView that bindHeader otherwise
        // fills with the click-to-login text.
        String headUrl = UserInfoUtil.instance().getHeadImgUrl();
        String nikeName = UserInfoUtil.instance().getNickname();
        ImageUtils.loadImage(mContext, headUrl, helper.getView(R.id.civ_avatar_mine));
        helper.setText(R.id.tv_click_login, nikeName);
    }


    private void bindMineHouse(BaseViewHolder helper, MineBaseBean item) {
        MineBean mineBean = (MineBean) item;
        if (mineBean != null) {
            // StringUtils.isSpace treats null, empty and whitespace-only values as absent. With no
            // usable number, the property-contact row is hidden.
            if (!StringUtils.isSpace(mineBean.getServiceNo())) {
                helper.setGone(R.id.cl_find_property, true);
                helper.setText(R.id.tv_find_property_phone, mineBean.getServiceNo());
            } else {
                helper.setGone(R.id.cl_find_property, false);
            }
            MineDefultRoomBean mineRoom = mineBean.getRooms();
            // With no room, the house block is hidden and the method returns early. None of the
            // click listeners below are attached on this bind, including the one for the
            // service-number row.
            if (mineRoom == null) {
                helper.setGone(R.id.ll_house_contain, false);
                return;
            }
            helper.setGone(R.id.ll_house_contain, true);
            // The owner room count is substituted with %s, so a count of 2 shows "查看全部(2)".
            helper.setText(R.id.tv_my_house_all, String.format("查看全部(%s)", mineRoom.getOwnerRoomCount()));
            TextView tvHouseName = helper.getView(R.id.tv_my_house_name);
            tvHouseName.setText(mineRoom.getMineRoomTxt());
            helper.setText(R.id.tv_my_house_unit, mineRoom.getUnitTxt());

            helper.setGone(R.id.tv_authed, false);
            int memberRole = mineRoom.getMemberRole();
            helper.setText(R.id.tv_tag1, mineRoom.getRoleTag());
            // The member count is concatenated before the suffix, so 3 shows "3名成员".
            helper.setText(R.id.tv_tag2, mineRoom.getMemberCount() + "名成员");
            ImageView imTagAdd = helper.getView(R.id.iv_left_add);
            SkinUtils.setImageColorWithBackground(imTagAdd);
            int status = mineRoom.getAuditStatus();
            // Status 3 enables the room detail. Only role 1 gets the "add member" button. Status 1
            // shows "cancel apply" and disables the detail. Any other status hides the button,
            // clears its tag and enables the detail.
            if (status == 3) {
                if (memberRole == 1) {
                    helper.setGone(R.id.rl_btn_member, true);
                    helper.setText(R.id.tv_add_mebmer, "添加成员");
                    // The tag, not the visible text, tells the shared button listener below which
                    // action to run.
                    helper.getView(R.id.rl_btn_member).setTag("add_member");
                } else if (memberRole != 1) {
                    helper.setGone(R.id.rl_btn_member, false);
                }
                helper.getView(R.id.cl_my_house_detail_layout).setEnabled(true);
            } else if (status == 1) {
                helper.setGone(R.id.rl_btn_member, true);
                helper.setText(R.id.tv_add_mebmer, "取消申请");
                helper.getView(R.id.rl_btn_member).setTag("cancel_apply");
                helper.getView(R.id.cl_my_house_detail_layout).setEnabled(false);
            } else {
                helper.setGone(R.id.rl_btn_member, false);
                // A null tag sends any click on this button to the toast branch of the listener
                // below.
                helper.getView(R.id.rl_btn_member).setTag(null);
                helper.getView(R.id.cl_my_house_detail_layout).setEnabled(true);
            }

            helper.getView(R.id.cl_my_house_title).setOnClickListener(view -> {
                PageHelper.startMineHouseInfoAuth(mContext);
            });
            // Passes the room id as a string, its location fields, the default flag and the role
            // to the family-member page. Tapping does nothing while status 1 has disabled this
            // layout.
            helper.getView(R.id.cl_my_house_detail_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageHelper.start2FamilyMemberActivity(mContext, mineRoom.getId() + "",
                            mineRoom.getRoomId(), mineRoom.getCityName(), mineRoom.getProjectName(),
                            mineRoom.getBuildingName(), mineRoom.getOwnerRoomNumber(),
                            mineRoom.getIsDefault(), mineRoom.getMemberRole());
                }
            });
            // The action is chosen from the tag the status branch above set on this view.
            // "add_member" opens the add-member page, "cancel_apply" asks for confirmation, and
            // any other tag shows a toast.
            helper.getView(R.id.rl_btn_member).setOnClickListener(v -> {
                if ("add_member".equals(v.getTag())) {
                    PageHelper.start2AddMemberActivity(mContext, mineRoom.getRoomId(), mineRoom.getShowText());
                } else if ("cancel_apply".equals(v.getTag())) {
                    // The cancel request runs only after the user confirms, and only through the
                    // owning fragment.
                    DialogFactory.showConfirmDialog(mContext, "确认要取消绑定申请？", dialog -> {
                        //取消申请
                        if (null != fragment) {
                            fragment.cancelBindRequest(mineRoom.getId());
                        }
                    });
                } else {
                    ToastUtil.showCenterToast(mContext, "条件不满足");
                }
            });
            helper.getView(R.id.cl_find_property).setOnClickListener(v -> {
                // The service number is checked again at click time, read from the same bean
                // captured at bind.
                if (!StringUtils.isSpace(mineBean.getServiceNo())) {
                    PhoneUtil.callPhone(fragment.getActivity(), "确认拨打", mineBean.getServiceNo());
                }
            });
        }
    }


    /**
     * 我的订单
     */
    private void bindOrders(BaseViewHolder helper, MineBaseBean item) {
        // A new nested adapter and a new grid layout manager are created every time this row
        // binds.
        MineOrdersBean mineOrdersBean = (MineOrdersBean) item;
        RecyclerView mlrvOders = helper.getView(R.id.rlv_orders);
        BaseQuickAdapter<MineItemOrder, BaseViewHolder> mAdapter = new BaseQuickAdapter<MineItemOrder, BaseViewHolder>(R.layout.qd_main_item_mine_order, mineOrdersBean.getList()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MineItemOrder child) {
                helper.setText(R.id.tv_order_txt, child.getTitle());
                ImageView ivOrder = helper.getView(R.id.iv_order_img);
                SkinUtils.setImageColorWithBackground(ivOrder, child.getLocalDrawable());
            }
        };
        // Four columns, so for example six order entries wrap into rows of 4 and 2.
        mlrvOders.setLayoutManager(new GridLayoutManager(mContext, 4));
        mlrvOders.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the bean's list directly, so that list must match what the
                // nested adapter shows.
                if (UserInfoUtil.instance().isLogin()) {
                    //跳转h5
                    PageHelper.startWebViewActivity(mContext, mineOrdersBean.getList().get(position).getUrlLink());
                } else {
                    PageHelper.startLoginActivity(mContext);
                }
            }
        });

        // The section header opens the bean's overall order link rather than a single entry's
        // link.
        helper.getView(R.id.rl_mine_order).setOnClickListener(v -> {
            if (UserInfoUtil.instance().isLogin()) {
                //跳转h5
                PageHelper.startWebViewActivity(mContext, mineOrdersBean.getUrlLink());
            } else {
                PageHelper.startLoginActivity(mContext);
            }
        });
    }


    /**
     * 其他
     */
    private void bindOther(BaseViewHolder helper, MineBaseBean item) {
        MineOtherBean mineOtherBean = (MineOtherBean) item;
        RecyclerView mOtherRlv = helper.getView(R.id.rlv_other);
        // Like the orders row, this builds a fresh nested adapter and four-column grid on each
        // bind. The icons load from local drawables through ImageUtils.
        BaseQuickAdapter<MineItemOther, BaseViewHolder> mOtherAdapter = new BaseQuickAdapter<MineItemOther, BaseViewHolder>(R.layout.qd_main_item_mine_other, mineOtherBean.getList()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MineItemOther child) {
                helper.setText(R.id.tv_other_txt, child.getTitle());
                ImageView iconView = helper.getView(R.id.iv_other_img);
                ImageUtils.loadImageLocal(mContext, child.getLocalDrawable(), -1, -1, iconView);
            }
        };
        mOtherRlv.setLayoutManager(new GridLayoutManager(mContext, 4));
        mOtherRlv.setAdapter(mOtherAdapter);
        mOtherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //第6项不跳转
                if (position != 6) {
                    if (UserInfoUtil.instance().isLogin()) {
                        //跳转h5
                        if (position == 5) {
                            // Position 5 depends on the global house flag. Without a house, the
                            // user goes to house authentication and the web page is not opened.
                            if (!UserConstants.isHaveHouse) {
                                PageHelper.startHouseAuth(mContext);
                                return;
                            }
                        }
                        PageHelper.startWebViewActivity(mContext, mineOtherBean.getList().get(position).getUrlLink());
                    } else {
                        PageHelper.startLoginActivity(mContext);
                    }
                }
            }
        });
    }

}
