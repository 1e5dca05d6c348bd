/*
 * Holds the signed-in user's profile as one CachedUserInfoBean, kept both in memory (mCacheUser)
 * and as a row of a greenDAO table reached through DbManager. The constructor loads that row, or
 * inserts an empty bean when there is none, so later reads come from memory without touching the
 * database. Getters return a field of the wrapped UserInfoBean, or "" when the outer bean, the
 * inner bean or the field is missing. Update methods create any missing bean, set one field and
 * write the whole bean back with insertOrReplace. Project id and name come instead from the
 * CityProject kept by BaseSpManager.
 */
package com.taldabex.component.basemodule.userinfo.manager;

import android.text.TextUtils;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.db.DbManager;
import com.taldabex.component.basemodule.userinfo.bean.CachedUserInfoBean;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

import java.util.List;

public class UserInfoUtil {
    public static final String TAG = "UserInfoUtil";

    /**
     * Shared in-memory copy that every getter reads. Update methods change it and then save it, so
     * a change made directly on this public field reaches the database only with the next write.
     */
    public CachedUserInfoBean mCacheUser;

    private UserInfoUtil() {
        // mCacheUser is still null at this point, so getCachedUserInfoBean reads the first stored
        // row. When the table is empty, a blank bean is inserted, and isLogin stays false until a
        // token is set.
        mCacheUser = getCachedUserInfoBean();
        if (mCacheUser == null) {
            mCacheUser = new CachedUserInfoBean();
            writeLocalCachedUserInfoBean(mCacheUser);
        }
    }

    /**
     * The JVM initializes the holder class on the first instance() call, so the constructor's
     * database read happens once, lazily, and is not repeated across threads.
     */
    public static final class UserInfoUtilHolder {
        public static final UserInfoUtil INSTANCE = new UserInfoUtil();
    }

    public static UserInfoUtil instance() {
        return UserInfoUtilHolder.INSTANCE;
    }

    /**
     * 读入本地缓存的用户信息
     */
    private CachedUserInfoBean readLocalCachedUserInfoBean() {
        List<CachedUserInfoBean> list = DbManager.getDaoSession().getCachedUserInfoBeanDao()
                .queryBuilder().build().list();
        // Only the first row of the query is used. An empty or null result yields null, which the
        // constructor replaces with a new blank bean.
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 将用户信息保存到本地
     */
    private void writeLocalCachedUserInfoBean(CachedUserInfoBean bean) {
        // A null bean clears the table instead of writing. Callers that go through
        // updateCachedUserInfoBean never reach this branch, because that method replaces null with
        // an empty bean first.
        if (bean != null) {
            DbManager.getDaoSession().getCachedUserInfoBeanDao().insertOrReplace(bean);
        } else {
            deleteLocalCachedUserInfoBean();
        }
    }

    /**
     * 将用户信息从本地删除
     */
    private void deleteLocalCachedUserInfoBean() {
        DbManager.getDaoSession().getCachedUserInfoBeanDao().deleteAll();
    }

    /**
     * 删除登陆状态，相对退出登陆
     */
    public void deleteCachedUserInfoBean() {
        // Logging out this way stores an empty CachedUserInfoBean rather than deleting the row.
        // The table keeps a row with no UserInfoBean, and every profile getter then returns "".
        updateCachedUserInfoBean(null);
    }

    /********************************************************************************
     * 登录会员TOKEN
     */
    public String getUserToken() {
        // The three-step check turns a missing inner bean, a null token and an empty token all
        // into "" rather than null, which matches isLogin.
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getToken())
                ? mCacheUser.getUserInfoBean().getToken() : "";
    }

    /**
     * 更新单个属性：token
     */
    public void updateUserToken(String token) {
        // Each single-field update follows the same order: create the outer bean if absent, then
        // the inner UserInfoBean, set the field, then save the whole cached bean. Calling one
        // before login therefore creates a partial profile with no token.
        if (mCacheUser == null) {
            mCacheUser = new CachedUserInfoBean();
        }
        if (mCacheUser.getUserInfoBean() == null) {
            mCacheUser.setUserInfoBean(new UserInfoBean());
        }
        mCacheUser.getUserInfoBean().setToken(token);
        writeLocalCachedUserInfoBean(mCacheUser);
    }

