/*
 * Base activity for MVVM screens. In onCreate it binds the layout to this activity and registers
 * the ViewModel as a lifecycle observer. It then forwards the ViewModel's UIChange events to
 * toasts, the loading dialog, page states and pull-to-refresh. Only after that does it call
 * initView, so subclasses see a ready ViewModel.
 */
package com.galsavex.base.mvvm

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galsavex.base.mvp.view.BaseActivity

abstract class BaseMVVMActivity<V : ViewDataBinding, M : BaseViewModel<*>> : BaseActivity<V>() {
    /**
     * getViewModel() is called once, on the first getMViewModel() call in onCreate, and its result
     * is cached.
     */
    private val mViewModelLazy by lazy { getViewModel() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding?.setLifecycleOwner(this)
        getMViewModel()?.let {
            lifecycle.addObserver(it)
            observer()
        }
        initView()
    }

    private fun observer() {
        getMViewModel()?.getViewChange()?.apply {
            showToast.observe(this@BaseMVVMActivity, {
                showToast(it)
            })
            showLoadingDialog.observe(this@BaseMVVMActivity, {
                // A null message still opens the dialog, with empty text.
                it?.let { content -> showLoadingDialog(content) } ?: let { showLoadingDialog("") }
            })

            dismissDialog.observe(this@BaseMVVMActivity, {
                dismissLoadingDialog()
            })

            showPage.observe(this@BaseMVVMActivity, {
                loadService?.showCallback(it)
            })
            refreshComplete.observe(this@BaseMVVMActivity, {
                getRefreshLayout()?.finishRefresh()
            })
        }
    }

    override fun initView() { }

    abstract fun getViewModel(): M
    fun getMViewModel() = mViewModelLazy

    open fun getRefreshLayout(): SmartRefreshLayout? {
        return null
    }
}
