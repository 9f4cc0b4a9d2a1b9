package com.ixvaza.agent.component.util

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.ixvaza.agent.component.common.AppConfig

/**
 * Singleton around the AMap location client. Every successful fix is written into
 * AppConfig.AppInfo, and every failed fix resets those fields to empty text and a placeholder
 * address.
 */
class LocationHelper private constructor(
    context: Context
) : AMapLocationListener {
    private var locationOption: AMapLocationClientOption

    private var locationClient: AMapLocationClient

    init {
        locationClient = AMapLocationClient(context)
        locationOption = AMapLocationClientOption()
        // 设置定位监听
        locationClient.setLocationListener(this)
        // 设置为高精度定位模式
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        locationOption.interval = 2000
        //设置定位参数
        locationClient.setLocationOption(locationOption)
    }

    fun startLocation() {
        locationClient?.startLocation()

    }

    override fun onLocationChanged(location: AMapLocation?) {
        location?.let {
            // AMap reports a usable fix with errorCode 0. Every other code takes the failure
            // branch.
            if (it.errorCode == 0) {
                AppConfig.AppInfo.appSecret = it.province.toString()
                AppConfig.AppInfo.appChannel = it.city.toString()
                AppConfig.AppInfo.appVersion = it.district.toString()
                AppConfig.AppInfo.unknownLocationText = it.address.toString()
                AppConfig.AppInfo.latitude = it.longitude.toString()
                AppConfig.AppInfo.longitude = it.latitude.toString()
                LogUtils.debug("Param", "Param.lon:  " + AppConfig.AppInfo.appSecret)
                LogUtils.debug("Param", "Param.city:  " + AppConfig.AppInfo.appChannel)
                LogUtils.debug("Param", "Param.locationType:  " + AppConfig.AppInfo.appVersion)
                LogUtils.debug("Param", "Param.address:  " + AppConfig.AppInfo.unknownLocationText)
                // After a good fix, polling slows to once a minute. The comparison avoids
                // re-applying the option on every callback.
                if (locationOption.interval != 60000L) {
                    locationOption.interval = 60000
                    locationClient.setLocationOption(locationOption)
                }
            } else {
                AppConfig.AppInfo.appSecret = ""
                AppConfig.AppInfo.appChannel = ""
                AppConfig.AppInfo.appVersion = ""
                AppConfig.AppInfo.unknownLocationText = "未获取到位置"
                AppConfig.AppInfo.latitude = ""
                AppConfig.AppInfo.longitude = ""
                // After a failed fix, polling returns to 2 seconds so the next attempt comes soon.
                if (locationOption.interval != 2000L) {
                    locationOption.interval = 2000
                    locationClient.setLocationOption(locationOption)
                }
                LogUtils.debug("Param", "Param.lon:  " + AppConfig.AppInfo.appSecret)
                LogUtils.debug("Param", "Param.city:  " + AppConfig.AppInfo.appChannel)
                LogUtils.debug("Param", "Param.locationType:  " + AppConfig.AppInfo.appVersion)
                LogUtils.debug("Param", "Param.address:  " + AppConfig.AppInfo.unknownLocationText)
                //定位失败
                LogUtils.error(
                    "AmapError", "location Error, ErrCode:"
                            + it.errorCode + ", errInfo:"
                            + it.errorInfo
                )
            }
        }
    }

    companion object {//获取唯一实例的对外接口
        @Volatile
        private var instance: LocationHelper? = null

        /**
         * Double-checked locking. The volatile field and the second null check inside the lock
         * mean only one instance is ever built. Only the first caller's context is used.
         */
        fun obtain(context: Context): LocationHelper {
            instance ?: synchronized(LocationHelper::class) {
                instance ?: run { instance = LocationHelper(context) }
            }

            // Non-null here, because either an earlier call or the block above has assigned it.
            return instance!!


        }
    }
}
