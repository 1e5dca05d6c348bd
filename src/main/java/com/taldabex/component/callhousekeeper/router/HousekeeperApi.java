/*
 * Declares a router API for the callhousekeeper host. Calling startMyHouseKeeperActivity navigates
 * to path myhouse_keeper and passes projectId and projectName as string parameters under those
 * same keys.
 */
package com.taldabex.component.callhousekeeper.router;

import android.content.Context;

import com.xiaojinzi.component.anno.ParameterAnno;
import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

@RouterApiAnno
@HostAnno("callhousekeeper")
public interface HousekeeperApi {
    @PathAnno("myhouse_keeper")
    void startMyHouseKeeperActivity(Context context, @ParameterAnno("projectId") String projectId, @ParameterAnno("projectName") String projectName);
}