    /********************************************************************************
     * 会员ID
     */
    public String getAccountId() {
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getId())
                ? mCacheUser.getUserInfoBean().getId() : "";
    }

    /********************************************************************************
     * 会员ID
     */
    public String getMemberId() {
        // Unlike getAccountId, which returns the bean's id, this returns its qdId field.
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getQdId())
                ? mCacheUser.getUserInfoBean().getQdId() : "";
    }

    /********************************************************************************
     * 用户自选昵称
     */
    public String getNickname() {
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getNickname())
                ? mCacheUser.getUserInfoBean().getNickname() : "";
    }

    /**
     * 更新单个属性：nickname
     */
    public void updateNickname(String nickname) {
        if (mCacheUser == null) {
            mCacheUser = new CachedUserInfoBean();
        }
        if (mCacheUser.getUserInfoBean() == null) {
            mCacheUser.setUserInfoBean(new UserInfoBean());
        }
        mCacheUser.getUserInfoBean().setNickname(nickname);
        writeLocalCachedUserInfoBean(mCacheUser);
    }


    /********************************************************************************
     * 用户的头像
     */
    public String getHeadImgUrl() {
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getHeadimgurl())
                ? mCacheUser.getUserInfoBean().getHeadimgurl() : "";
    }

    /********************************************************************************
     * 手机号
     */
    public String getPhone() {
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getMobile())
                ? mCacheUser.getUserInfoBean().getMobile() : "";
    }

    /********************************************************************************
     * 性别
     */
    public String getGender() {
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getGender())
                ? mCacheUser.getUserInfoBean().getGender() : "";
    }

    /********************************************************************************
     * 生日
     */
    public String getBirthday() {
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getBirthday())
                ? mCacheUser.getUserInfoBean().getBirthday() : "";
    }

    /********************************************************************************
     * 用户编号
     */
    public String getPersonId() {
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getPersonId())
                ? mCacheUser.getUserInfoBean().getPersonId() : "";
    }


    /**
     * 更新单个属性：personId
     */
    public void setPersonId(String personId) {
        // Changes only the in-memory bean, and only when a UserInfoBean exists and its personId is
        // still empty. It does not call writeLocalCachedUserInfoBean, so the value is saved only
        // when a later update writes the whole bean.
        if (mCacheUser != null && mCacheUser.getUserInfoBean() != null
                && TextUtils.isEmpty(mCacheUser.getUserInfoBean().getPersonId())) {
            //只有没有数据的时候才替换
            mCacheUser.getUserInfoBean().setPersonId(personId);
        }
    }

    /********************************************************************************
     * 当前选择的项目ID
     */
    public String getProjectId() {
        // Project values come from the CityProject stored by BaseSpManager, not from mCacheUser,
        // so logging out leaves them in place. With no saved project the result is "".
        final CityProject project = BaseSpManager.getInstance().getCityProject();
        if (project != null) {
            return project.getProjectId();
        }
        return "";
    }

    /********************************************************************************
     * 当前选择的项目ID
     */
    public String getBrickProjectId() {
        final CityProject project = BaseSpManager.getInstance().getCityProject();
        if (project != null) {
            return project.getBrickProjectId();
        }
        return "";
    }

    /**
     * 更新单个属性：brickProjectId
     */
    public void setBrickProjectId(String brickProjectId) {
        // The CityProject is read, changed and written back as a whole. With no saved project the
        // call does nothing.
        final CityProject project = BaseSpManager.getInstance().getCityProject();
        if (project != null) {
            project.setBrickProjectId(brickProjectId);
            BaseSpManager.getInstance().setCityProject(project);
        }
    }

    /********************************************************************************
     * 当前选择的项目名称
     */
    public String getProjectName() {
        final CityProject project = BaseSpManager.getInstance().getCityProject();
        if (project != null) {
            return project.getProjectName();
        }
        return "";
    }


    /**
     * 更新用户信息并保存
     */
    public void updateUserInfoBean(UserInfoBean userInfoBean) {
        if (mCacheUser == null) {
            mCacheUser = new CachedUserInfoBean();
        }
        // userInfoBean replaces the inner bean entirely. Passing null is allowed; afterwards
        // isLogin is false and every profile getter returns "".
        mCacheUser.setUserInfoBean(userInfoBean);
        updateCachedUserInfoBean(mCacheUser);
    }


    /**
     * 用户修改自己的头像
     */
    public void updateHeadImgUrl(String headImgUrl) {
        if (mCacheUser == null) {
            mCacheUser = new CachedUserInfoBean();
        }
        if (mCacheUser.getUserInfoBean() == null) {
            mCacheUser.setUserInfoBean(new UserInfoBean());
        }
        mCacheUser.getUserInfoBean().setHeadimgurl(headImgUrl);
        writeLocalCachedUserInfoBean(mCacheUser);
    }

    /**
     * 更新单个属性：phone
     */
    public void updatePhone(String phone) {
        if (mCacheUser == null) {
            mCacheUser = new CachedUserInfoBean();
        }
        if (mCacheUser.getUserInfoBean() == null) {
            mCacheUser.setUserInfoBean(new UserInfoBean());
        }
        mCacheUser.getUserInfoBean().setMobile(phone);
        writeLocalCachedUserInfoBean(mCacheUser);
    }

    /**
     * 用户修改自己的性别
     */
    public void updateGender(String gender) {
        if (mCacheUser == null) {
            mCacheUser = new CachedUserInfoBean();
        }
        if (mCacheUser.getUserInfoBean() == null) {
            mCacheUser.setUserInfoBean(new UserInfoBean());
        }
        mCacheUser.getUserInfoBean().setGender(gender);
        writeLocalCachedUserInfoBean(mCacheUser);
    }

    /**
     * 用户修改自己的生日
     */
    public void updateBirthday(String birthday) {
        if (mCacheUser == null) {
            mCacheUser = new CachedUserInfoBean();
        }
        if (mCacheUser.getUserInfoBean() == null) {
            mCacheUser.setUserInfoBean(new UserInfoBean());
        }
        mCacheUser.getUserInfoBean().setBirthday(birthday);
        writeLocalCachedUserInfoBean(mCacheUser);
    }

    /**
     * 更新缓存中的所有属性
     */
    public void updateCachedUserInfoBean(CachedUserInfoBean beans) {
        // Null is replaced with an empty bean, so this method never leaves the memory copy null
        // and the database always receives a row.
        if (beans == null) {
            beans = new CachedUserInfoBean();
        }
        mCacheUser = beans;
        writeLocalCachedUserInfoBean(mCacheUser);
    }

    /**
     * 获取缓存的所有属性
     */
    public CachedUserInfoBean getCachedUserInfoBean() {
        // The database is read only while mCacheUser is null. After the constructor, that happens
        // only if the field was set to null from outside, and the result can still be null when
        // the table is empty.
        if (mCacheUser != null) {
            return mCacheUser;
        } else {
            mCacheUser = readLocalCachedUserInfoBean();
        }
        return mCacheUser;
    }

    /**
     * 是否已经登陆了，相对是否退出了
     */
    public boolean isLogin() {
        // Login state depends only on a non-empty token; ids, nickname and other fields do not
        // count.
        return mCacheUser != null
                && mCacheUser.getUserInfoBean() != null
                && !TextUtils.isEmpty(mCacheUser.getUserInfoBean().getToken());
    }

    /**
     * 登出
     */
    public void logout(Runnable runnable) {
        // The stored bean is cleared before the callback runs, so code in runnable already sees
        // isLogin return false.
        updateCachedUserInfoBean(null);
        if (runnable != null) {
            runnable.run();
        }
    }

}
