/*
 * Shows the Mine tab as one RecyclerView fed from a MineRecycBean with four sections: the self
 * header (type 0), the default room (1), fixed order shortcuts (2) and other services (3).
 * initView builds the fixed sections once. Each load then swaps the room and points data and
 * pushes mineRecycBean.getList() into the adapter with replaceData. Logged-in users see the cached
 * room first, then server data as each request returns; logged-out users get both cleared.
 */
package com.taldabex.component.main.business.main.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bean.AppConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.fragment.BaseLazyFragment;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.main.business.main.bean.MineIntegral;
import com.taldabex.component.main.business.main.bean.MineItemOrder;
import com.taldabex.component.main.business.main.bean.MineItemOther;
import com.taldabex.component.main.business.main.bean.MineOrdersBean;
import com.taldabex.component.main.business.main.bean.MineOtherBean;
import com.taldabex.component.main.business.main.bean.MineRecycBean;
import com.taldabex.component.main.business.main.bean.MineSelfBean;
import com.taldabex.component.main.business.main.view.adapter.MineAdapter;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：头部（头像、登录、积分）、默认房屋、我的订单、其他服务
 */
public class MineTwoFragment extends BaseLazyFragment {
    public ImageView mIvMineTopBg;
    public RecyclerView mRlvMine;
    public MineAdapter mineAdapter;
    public MineRecycBean mineRecycBean;

