/*
 * Drives a phone-number login screen. verify() asks the server for an SMS code, and only after
 * that request succeeds does it start a countdown that disables the code button. login() chains
 * three asynchronous steps through RxJava: server login, push-ID binding, then RTM login. Each
 * step starts only after the previous one emits the user. On success the token is stored, Agora is
 * logged in, the saved user is replaced and the screen gets a one-shot event; any error dismisses
 * the dialog and shows its message.
 */
package com.gardelia.canpointbrandpatriarch.ui

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.api.LoginApi
import com.gardelia.canpointbrandpatriarch.api.PushApi
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.entity.PushBindEntity
import com.gardelia.canpointbrandpatriarch.manager.CustomException
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.manager.agora.RtmLoginManager
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.tencent.mmkv.MMKV
import com.galsavex.base.mvp.model.IBaseModel
import com.galsavex.base.mvvm.BaseViewModel
import com.galsavex.base.mvvm.livedata.SingleLiveEvent
import com.galsavex.network.CustomNetworkApi
import com.galsavex.network.PushNetWorkApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.litepal.LitePal
import java.util.concurrent.TimeUnit

/**
 * 登录实现类.
 */

class LoginViewModel : BaseViewModel<IBaseModel>() {

    /**
     * Countdown subscription, kept so onDestroy can dispose it.
     */
    private var timeDisposable: Disposable? = null

    val phoneNum = MutableLiveData<String>()

    val verifyNum = MutableLiveData<String>()

    val loginSuccess: SingleLiveEvent<String?> by lazy { SingleLiveEvent() }

    //验证码提示
    val verifyCode = MutableLiveData<String>()

    val verifyEnable = MutableLiveData<Boolean>()

    val loginEnable = MutableLiveData<Boolean>()

    val agreementIsCheck = MutableLiveData<Boolean>()

    init {
        verifyCode.value = "获取验证码"
        loginEnable.value = false
        verifyEnable.value = true
        agreementIsCheck.value = true
    }

    /**
     * 获取验证码点击.
     */

    fun verify() {
        val phoneNum = phoneNum.value
        // The expression is true both when the value is null and when it is empty, so either case
        // shows the toast and stops before any request.
        if ((phoneNum?.isEmpty() != false)) {
            viewChange.showToast.value = "请输入手机号码!"
            return
        }
        customLaunch(
            {
                CustomNetworkApi.getService(LoginApi::class.java).sendVerify(phoneNum)
            }, { _, data ->
                viewChange.showToast.value = data
                // The countdown starts only in the success callback, so a failed send leaves the
                // button enabled.
                startCountDown(60)
            }, requestCode = 10
        )
    }

    /**
     * 验证码倒计时.
     */
    private fun startCountDown(time: Long) {
        verifyEnable.value = false
        // interval emits 0, 1, 2 and so on, and the first value comes at once. take(time + 1)
        // keeps 61 values for 60, and map turns them into 60, 59 … 0, so the label counts down to
        // zero.
        timeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(time + 1)
            .map { time - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                verifyCode.value = "已发送(${it}S)"
                // At zero the label written just above is replaced, so the button shows its
                // original text and is usable again.
                if (it == 0L) {
                    verifyCode.value = "获取验证码"
                    verifyEnable.value = true
                }
            }
    }

    /**
     * 登录.
     */
    fun login() {
        val phoneNum = phoneNum.value
        if ((phoneNum?.isEmpty() != false)) {
            viewChange.showToast.value = "请输入手机号码!"
            return
        }
        // A null code is sent as an empty string; only the phone number is checked here.
        val verify = verifyNum.value
        viewChange.showLoadingDialog.call()
        // This wraps the callback-based request in an Observable. A null user body becomes an
        // error, so the later steps never run without a user.
        Observable.create<UserBean> {
            customLaunch({
                CustomNetworkApi.getService(LoginApi::class.java).login(phoneNum, verify.orEmpty())
            }, { userBean, _ ->
                if (userBean != null) {
                    it.onNext(userBean)
                } else {
                    it.onError(CustomException(0, "登录出错!"))
                }
            }, { error -> it.onError(error) })
        }
            .flatMap { userBean ->
                Observable.create<UserBean> { emitter ->
                        customLaunch(
                            {
                                // Binds this device's push registration ID to the user's code. The
                                // response is ignored; only success passes the user on.
                                val registrationID = JPushInterface.getRegistrationID(App.the())
                                val entity = PushBindEntity(
                                    appCode = GardeLiaContacts.APP_CODE_SERVICE, registrationId = registrationID,
                                    userCode = userBean.userCode
                                )
                                PushNetWorkApi.getService(PushApi::class.java).pushUserBind(entity)
                            },
                            { _, _ ->
                                emitter.onNext(userBean)
                            },
                            { error ->
                                emitter.onError(error)
                            }
                        )
                    }
            }
            .flatMap { userBean ->
                Observable.create<UserBean> { emitter ->
                    RtmLoginManager.instance.login(
                        userBean.userCode, userBean.rtmToken,
                        object : RtmLoginManager.RtmLoginCallback {
                            // RTM login may hand back a different token. It replaces the user's
                            // rtmToken before emission, so AgoraConfig and the saved record use
                            // it.
                            override fun loginSuccess(rtmToken: String?) {
                                userBean.rtmToken = rtmToken
                                emitter.onNext(userBean)
                            }

                            override fun loginFail() {
                                emitter.onError(CustomException(-1, "rtm登录失败,请稍后重试!"))
                            }
                        })
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                MMKV.mmkvWithID(GardeLiaContacts.APP_NAME)?.encode(GardeLiaContacts.APP_TOKEN, user.token)
                AgoraConfig.instance.login(user.rtmToken, user.userCode)
                // Clearing the table before saving keeps exactly one stored user row.
                LitePal.deleteAll(UserBean::class.java)
                user.save()
                viewChange.dismissDialog.call()
                loginSuccess.call()
            },
                { error ->
                    LogUtils.d("登录三部曲失败了!" + Log.getStackTraceString(error))
                    // The dialog is dismissed on both the success path and the error path, so
                    // loading never stays on screen.
                    viewChange.dismissDialog.call()
                    viewChange.showToast.value = error.message
                })
    }

    /**
     * 协议开关
     */
    fun agreementCheckChange() {
        val value = agreementIsCheck.value
        // A null value counts as checked, so the first toggle from null sets it to false.
        this.agreementIsCheck.value = !(value ?: true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the countdown from writing LiveData after the owner is destroyed.
        timeDisposable?.dispose()
    }

    /**
     * No model is used; requests go straight to the network services.
     */
    override fun createModel(): IBaseModel? {
        return null
    }
}
