/*
 * Entry point for navigation described by a SkipBean. A JSON string or a bean enters through
 * toSkipPage and is checked against the login and house-binding requirements. Only a bean that
 * passes both checks reaches SkipModelPageCtrl, which opens the actual page. A failed check opens
 * the login or house-auth page instead of the target.
 */
package com.taldabex.component.main.func.skipmodel;

import android.content.Context;
import android.text.TextUtils;

import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.func.skipmodel.bean.SkipBean;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.global.page.PageHelper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Describe: 跳转控制类,仅做跳转逻辑处理与判断，跳转逻辑实现由SkipModelPageCtrl控制
 */
public class SkipModelManager {

    /**
     * Created lazily; getInstance is synchronized so that concurrent first calls still produce a
     * single instance.
     */
    public static SkipModelManager instance;

    public static synchronized SkipModelManager getInstance() {
        if (instance == null)
            instance = new SkipModelManager();
        return instance;
    }

    /**
     * 解析服务端返回的跳转模型字符串
     *
     * @param message
     * @return
     */
    public SkipBean parserSkipJson(String message) {
        // Fields missing from the JSON keep their Java defaults, so an absent loginTag or
        // houseAuthTag reads as 0 and imposes no check.
        return GsonUtils.fromJson(message, SkipBean.class);
    }

    /****
     * 统一调用跳转方法
     * @param mContext
     * @param message
     */
    public void toSkipPage(final Context mContext, String message) {
        // Null or empty input shows the no-service toast and never reaches the filter.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShort(mContext.getString(R.string.qd_main_no_service));
            return;
        }
        SkipBean skipBean = parserSkipJson(message);
        toSkipPage(mContext, skipBean);
    }

    public void toSkipPage(final Context mContext, SkipBean skipBean) {
        filterJsonSkip(mContext, skipBean, new SkipForwardCallback() {
            @Override
            public void onForward(Context mContext, SkipBean skipBean) {
                SkipModelPageCtrl.getInstance().SkipPageCtrl(mContext, skipBean);
            }
        });
    }

    /****
     * 统一过滤跳转
     * @param mContext
     * @param skipBean
     */
    private void filterJsonSkip(final Context mContext, SkipBean skipBean, SkipForwardCallback mCallback) {
        // A null bean is ignored silently: nothing opens and no toast appears.
        if (skipBean != null) {
            // Login is checked before house binding, so a logged-out user with loginTag 1 and
            // houseAuthTag 1 is sent to login only.
            if (skipBean.getLoginTag() == 1 && !UserInfoUtil.instance().isLogin()) {
                PageHelper.startLoginActivity(mContext);
                return;
            }

            // Reads the cached UserConstants.isHaveHouse flag as it stands; this check does not
            // recompute it.
            if (skipBean.getHouseAuthTag() == 1 && !UserConstants.isHaveHouse) {
                PageHelper.startHouseAuth(mContext);
                return;
            }
            mCallback.onForward(mContext, skipBean);
        }

    }

    /**
     * Lets filterJsonSkip hand on a bean that passed both checks; toSkipPage supplies the
     * implementation that calls SkipModelPageCtrl.
     */
    public interface SkipForwardCallback {
        void onForward(Context mContext, SkipBean skipBean);
    }
}
