/*
 * Gets a single device location through the AMap location SDK and reports latitude and longitude
 * as strings to a LocationResult callback. getInstance returns the one instance held by the nested
 * holder class. startLocalService builds a new client in the static mLocationClient from the
 * application context, applies the options from getDefaultOption, registers a listener and starts
 * locating. When that listener sees a successful fix, it passes the coordinates on and calls
 * stopLocalService, which stops and destroys the client and clears both fields.
 */
package com.taldabex.component.basemodule.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.log.LogUtil;

/**
 * @des 获取位置工具类  基于高德地图
 */
public class LocationUtils {
    /**
     * Static, so every caller shares one client reference; it is null before the first start and
     * after each stop.
     */
    public static AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * The holder class creates the instance when it is first loaded, so no locking is needed here.
     */
    public static LocationUtils getInstance() {
        return LocationHolder.INSTANCE;
    }

    /**
     * Builds a fresh option set for each start, so changes made to one client's options never
     * carry over to the next.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间为30秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // This setter is static, so the HTTP protocol applies to every AMap client in the process,
        // not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }


    public static class LocationHolder {
        public static final LocationUtils INSTANCE = new LocationUtils();
    }

    /**
     * 开始定位
     */
    public void startLocalService(final LocationResult result) {
        // A new client is created on every call, and the application context is used so the client
        // does not keep an activity alive.
        mLocationClient = new AMapLocationClient(BaseDataConfig.getApplicationContext());
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(aMapLocation -> {
            // A null location and a nonzero error code both end in locationError, so callers
            // handle a single failure path.
            if (aMapLocation != null) {
                // The code treats error code 0 as a successful fix; any other code is logged with
                // its info and detail text.
                if (aMapLocation.getErrorCode() == 0) {
                    // Appending "" yields the double's default text form, so a latitude of 31.2304
                    // is passed on as "31.2304".
                    String latitude = aMapLocation.getLatitude() + "";//获取纬度
                    String longitude = aMapLocation.getLongitude() + "";//获取经度
                    if (result != null) {
                        result.getLocation(latitude, longitude);
                    }
                    // Stopping here releases the client after the first good result; the failure
                    // branches leave the client running.
                    stopLocalService();//请求成功后关闭请求
                } else {
                    LogUtil.e("location<<<failed",
                            "定位失败" + "\n"
                                    + "错误码：" + aMapLocation.getErrorCode()
                                    + "\n"
                                    + "错误信息:" + aMapLocation.getErrorInfo()
                                    + "\n"
                                    + "错误描述:" + aMapLocation.getLocationDetail());
                    if (result != null) {
                        result.locationError();
                    }
                }
            } else {
                if (result != null) {
                    result.locationError();
                }
                LogUtil.e("定位失败，location is null");
            }
        });
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
            }
        });
    }

    /**
     * 停止定位
     */
    public void stopLocalService() {
        // The null check makes repeated stops harmless, since the first stop clears the field.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * 获取定位结果的回调
     */
    public interface LocationResult {
        /**
         * 定位成功
         *
         * @param latitude  纬度
         * @param longitude 经度
         */
        void getLocation(String latitude, String longitude);

        /**
         * 定位失败
         */
        void locationError();
    }
}
