/*
 * Inflates a data-binding layout once, keeps its root across view recreations, and can wrap a
 * chosen view in LoadSir loading and error states. A retry on the error state calls onReload, and
 * lazyLoad runs only on the first onResume. It also manages one loading dialog and switches child
 * fragments in a container.
 */
package com.galsavex.base.mvp.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.galsavex.base.dialog.LoadingWaitDialog
import com.galsavex.base.loadsir.ErrorCallback
import com.galsavex.base.loadsir.LoadingCallback

abstract class BaseFragment<V: ViewDataBinding> : Fragment(), IBaseView {
    /**
     * Kept after the view is destroyed, so a later onCreateView returns it instead of inflating
     * again.
     */
    private var mRootView: View? = null
    internal lateinit var loadingDialog: LoadingWaitDialog
    /**
     * Cleared after the first onResume, so lazyLoad runs once per instance.
     */
    private var isFirstLoad: Boolean = true
    var mBinding: V? = null
    protected var mLoadService: LoadService<*>? = null
    protected var mContext: Context? = null
    /**
     * Set only after a transaction commits without an exception, and used to pick which fragment
     * to hide.
     */
    protected var currentShowFragment: Fragment? = null//当前显示的fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A reused root may still be attached to its old container, and a view with a parent
        // cannot be added again.
        if (mRootView != null) {
            (mRootView?.parent as? ViewGroup)?.removeView(mRootView)
        } else {
            // Inflated first so getLoadSirView can return a view from the binding.
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            val view: View? = getLoadSirView()
            if (null != view) {
                mLoadService = LoadSir.Builder()
                    .addCallback(LoadingCallback())
                    .addCallback(ErrorCallback())
                    .setDefaultCallback(SuccessCallback::class.java)
                    .build()
                    .register(view) { view ->
                        // 错误重试调用
                        onReload(view)
                    }
            }

            mRootView = mLoadService?.loadLayout ?: mBinding?.root
        }

        return mRootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun showLoadingDialog(content: String?) {
        // Built on first use from the host activity, so requireActivity throws if the fragment is
        // not attached.
        if (!::loadingDialog.isInitialized) {
            loadingDialog = LoadingWaitDialog(requireActivity())
        }

        // While the dialog is already showing, its text is not updated.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
            loadingDialog.setContent(content)
        }
    }

    override fun dismissLoadingDialog() {
        if (::loadingDialog.isInitialized && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun showToast(string: String?) {
        ToastUtils.showShort(string)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            lazyLoad()
            isFirstLoad = false
        }
    }

    abstract fun initView(view: View)

    open fun lazyLoad() {

    }

    open fun onReload(view: View) {

    }

    abstract fun getLayoutId(): Int

    protected abstract fun getLoadSirView(): View?


    fun addFragment(contentLayoutResId: Int, fragment: Fragment) {
        addFragment(contentLayoutResId, fragment, false)
    }

    fun addFragment(contentLayoutResId: Int, fragment: Fragment?, stackManage: Boolean) {
        // Compared before the null check, so null while nothing is shown also returns here.
        if (currentShowFragment === fragment) {
            return
        }

        LogUtils.d("采用add方式切换Fragment")

        if (fragment == null) return

        try {
            val transaction = childFragmentManager.beginTransaction()
            // Switching from A to B hides A and adds B; switching back shows A without adding it
            // again.
            currentShowFragment?.run {
                if (isVisible) {
                    transaction.hide(this)
                }
            }

            if (!fragment.isAdded) {
                transaction.add(contentLayoutResId, fragment)
            } else {
                transaction.show(fragment)
            }

            if (stackManage) {
                transaction.addToBackStack(null)
            }

            // Skips the saved-state check, so this can run after onSaveInstanceState.
            transaction.commitAllowingStateLoss()
            currentShowFragment = fragment
        } catch (e: Exception) {
            // On failure currentShowFragment keeps its old value.
            LogUtils.e("show Fragment的时候出现异常")
        }
    }

    fun replaceFragment(contentLayoutResId: Int, fragment: Fragment) {
        replaceFragment(contentLayoutResId, fragment, false)
    }

    fun replaceFragment(contentLayoutResId: Int, fragment: Fragment?, stackManage: Boolean) {
        if (currentShowFragment === fragment) {
            return
        }

        LogUtils.d("采用replace方式切换Fragment")
        if (fragment == null) return

        try {
            val transaction = childFragmentManager.beginTransaction()
            // Unlike addFragment, fragments already in the container are removed, not hidden.
            transaction.replace(contentLayoutResId, fragment)

            if (stackManage) {
                transaction.addToBackStack(null)
            }

            transaction.commitAllowingStateLoss()
            currentShowFragment = fragment
        } catch (e: Exception) {
            LogUtils.e("replace Fragment的时候出现异常")
        }

    }

    override fun onDestroy() {
        // The dialog was built from the activity, so it is dismissed only while one is attached.
        if (null != activity) {
            dismissLoadingDialog()
        }

        super.onDestroy()
    }
}
