/*
 * Gives a presenter a weakly held view, a model from createModel(), and a coroutine scope on
 * Dispatchers.Main under a SupervisorJob, so one failing launchUi job leaves its siblings running.
 * onDestroy ends all three: mView() then returns null, every launched job is cancelled, and the
 * scope starts nothing new.
 */
package com.galsavex.base.mvp.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.galsavex.base.mvp.model.IBaseModel
import com.galsavex.base.mvp.view.IBaseView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Presenter层BasePresenter
 */
abstract class BasePresenter<out V : IBaseView, M : IBaseModel> constructor(v: V) :
    IBasePresenter {

    private val viewModelJob = SupervisorJob() // 全局管理协程的
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob) // 用于更新UI的scope

    /**
     * 启动协程，更新UI
     */
    fun launchUi(block: suspend CoroutineScope.() -> Unit): Job {
        return uiScope.launch { block() }
    }


    /**
     * View对象
     */
    private var view: WeakReference<V>?

    /**
     * Model实体类
     */
    var model: M = createModel()

    /**
     * 获取View对象，可能为空
     */
    fun mView(): V? {
        return view?.get()
    }

    init {
        view = WeakReference(v)
    }


    /**
     * This runs from a property initializer during construction, before the init block sets the
     * view, so mView() is null here and subclass properties are not yet initialized.
     */
    abstract fun createModel(): M

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        view?.clear()
        view = null
        viewModelJob.cancel()
        model?.cancel()
    }
}
