/*
 * Decides where the app goes after launch, using the first UserBean stored in LitePal. If one
 * exists, it logs into Agora RTM with the saved user code and token. On success it saves the
 * returned token and records the login in AgoraConfig before posting TO_MAIN; failure or an empty
 * table posts TO_LOGIN.
 */
package com.gardelia.canpointbrandpatriarch.ui

import androidx.lifecycle.MutableLiveData
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.manager.agora.RtmLoginManager
import com.gardelia.canpointbrandpatriarch.ui.SplashActivity.Companion.TO_LOGIN
import com.gardelia.canpointbrandpatriarch.ui.SplashActivity.Companion.TO_MAIN
import com.galsavex.base.mvp.model.IBaseModel
import com.galsavex.base.mvvm.BaseViewModel
import org.litepal.LitePal
import org.litepal.extension.findAll

class SplashViewModel : BaseViewModel<IBaseModel>() {
    val toLoginOrMain:MutableLiveData<Int> = MutableLiveData()

    /**
     * rtm登录
     */
    fun loginRtm() {
        val userBeans = LitePal.findAll<UserBean>()
        // Only the first row is used; an empty table skips RTM and routes straight to login.
        if (userBeans.isNotEmpty()) {
            val bean = userBeans[0]
            RtmLoginManager.instance.login(bean.userCode, bean.rtmToken, object : RtmLoginManager.RtmLoginCallback {
                override fun loginSuccess(rtmToken: String?) {
                    // The returned token is written back to the stored row, so the next launch
                    // logs in with it.
                    bean.rtmToken = rtmToken
                    bean.save()
                    // MainActivity reads AgoraConfig.instance.isLogin before binding CallService.
                    AgoraConfig.instance.login(rtmToken, bean.userCode)
                    // TO_MAIN is posted only after the token is stored and AgoraConfig has been
                    // updated.
                    toLoginOrMain.value = TO_MAIN
                }

                override fun loginFail() {
                    toLoginOrMain.value = TO_LOGIN
                }
            })
        } else {
            toLoginOrMain.value = TO_LOGIN
        }
    }

    /**
     * No model is used; this view model reads LitePal directly.
     */
    override fun createModel(): IBaseModel? =null
}
