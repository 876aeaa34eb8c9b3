/*
 * MutableLiveData that forwards each set value at most once, so an observer that resubscribes does
 * not get an old event again.
 */
package com.galsavex.base.mvvm.livedata

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T>: MutableLiveData<T>() {
    companion object {
        private val TAG = "SingleLiveEvent"
    }

    private val mPending = AtomicBoolean(false)

    /**
     * LiveData只会接收一个改变事件，其他的值不会接收
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()){
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Example: setValue("a") raises mPending; the first wrapper to run swaps it to false and
        // forwards "a", and any other wrapper skips it.
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true,false)){
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Null still raises mPending, so observers get a null event.
        value = null
    }
}
