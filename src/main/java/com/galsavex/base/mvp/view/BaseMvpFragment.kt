/*
 * Creates a presenter through initPresenter and registers it on the fragment lifecycle in
 * onCreate, before initParameters runs.
 */
package com.galsavex.base.mvp.view

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.galsavex.base.mvp.presenter.IBasePresenter

abstract class BaseMvpFragment<P: IBasePresenter, VIEW: ViewDataBinding>: BaseFragment<VIEW>() {
    protected val mPresenter: P by lazy { initPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding?.lifecycleOwner = this
        mPresenter?.run {
            lifecycle.addObserver(this)
        }
        initParameters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when BaseFragment returns its cached root, so
        // this setup must tolerate repeats.
        initView(view)
    }

    open fun initParameters() {

    }

    override fun initView(view: View) {

    }

    abstract fun initPresenter(): P
}
