/*
 * Declares, through router annotations, navigation to host city, path project_page, with the int
 * passed as route parameter cityType.
 */
package com.taldabex.component.basemodule.router.city;

import android.content.Context;

import com.xiaojinzi.component.anno.ParameterAnno;
import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

@RouterApiAnno
@HostAnno("city")
public interface CityApi {

    /**
     * 选择社区
     */
    @PathAnno("project_page")
    void toProjectPage(Context context, @ParameterAnno("cityType") int cityType);
}
