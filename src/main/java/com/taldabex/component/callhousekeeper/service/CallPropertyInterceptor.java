/*
 * Route interceptor registered as "call.property" that fetches housekeeper info before a
 * navigation may continue. It sends the info request with an empty roomId. In the asynchronous
 * callback it either calls chain.proceed or, when the housekeeper has no mobile but a tenant
 * mobile exists, shows PhoneUtil's call dialog instead. Every other outcome proceeds with the
 * original request: a request error, a null response, a null DTO, or both numbers empty.
 */
package com.taldabex.component.callhousekeeper.service;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.callhousekeeper.bean.HouseKeeperDto;
import com.taldabex.component.callhousekeeper.bean.HouseKeeperDtoResponse;
import com.taldabex.component.callhousekeeper.constant.HousekeeperApiConstant;
import com.taldabex.component.callhousekeeper.utils.PhoneUtil;
import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.impl.RouterInterceptor;

import com.blankj.utilcode.util.StringUtils;

@InterceptorAnno("call.property")
public class CallPropertyInterceptor implements RouterInterceptor {
    @Override
    public void intercept(@NonNull final Chain chain) throws Exception {
        // The raw activity is captured before the asynchronous request so that the callback can
        // host the call dialog later.
        final Activity context = chain.request().getRawActivity();
        EasyHttp.get(HousekeeperApiConstant.GET_HOUSEKEEPER_INFO)
                .params("roomId", "")
                .execute(new SimpleCallBack<HouseKeeperDtoResponse>() {

                    @Override
                    public void onError(ApiException e) {
                        // A failed lookup never blocks navigation; the original request continues
                        // unchanged.
                        chain.proceed(chain.request());
                    }

                    @Override
                    public void onSuccess(HouseKeeperDtoResponse data) {
                        // The DTO is unwrapped null-safely, so a null response and a null
                        // housekeeperDto both fall through to the final proceed branch.
                        final HouseKeeperDto dto = data != null ? data.getHousekeeperDto() : null;
                        if (data != null && dto != null) {
                            // When StringUtils.isEmpty returns false for mobile, the route continues. When it
                            // returns true, the tenant number is tried instead.
                            if (!StringUtils.isEmpty(dto.getMobile())) {
                                chain.proceed(chain.request());
                            } else if (!StringUtils.isEmpty(dto.getTenantMobile())) {
                                // This branch never calls chain.proceed, so the intercepted route
                                // stops here. For example, with mobile "" and tenantMobile "123",
                                // the user sees only the call dialog for "123".
                                PhoneUtil.callPhone(context, "确认拨打物业电话", dto.getTenantMobile());
                            } else {
                                chain.proceed(chain.request());
                            }
                        } else {
                            chain.proceed(chain.request());
                        }

                    }
                });

    }
}
