/*
 * Fetches the IoT project id that matches a given brick project id through an asynchronous
 * EasyHttp GET. The result goes to the IDoorProjectIdCallBack: either the id from the
 * SZBrickProject response, or null.
 */
package com.taldabex.component.iotdoor.http;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.door.base.IDoorProjectIdCallBack;
import com.taldabex.component.iotdoor.bean.SZBrickProject;
import com.taldabex.component.iotdoor.constants.DoorApiConstants;

/**
 * 接口请求
 */
public class HttpRequestUtils {
    /**
     * 根据砖博项目id，获取iot项目id
     *
     * @param brickProjectId 砖博的项目id
     */
    public static void getSZProjectId(String brickProjectId, IDoorProjectIdCallBack iDoorListCallBack) {
        // The brick project id is sent as the brickProjectId query parameter. The method returns
        // at once, and the callback fires later when the request completes.
        EasyHttp.get(DoorApiConstants.SZ_BRICK_PROJECT_ID)
                .params("brickProjectId", brickProjectId)
                .execute(new SimpleCallBack<SZBrickProject>() {
                    // A failure is reported as no project id.
                    @Override
                    public void onError(ApiException e) {
                        iDoorListCallBack.onProjectIdCallBack(null);
                    }

                    @Override
                    public void onSuccess(SZBrickProject szBrickProject) {
                        // A null body is reported as no project id.
                        if (szBrickProject != null) {
                            // The id from the response is passed on as it is, so the callback may
                            // still receive null if the body holds none.
                            iDoorListCallBack.onProjectIdCallBack(szBrickProject.getIotProjectId());
                        } else {
                            iDoorListCallBack.onProjectIdCallBack(null);
                        }
                    }
                });
    }
}
