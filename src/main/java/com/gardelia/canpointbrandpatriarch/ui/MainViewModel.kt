/*
 * Holds the current user, loaded from LitePal through UserModel, and runs logout. Logout sends a
 * request that unbinds this device's JPush registration id from the user's code, then fires
 * logoutSuccess, which MainActivity observes.
 */
package com.gardelia.canpointbrandpatriarch.ui

import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.JPushInterface
import com.gardelia.canpointbrandpatriarch.api.PushApi
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.entity.PushBindEntity
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.galsavex.base.mvvm.BaseViewModel
import com.galsavex.base.mvvm.livedata.SingleLiveEvent
import com.galsavex.network.PushNetWorkApi

class MainViewModel : BaseViewModel<UserModel>() {
    /**
     * Holds the current user read from LitePal, replaced whenever an UPDATE_USER event arrives.
     */
    var userBeanLiveEvent:MutableLiveData<UserBean> = MutableLiveData()
    val logoutSuccess: SingleLiveEvent<String?> = SingleLiveEvent()

    override fun createModel() =UserModel()

    /**
     * 初始化从Lite db中获取当前用户信息
     */
    fun initUserData(){
        // With a null model or no stored user the value stays unset, so logout later sends a null
        // userCode.
        model?.getUser()?.let { userBeanLiveEvent.value = it }
    }
    /**
     * 退出登录
     */
    fun logout() {
        // The first lambda builds and sends the unbind request; the second lambda ignores both its
        // arguments and fires logoutSuccess.
        customLaunch({
            // The registration id is read from the application context at call time rather than
            // cached.
            val entity = PushBindEntity(GardeLiaContacts.APP_CODE_SERVICE, JPushInterface.getRegistrationID(App.the()),userBeanLiveEvent.value?.userCode)
            //注销绑定极光id
            PushNetWorkApi.getService(PushApi::class.java).pushUserUnBind(entity)
        },{ _, _ ->
            logoutSuccess.call()
        })
    }
}
