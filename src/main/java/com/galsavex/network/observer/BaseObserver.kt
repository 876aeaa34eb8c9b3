package com.galsavex.network.observer

import com.galsavex.base.autoservice.ITokenInvalidService
import com.galsavex.base.autoservice.MyServiceLoader
import com.galsavex.base.mvp.model.IBaseModel
import com.galsavex.network.beans.BaseResponse
import com.galsavex.network.errorhandler.ExceptionHandle
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseObserver<D>(private var model: IBaseModel?) : Observer<BaseResponse<D>> {


    val SUCCESS: Int = 1

    override fun onSubscribe(d: Disposable) {
        // With a null model the subscription is not registered anywhere.
        model?.addDisposable(d)
    }

    override fun onNext(t: BaseResponse<D>) {
        // The response code is not checked here; onSuccess runs before getAllData.
        onSuccess(t.data, t.message)
        getAllData(t)
    }

    override fun onError(e: Throwable) {
        if (e is ExceptionHandle.ResponseThrowable) {
            // 401 means the token is no longer valid, so the user is sent to log in again
            if (e.code == 401) {
                // On 401 onFail is skipped; if no ITokenInvalidService loads, the error is
                // silently dropped.
                MyServiceLoader.load(ITokenInvalidService::class.java)?.startLogin()
            } else {
                onFail(e)
            }
        } else {
            // Errors that are not ResponseThrowable are wrapped with code UNKNOWN, so onFail always
            // receives a ResponseThrowable.
            onFail(ExceptionHandle.ResponseThrowable(e, ExceptionHandle.UNKNOWN))
        }
    }

    open fun getAllData(t: BaseResponse<D>) {

    }

    override fun onComplete() {

    }


    abstract fun onSuccess(t: D?, message: String?)

    abstract fun onFail(e: Throwable)
}