    /**
     * No presenter; the network calls here go directly through EasyHttp.
     */
    @Override
    public BaseMvpPresent initPresenter() {
        return null;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_fr_mine;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        mIvMineTopBg = view.findViewById(R.id.iv_mine_top_bg);
        mRlvMine = view.findViewById(R.id.rlv_mine);
        // The background drawable is found by the name in the app config; an unknown name resolves
        // to 0, which setBackgroundResource treats as no background.
        mIvMineTopBg.setBackgroundResource(ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_mine_top_bg()));
        mineRecycBean = new MineRecycBean();
        MineSelfBean selfBean = new MineSelfBean();
        // The header gets type 0, while the room, orders and other sections use 1, 2 and 3, so the
        // adapter can tell the rows apart.
        selfBean.setItemType(0);
        mineRecycBean.setMineSelfBean(selfBean);
        mineRecycBean.setOrdersBean(createOrders());
        mineRecycBean.setOtherBean(createOther());
        // The adapter starts empty; rows appear only once setMineBean or the points callback calls
        // replaceData.
        mineAdapter = new MineAdapter(this, null);
        mRlvMine.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRlvMine.setAdapter(mineAdapter);
    }

    /**
     * Both base-class hooks run the same reload, so either trigger refreshes the room and the
     * points.
     */
    @Override
    public void getData() {
        loadMineData();
    }

    @Override
    public void loadDisplayData() {
        loadMineData();
    }

    /**
     * 先用缓存的默认房屋刷新，已登录时再从服务端取默认房屋和积分
     */
    private void loadMineData() {
        if (UserInfoUtil.instance().isLogin()) {
            // The cached room is shown first so the section is filled before the network answers;
            // a null cache is accepted by setMineBean.
            setMineBean(FileCacheManager.getInstance().getMineDefaultRoom());
            getMineDefaultRoom();
            getMineIntegral();
        } else {
            // Points are cleared on the header bean directly; the setMineBean call that follows
            // refreshes the adapter for both changes.
            mineRecycBean.getMineSelfBean().setMineIntegral(null);
            setMineBean(null);
        }
    }

    private void setMineBean(MineBean mineBean) {
        if (mineBean != null) {
            // Every bean, cached or fresh, gets type 1 here, so its row type never depends on what
            // was stored.
            mineBean.setItemType(1);
        }
        mineRecycBean.setMineBean(mineBean);
        // The whole list is replaced, not one row, so the header, orders and other sections are
        // re-bound too.
        mineAdapter.replaceData(mineRecycBean.getList());
    }

    private void getMineDefaultRoom() {
        EasyHttp.get(MainApiCommonConstant.MINE_DEFALT_ROOM).execute(new SimpleCallBack<MineBean>() {
            @Override
            public void onError(ApiException e) {
                // A failure only logs, leaving the cached room on screen.
                LogUtils.dTag("appdev", "我的默认房屋：" + e.getMessage());
            }

            @Override
            public void onSuccess(MineBean bean) {
                // Saved before display, so the next load starts from this response.
                FileCacheManager.getInstance().saveMineDefaultRoom(bean);
                setMineBean(bean);
            }
        });
    }

    private void getMineIntegral() {
        EasyHttp.get(MainApiCommonConstant.MINE_INTEGRAL).execute(new SimpleCallBack<MineIntegral>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.dTag("appdev", "我的积分：" + e.getMessage());
            }

            @Override
            public void onSuccess(MineIntegral integral) {
                // Changes the shared header bean and rebuilds the list; if the room request
                // answers later, its replaceData carries this points value too, because both use
                // the same mineRecycBean.
                mineRecycBean.getMineSelfBean().setMineIntegral(integral);
                mineAdapter.replaceData(mineRecycBean.getList());
            }
        });
    }

    /**
     * 取消房屋绑定申请
     */
    public void cancelBindRequest(String roomBindApplyId) {
        // POST by apply id; errors are shown as a toast.
        EasyHttp.post(MainApiCommonConstant.CANCEL_BIND_REQUEST).params("roomBindApplyId", roomBindApplyId)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        showToast("已取消申请");
                        EventBusUtils.post(new MsgEvent<>(256, "cancel_bind_request"));
                        // Cancelling changes the room section, so the default room is fetched
                        // again and the cached copy is refreshed.
                        getMineDefaultRoom();
                    }
                });
    }

    private MineOrdersBean createOrders() {
        String shop = BaseDataConfig.getAppConfig().getQd_base_domain_h5_shop();
        // Index i maps to status i + 1; for example, the second title links to shop +
        // "/order/list?status=2".
        String[] titles = {"待付款", "待发货", "待收货", "退款/售后"};
        List<MineItemOrder> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            MineItemOrder order = new MineItemOrder();
            order.setTitle(titles[i]);
            order.setUrlLink(shop + "/order/list?status=" + (i + 1));
            order.setLocalDrawable(R.drawable.qd_main_icon_order);
            list.add(order);
        }
        MineOrdersBean ordersBean = new MineOrdersBean();
        ordersBean.setItemType(2);
        // The section header links to the unfiltered order list.
        ordersBean.setUrlLink(shop + "/order/list");
        ordersBean.setList(list);
        return ordersBean;
    }

    /**
     * 其他服务：第 6 项（报事报修）需要房屋，第 7 项不跳转
     */
    private MineOtherBean createOther() {
        AppConfig config = BaseDataConfig.getAppConfig();
        String h5 = config.getQd_base_domain_h5_service();
        // Every link is built from the service H5 domain except the sixth, whose title and address
        // both come from the repair settings in AppConfig.
        String[][] items = {{"我的积分", h5 + "/mine/mineIntegral"}, {"添加房屋", h5 + "/house/village"},
                {"帮助中心", h5 + "/helpCenter/list"}, {"我的活动", h5 + "/mine/activity"},
                {"我的收藏", h5 + "/mine/collect"}, {config.getQd_repair_repair_desc(), config.getQd_repair_repair_url()},
                {"敬请期待", ""}};
        List<MineItemOther> list = new ArrayList<>();
        for (String[] item : items) {
            MineItemOther other = new MineItemOther();
            other.setTitle(item[0]);
            // item[1] is stored as given, including the empty link of the last row.
            other.setUrlLink(item[1]);
            other.setLocalDrawable(R.drawable.qd_main_icon_other);
            list.add(other);
        }
        MineOtherBean otherBean = new MineOtherBean();
        otherBean.setItemType(3);
        otherBean.setList(list);
        return otherBean;
    }
}
