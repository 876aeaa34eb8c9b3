/*
 * Forces a return to the login screen when the session token is reported invalid. It logs out of
 * AgoraConfig, unbinds push, deletes every stored UserBean, starts LoginActivity and finishes all
 * activities, then asks the RTM client to log out. That logout is asynchronous and its outcome is
 * only logged, so the login screen can appear before it completes.
 */
package com.gardelia.canpointbrandpatriarch.service

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.manager.MyPushManager
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.ui.LoginActivity
import com.gardelia.canpointbrandpatriarch.util.toJson
import com.galsavex.base.autoservice.ITokenInvalidService
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import org.litepal.LitePal

class TokenInvalidImp : ITokenInvalidService {
    override fun startLogin() {
        LogUtils.d("重登陆!")
        // 退出 Agora 登录
        AgoraConfig.instance.logout()
        // 停止推送
        MyPushManager.instance.pushUnBind()
        // 清除登陆信息
        LitePal.deleteAll(UserBean::class.java)
        ActivityUtils.startActivity(LoginActivity::class.java)
        ActivityUtils.finishAllActivities()
        App.the().getChatManager()?.getRtmClient()?.logout(object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                LogUtils.d("rtm已退出!")
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                LogUtils.e("rtm退出失败!" + errorInfo?.toJson())
            }
        })
    }
}
