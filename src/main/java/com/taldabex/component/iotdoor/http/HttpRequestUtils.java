package com.taldabex.component.iotdoor.http;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.GetRequest;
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
        ((GetRequest) EasyHttp.get(DoorApiConstants.SZ_BRICK_PROJECT_ID)
                .params("brickProjectId", brickProjectId))
                .execute(new SimpleCallBack<SZBrickProject>() {
                    // Errors are swallowed, so the callback never fires on failure and callers
                    // must not wait on it.
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(SZBrickProject szBrickProject) {
                        // A null body also leaves the callback uncalled, so it fires only once,
                        // and only with a returned project.
                        if (szBrickProject != null) {
                            // The IoT project id is passed as returned and may itself be null.
                            iDoorListCallBack.onProjectIdCallBack(szBrickProject.getIotProjectId());
                        }
                    }
                });
    }
}
