package com.taldabex.component.login.router;

import android.content.Context;

import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

/**   
 * @Description:    登录
 */
@RouterApiAnno
@HostAnno("login")
public interface LoginApi {

    /**
     * 登录
     * @param activity
     */
    @PathAnno("login")
    void toLoginActivity(Context activity);


    /**
     * 注销
     * @param activity
     */
    @PathAnno("logout")
    void toLogoutActivity(Context activity);

}
