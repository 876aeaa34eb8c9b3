/*
 * Holds the state for the name editing screen. initUserData loads the stored user from UserModel
 * into userBeanLiveEvent, and updateUser sends the edited inputUserName to the server. On success
 * the same bean is changed in place, re-published, saved, broadcast on the event bus, and
 * updateSuccess is fired.
 */
package com.gardelia.canpointbrandpatriarch.ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.gardelia.canpointbrandpatriarch.api.MainApi
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.entity.UpdateUserEntity
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galsavex.base.mvvm.BaseViewModel
import com.galsavex.base.mvvm.livedata.SingleLiveEvent
import com.galsavex.network.CustomNetworkApi

class ChangeUserNameViewModel :BaseViewModel<UserModel>() {
    override fun createModel(): UserModel = UserModel()
    val userBeanLiveEvent = MutableLiveData<UserBean>()
    val inputUserName = MutableLiveData<String>()
    val updateSuccess = SingleLiveEvent<String?>()

    fun initUserData(){
        // When getUser returns null, nothing is published and the input stays empty.
        model?.getUser()?.apply {
            userBeanLiveEvent.value = this
        }
    }

     fun updateUser(){
        val inputName = inputUserName.value
        // isEmpty treats null and "" alike, so a toast is shown and no request is made.
        if (TextUtils.isEmpty(inputName)){
            viewChange.showToast.value = "请输入姓名!"
            return
        }
        // The first field is null, so the request carries only the name.
        val updateUserEntity = UpdateUserEntity(null, inputName)
         // The first lambda performs the request; the second runs on success and ignores both of
         // its arguments.
         customLaunch({
             CustomNetworkApi.getService(MainApi::class.java).updateUser(updateUserEntity)
         }, { _, _ ->
             userBeanLiveEvent.value?.userName = inputName
             // Assigning the same object again notifies observers, because changing a field of the
             // bean does not.
             userBeanLiveEvent.value = userBeanLiveEvent.value
             // The user is saved locally before the UPDATE_USER bus event, so listeners receive
             // the saved bean.
             userBeanLiveEvent.value?.save()
             LiveEventBus.get(GardeLiaContacts.UPDATE_USER, UserBean::class.java).post(userBeanLiveEvent.value)
             updateSuccess.call()
         })

     }
}
