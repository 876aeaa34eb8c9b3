/*
 * Fragment counterpart of the MVVM base activity. initParameters runs once in onCreate. The
 * ViewModel, its lifecycle hook and the UIChange forwarding are set up in onViewCreated, before
 * initView(view). Event observers are tied to viewLifecycleOwner, so they are removed when the
 * view is destroyed and added again for each new view.
 */
package com.galsavex.base.mvvm

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galsavex.base.mvp.view.BaseFragment

abstract class BaseMVVMFragment<V : ViewDataBinding, M : BaseViewModel<*>> : BaseFragment<V>() {
    private val mViewModelLazy by lazy { getViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParameters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout-bound LiveData updates only while this fragment's view is active.
        mBinding?.setLifecycleOwner(viewLifecycleOwner)
        getMViewModel()?.let {
            // This uses the fragment's own lifecycle, so the ViewModel's onDestroy runs when the
            // fragment, not its view, is destroyed; adding the same observer again for a later
            // view is ignored by the registry.
            lifecycle.addObserver(it)
            observer()
        }
        initView(view)
    }


    open fun initParameters() {}

    override fun initView(view: View) {}

    private fun observer() {
        getMViewModel()?.getViewChange()?.apply {
            showToast.observe(viewLifecycleOwner, {
                showToast(it)
            })
            showLoadingDialog.observe(viewLifecycleOwner, {
                it?.let { content -> showLoadingDialog(content) } ?: let { showLoadingDialog("") }
            })

            dismissDialog.observe(viewLifecycleOwner, {
                dismissLoadingDialog()
            })

            showPage.observe(viewLifecycleOwner, {
                mLoadService?.showCallback(it)
            })
            refreshComplete.observe(viewLifecycleOwner, {
                getRefreshLayout()?.finishRefresh()
            })
        }
    }

    abstract fun getViewModel(): M
    fun getMViewModel() = mViewModelLazy

    open fun getRefreshLayout(): SmartRefreshLayout? {
        return null
    }
}
