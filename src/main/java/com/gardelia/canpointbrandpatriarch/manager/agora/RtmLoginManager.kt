/*
 * Logs the shared RTM client in with a user id and token. The SDK callback is turned into an
 * RxJava Observable, so the attempt runs on the io scheduler and the result arrives on the main
 * thread. On failure the credentials stored in AgoraConfig are cleared. Error codes 5 through 7
 * then trigger a fresh token request and a new login, while any other error logs the client out.
 * The caller learns the outcome only through RtmLoginCallback.
 */
package com.gardelia.canpointbrandpatriarch.manager.agora

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.api.LoginApi
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.manager.CustomException
import com.gardelia.canpointbrandpatriarch.util.toJson
import com.galsavex.network.CustomNetworkApi
import com.galsavex.network.observer.BaseObserver
import com.galsavex.network.observer.RetryWithDelay
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * <pre>
 *     desc   : 专门用于登陆、登出声网sdk
 * </pre>
 */
class RtmLoginManager {

    companion object {
        val instance = RtmLoginManager()
    }


    /**
     * 利用rtmToken登陆声网，特定错误码时从服务端获取最新的rtmToken后重新登录
     */
    fun login(userId: String?, rtmToken: String?, callback: RtmLoginCallback) {
        // An empty token or user id ends the call here without invoking either callback method.
        // The same happens when there is no chat manager or RTM client.
        if (TextUtils.isEmpty(rtmToken) || TextUtils.isEmpty(userId)) {
            LogUtils.e("无效的rtm登录信息!")
            return
        }
        val rtmClient = App.the().getChatManager()?.getRtmClient()
        if (rtmClient != null) {
            Observable.create(ObservableOnSubscribe<String> {
                LogUtils.d("rtm start login")
                rtmClient.login(rtmToken, userId,
                    object : ResultCallback<Void?> {
                        override fun onSuccess(result: Void?) {
                            LogUtils.d("rtm login success")
                            it.onNext("success")
                        }

                        override fun onFailure(info: ErrorInfo?) {
                            LogUtils.d("rtm login fail,${info.toJson()}")
                            // Codes 5 to 7 inclusive become a CustomException, which the error
                            // branch below treats as needing a new token; a missing ErrorInfo
                            // counts as 5. For example, code 6 gives CustomException(6, ...) and
                            // code 8 gives a plain Exception.
                            val exception =
                                if (5 > (info?.errorCode ?: 5) || 7 < (info?.errorCode ?: 5)) {
                                    Exception(info?.errorDescription)
                                } else {
                                    CustomException(
                                        info?.errorCode ?: 5,
                                        info?.errorDescription ?: ""
                                    )
                                }
                            // This error goes through retryWhen(RetryWithDelay(2, 800)) before the
                            // error branch below sees it.
                            it.onError(exception)
                        }
                    })
            }).retryWhen(RetryWithDelay(2, 800))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LogUtils.d("声网rtm登录成功!")
                    callback.loginSuccess(rtmToken)
                }, {
                    LogUtils.d("声网rtm登录失败")
                    // The credentials are cleared before either recovery path runs, so AgoraConfig
                    // reports logged out while the new token is fetched.
                    AgoraConfig.instance.logout()
                    if (it is CustomException) {
                        LogUtils.d("开始获取最新的rtmToken")
                        upDateRtmToken(object : BaseObserver<String>(null) {
                            override fun onSuccess(t: String?, message: String?) {
                                LogUtils.d("获取最新的rtmToken成功,重新执行rtm登录")
                                // Re-enters login with the refreshed token. An empty result stops
                                // at the validity check, and no callback is called.
                                login(userId, t, callback)
                            }

                            override fun onFail(e: Throwable) {
                                LogUtils.d("获取最新的rtmToken失败!")
                                callback.loginFail()
                            }

                        })
                    } else {
                        // For any other error the client is logged out, and loginFail fires
                        // whether that logout succeeds or fails.
                        logout(object : ResultCallback<Void?> {
                            override fun onSuccess(result: Void?) {
                                LogUtils.d("登录rtm失败后退出成功!")
                                callback.loginFail()
                            }

                            override fun onFailure(errorInfo: ErrorInfo?) {
                                LogUtils.d("登录rtm失败后退出失败!")
                                callback.loginFail()
                            }

                        })
                    }

                })
        }
    }

    /**
     * 到服务端更新最新的rtmToken
     * @param observer BaseObserver<String>
     */
    fun upDateRtmToken(observer: BaseObserver<String>) {
        // The request comes from LoginApi.getRtmToken and is composed with applySchedulers, which
        // is the only place the observer is handed over.
        CustomNetworkApi.getService(LoginApi::class.java)
            .getRtmToken()
            .compose(
                CustomNetworkApi.getInstance().applySchedulers(observer)
            )
    }

    fun logout(resultCallback: ResultCallback<Void?>) {
        // With no chat manager or client this does nothing, and resultCallback is never called.
        App.the().getChatManager()?.getRtmClient()?.logout(resultCallback)
    }

    /**
     * loginSuccess receives the token that actually logged in, which may be a refreshed one.
     */
    interface RtmLoginCallback {
        /**
         * rtm登陆成功回调
         * @param rtmToken String
         */
        fun loginSuccess(rtmToken: String?)

        fun loginFail()
    }
}
