/*
 * Declares the "setting" host's two routed pages as methods. Each method's path annotation,
 * together with the host, is what the generated implementation navigates to.
 */
package com.taldabex.component.setting.router;

import android.content.Context;

import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

@RouterApiAnno
@HostAnno("setting")
public interface SettingApi {
    // 个人信息页
    @PathAnno("mineInfo")
    void toMineInfoActivity(Context context);

    //  设置主页
    @PathAnno("setting")
    void toSettingActivity(Context context);
}
