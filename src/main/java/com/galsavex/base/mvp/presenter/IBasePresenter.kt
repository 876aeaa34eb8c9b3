package com.galsavex.base.mvp.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Presenter that follows its screen's lifecycle: onCreate, onResume and onDestroy on those
 * events, onLifecycleChanged on every event.
 */
interface IBasePresenter : DefaultLifecycleObserver, LifecycleEventObserver {

    fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onLifecycleChanged(source, event)
    }
}
