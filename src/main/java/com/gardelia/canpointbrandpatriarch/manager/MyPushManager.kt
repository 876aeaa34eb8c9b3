/*
 * Unregisters this device's push registration with the backend for the locally stored user.
 * pushUnBind on the single shared instance reads the stored UserBean rows via LitePal. It pairs
 * the first user's code with the JPush registration id and sends the request through
 * PushNetWorkApi. The result is only logged.
 */
package com.gardelia.canpointbrandpatriarch.manager

import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.api.PushApi
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.entity.PushBindEntity
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.galsavex.network.PushNetWorkApi
import com.galsavex.network.observer.BaseObserver
import org.litepal.LitePal

/**
 * 推送管理
 */
class MyPushManager {

    companion object {
        val instance: MyPushManager = MyPushManager()
    }

    fun pushUnBind() {
        val userBeans = LitePal.findAll(UserBean::class.java)
        // With no stored user, nothing is sent.
        if (userBeans.isNotEmpty()) {
            // Only the first stored user is used, even if more rows exist.
            val bean = userBeans[0]
            val registrationID = JPushInterface.getRegistrationID(App.the())
            val entity = PushBindEntity(
                appCode = GardeLiaContacts.APP_CODE_SERVICE,
                registrationId = registrationID, userCode = bean.userCode
            )

            PushNetWorkApi.getService(PushApi::class.java).pushUnBind(entity)
                .compose(
                    PushNetWorkApi.getInstance().applySchedulers(object : BaseObserver<Any>(null) {
                        override fun onSuccess(t: Any?, message: String?) {
                            LogUtils.d("jPush unBind success")

                        }

                        override fun onFail(e: Throwable) {
                            LogUtils.d("jPush unBind fail")
                        }

                    })
                )

        }
    }

}
