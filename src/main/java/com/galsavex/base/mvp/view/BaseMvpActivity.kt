/*
 * Pairs the binding with a presenter from initPresenter, registers it as an activity lifecycle
 * observer, then calls initView.
 */
package com.galsavex.base.mvp.view

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.galsavex.base.mvp.presenter.IBasePresenter

abstract class BaseMvpActivity<P: IBasePresenter, V: ViewDataBinding> : BaseActivity<V>() {
    protected val mPresenter: P by lazy { initPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding?.lifecycleOwner = this

        // The first access here creates the presenter through the lazy delegate.
        mPresenter?.run {
            lifecycle.addObserver(this)
        }

        initView()
    }

    abstract fun initPresenter(): P
}
