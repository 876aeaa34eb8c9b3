/*
 * Supplies the network layer, through NetworkApi.init in App, with the application context, the
 * app version code as text, and a debug flag that is always false.
 */
package com.gardelia.canpointbrandpatriarch.application

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.galsavex.network.base.INetworkRequiredInfo

class NetWorkRequestInfo : INetworkRequiredInfo {

    private var application: Application

    constructor(application: Application) {
        this.application = application
    }

    override fun appVersionCode(): String? {
        return AppUtils.getAppVersionCode().toString()
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun applicationContext(): Application {
        return application
    }
}
