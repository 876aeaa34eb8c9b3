/*
 * Model contract: register Rx subscriptions, then cancel them all at once.
 */
package com.galsavex.base.mvp.model

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Model层BaseModel
 */
interface IBaseModel {

    fun addDisposable(d: Disposable)

    fun cancel()

}
