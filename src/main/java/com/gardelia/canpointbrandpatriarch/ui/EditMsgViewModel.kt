/*
 * Holds the user shown on the edit screen and runs the avatar change as a two-step RxJava chain.
 * The first step uploads the image file to object storage. The second sends the returned URL to
 * the update-user API. Each step wraps a callback API in Observable.create and turns success into
 * onNext and failure into onError. The chain runs on the io scheduler, and its result is handled
 * on the main thread, where the view model patches and saves the user and broadcasts it.
 */
package com.gardelia.canpointbrandpatriarch.ui

import androidx.lifecycle.MutableLiveData

import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.entity.UpdateUserEntity
import com.gardelia.canpointbrandpatriarch.api.MainApi
import com.gardelia.canpointbrandpatriarch.manager.CustomException
import com.gardelia.canpointbrandpatriarch.oss.SamOssClient
import com.gardelia.canpointbrandpatriarch.oss.callback.DefaultOSSCallback
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galsavex.base.mvvm.BaseViewModel
import com.galsavex.network.CustomNetworkApi

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class EditMsgViewModel: BaseViewModel<UserModel>() {
    /**
     * Starts empty and is set by initUserData or by the UPDATE_USER posts that EditMsgActivity
     * forwards into it.
     */
    val userBeanLiveEvent = MutableLiveData<UserBean>()

    override fun createModel(): UserModel {
        return UserModel()
    }

    fun initUserData(){
        userBeanLiveEvent.value = model?.getUser() ?: return
    }

    fun uploadImg(path: String){
        // The loading dialog shown here is dismissed in both the success and the error handler.
        viewChange.showLoadingDialog.call()
        Observable.create<String> {
            // Each upload gets a name made from "gardeLia", the current time in milliseconds and
            // ".jpg".
            SamOssClient.getOssClient(App.the(), object : DefaultOSSCallback(){
                override fun uploadComplete(uploadedFileUrl: String?) {
                    super.uploadComplete(uploadedFileUrl)
                    // A null URL becomes an empty string, so the chain still goes on and sends an
                    // empty avatar URL to the server.
                    it.onNext(uploadedFileUrl.orEmpty())
                }

                override fun uploadFail(info: String?) {
                    super.uploadFail(info)
                    // When the upload callback gives no info, the error carries the fixed fallback
                    // message instead.
                    it.onError(CustomException(0, info ?: "上传图片失败!"))
                }
            }).asyncUploadImage("gardeLia${System.currentTimeMillis()}.jpg",path)
        }.flatMap {head ->
            Observable.create<String> {
                // customLaunch's success lambda ignores the server's reply and passes the uploaded
                // URL downstream, so the subscriber always receives the storage URL.
                customLaunch({
                    // Only the avatar URL is filled in; the entity's second argument is passed as
                    // null.
                    val entity = UpdateUserEntity(head, null)
                   CustomNetworkApi.getService(MainApi::class.java).updateUser(entity)
                },success = { _, _ ->
                    it.onNext(head)
                },failed = { error ->
                    it.onError(error)
                })
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewChange.dismissDialog.call()
                // The existing bean is changed in place and then set again, so that observers are
                // notified. If no user was ever loaded, the value stays null.
                userBeanLiveEvent.value = userBeanLiveEvent.value?.apply {
                    photoUrl = it
                }
                // Saves locally before broadcasting, so screens refreshing on UPDATE_USER see the
                // stored user.
                userBeanLiveEvent.value?.save()

                LiveEventBus.get(GardeLiaContacts.UPDATE_USER,UserBean::class.java).post(userBeanLiveEvent.value)
            },{
                // Either step's error closes the dialog and shows its message.
                viewChange.dismissDialog.call()
                viewChange.showToast.value = it.message
            })
    }
}
