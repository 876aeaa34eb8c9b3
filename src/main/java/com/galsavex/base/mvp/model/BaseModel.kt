/*
 * Collects a model's Rx subscriptions in one lazily created CompositeDisposable so that cancel()
 * disposes them together.
 */
package com.galsavex.base.mvp.model

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Model层BaseModel
 */
open class BaseModel : IBaseModel {

    private var compositeDisposable: CompositeDisposable? = null

    override fun addDisposable(d: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.let {
            it.add(d)
        }
    }

    override fun cancel() {
        compositeDisposable?.let {
            // The container is kept after disposal, so RxJava disposes any Disposable added later
            // at once.
            if (!it.isDisposed) it.dispose()
        }
    }
}
