package com.fendavex.yabai.util

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.prinoza.baselibrary.common.BaseApplication

/**
 * One-shot location fixes: initLocation prepares a client that reports one fix (with its address)
 * to the listener and then stops; the caller starts it with start().
 */
class LocationUtil private constructor() {

    fun initLocation(listener: BDAbstractLocationListener): LocationClient {
        val client = LocationClient(BaseApplication.context)
        client.locOption = LocationClientOption().apply {
            coorType = "bd09ll"
            setIsNeedAddress(true)
            isOpenGps = true
            scanSpan = 0
        }
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                client.unRegisterLocationListener(this)
                client.stop()
                listener.onReceiveLocation(location)
            }
        })
        return client
    }

    companion object {
        private val shared by lazy { LocationUtil() }

        @JvmStatic
        fun getInstance(): LocationUtil = shared
    }
}
