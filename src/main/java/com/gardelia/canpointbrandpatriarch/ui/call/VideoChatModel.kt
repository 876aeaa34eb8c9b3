/*
 * Builds the network request for an RTC token for a channel, applying the shared scheduler
 * transformer made from the given observer.
 */
package com.gardelia.canpointbrandpatriarch.ui.call

import com.gardelia.canpointbrandpatriarch.api.MainApi
import com.galsavex.base.mvp.model.BaseModel
import com.galsavex.network.CustomNetworkApi
import com.galsavex.network.observer.BaseObserver

open class VideoChatModel : BaseModel() {

    /**
     * 获取rtcToken
     */
    fun getRtcToken(channel: String, observer: BaseObserver<String>) {
        CustomNetworkApi.getService(MainApi::class.java)
            .getRtcToken(channel)
            .compose(CustomNetworkApi.getInstance().applySchedulers(observer))
    }

}
