/*
 * Base ViewModel that runs network calls through customLaunch and reports to its screen through
 * UIChange events. Requests start on a main-thread supervisor scope and run on the IO dispatcher.
 * Each BaseResult is then dispatched by its code back on the main thread, and the scope is
 * cancelled in onCleared.
 */
package com.galsavex.base.mvvm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.galsavex.base.autoservice.ITokenInvalidService
import com.galsavex.base.autoservice.MyServiceLoader
import com.galsavex.base.mvp.model.IBaseModel
import com.galsavex.base.mvvm.bean.BaseResult
import com.galsavex.base.mvvm.livedata.SingleLiveEvent
import com.kingja.loadsir.callback.Callback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel of the MVVM screens; it follows the screen's lifecycle as an observer.
 */
abstract class BaseViewModel<M : IBaseModel> : ViewModel(), DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps one failed request from cancelling the others.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val model: M? by lazy { createModel() }

    /**
     * Events the base screens observe.
     */
    @JvmField
    val viewChange = UIChange()

    fun getViewChange(): UIChange = viewChange

    abstract fun createModel(): M?

    /**
     * Runs the request off the main thread; its outcome reaches success or failed on the main
     * thread. Code 200 is success, 401 sends the user to log in again; without failed, a failure
     * shows the server's message.
     */
    fun <T> customLaunch(
        block: suspend CoroutineScope.() -> BaseResult<T>,
        success: (T?, String?) -> Unit,
        failed: ((Throwable) -> Unit)? = null,
        requestCode: Int = 0
    ) {
        viewModelScope.launch {
            val result = try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e("request $requestCode failed: ${e.message}")
                // failed returns Unit, so the toast branch runs only when no failed callback was
                // given; a null exception message gives a null toast.
                failed?.invoke(e) ?: run { viewChange.showToast.value = e.message }
                return@launch
            }
            // Example: code 500 with message "busy" calls failed with Exception("busy") or,
            // without failed, shows "busy" as a toast.
            when (result.code) {
                200 -> success(result.data, result.message)
                // Neither success nor failed is called here, and nothing happens if no service is
                // found.
                401 -> MyServiceLoader.load(ITokenInvalidService::class.java)?.startLogin()
                else -> failed?.invoke(Exception(result.message))
                    ?: run { viewChange.showToast.value = result.message }
            }
        }
    }

    /**
     * Runs on each destruction of the screen observing this ViewModel, which need not coincide
     * with onCleared.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        model?.cancel()
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }

    class UIChange {
        val showToast = SingleLiveEvent<String?>()
        val showLoadingDialog = SingleLiveEvent<String?>()
        val dismissDialog = SingleLiveEvent<String?>()
        val showPage = SingleLiveEvent<Class<out Callback>>()
        val refreshComplete = SingleLiveEvent<String?>()
    }
}
