/*
 * Base activity that sets up the status bar, inflates the layout through data binding and can wrap
 * a subclass-chosen view in LoadSir error and loading states. A lazily built LoadingWaitDialog
 * serves the show and dismiss calls. The fragment helpers track the visible fragment in
 * currentShowFragment, so a repeated request for it is ignored.
 */
package com.galsavex.base.mvp.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.galsavex.base.R
import com.galsavex.base.dialog.LoadingWaitDialog
import com.galsavex.base.loadsir.ErrorCallback
import com.galsavex.base.loadsir.LoadingCallback

/**
 * Activity基类
 */
abstract class BaseActivity<V : ViewDataBinding> : AppCompatActivity(), IBaseView,
    View.OnClickListener {

    private lateinit var loadingDialog: LoadingWaitDialog

    var mBinding: V? = null

    protected var loadService: LoadService<*>? = null

    protected var currentShowFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // initStatusBar runs before the binding exists, so overrides must not touch mBinding.
        initStatusBar()
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // A null target skips registration and leaves loadService null.
        getLoadSirView()?.let {
            registerLoadSir(it)
        }
    }

    private fun registerLoadSir(obj: Any) {
        // Reload requests from the registered view go to onReload, which does nothing unless
        // overridden.
        loadService = LoadSir.Builder()
            .addCallback(ErrorCallback())
            .addCallback(LoadingCallback())
            .build()
            .register(obj, Callback.OnReloadListener { v ->
                onReload(v)
            })
    }

    protected abstract fun getLoadSirView(): View?

    open fun onReload(view: View?) {}

    open fun initStatusBar() {
        ImmersionBar.with(this).reset()
            .statusBarColor(R.color.white_status)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true).init()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun showLoadingDialog(content: String?) {
        if (!::loadingDialog.isInitialized){
            loadingDialog = LoadingWaitDialog(this)
        }
        // While the dialog is already showing, the call is ignored, so new content text is not
        // applied.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
            // setContent comes after show() because the dialog binds its text view only in its own
            // onCreate.
            loadingDialog.setContent(content)
        }
    }

    override fun dismissLoadingDialog() {
        // Does nothing if no dialog was ever created or if it is hidden.
        if (::loadingDialog.isInitialized) {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }

    override fun showToast(string: String?) {
        ToastUtils.showShort(string)
    }

    /**
     * 添加Fragment
     */
    fun addFragment(contentLayoutResId: Int, fragment: Fragment?) {
        addFragment(contentLayoutResId, fragment, "", false)
    }

    /**
     * 添加Fragment
     */
    fun addFragment(contentLayoutResId: Int, fragment: Fragment?, tag: String) {
        addFragment(contentLayoutResId, fragment, tag, false)
    }

    /**
     * 添加Fragment
     */
    fun addFragment(
        contentLayoutResId: Int,
        fragment: Fragment?,
        tag: String,
        stackManage: Boolean
    ) {
        // Identity, not equality, decides whether the fragment is already the visible one.
        if (currentShowFragment === fragment) {
            return
        }
        if (fragment == null) {
            return
        }
        try {
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            // The previous fragment is hidden, not removed, so its views and state stay for a
            // later show.
            currentShowFragment?.let { fragmentTransaction.hide(it) }

            if (!fragment.isAdded) { // 先判断是否被add过
                if (TextUtils.isEmpty(tag)) {
                    fragmentTransaction.add(contentLayoutResId, fragment)
                } else {
                    fragmentTransaction.add(contentLayoutResId, fragment, tag)
                }
            } else {
                fragmentTransaction.show(fragment)
            }
            if (stackManage) {  // 放到fragmentmanage管理栈里面 可以点击返回键返回到上个fragment
                fragmentTransaction.addToBackStack(null)
            }
            fragmentTransaction.commitAllowingStateLoss()
            // Running the commit now makes isAdded true for the next call, so that call shows the
            // fragment instead of adding it again.
            supportFragmentManager.executePendingTransactions()
            // Reached only without an exception; on failure the error is logged and
            // currentShowFragment keeps its old value.
            currentShowFragment = fragment
        } catch (e: Exception) {
            LogUtils.e("show Fragment的时候出现异常")
        }
    }

    /**
     * 替换Fragment
     */
    fun replaceFragment(contentLayoutResId: Int, fragment: Fragment) {
        replaceFragment(contentLayoutResId, fragment, false)
    }

    /**
     * 替换Fragment
     */
    fun replaceFragment(
        contentLayoutResId: Int,
        fragment: Fragment?,
        stackManage: Boolean
    ) {
        if (currentShowFragment === fragment) {
            return
        }
        if (fragment == null) {
            return
        }
        try {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Replace removes every fragment in the container, including ones added through
            // addFragment.
            fragmentTransaction.replace(contentLayoutResId, fragment)
            if (stackManage) {  // 放到fragmentmanage管理栈里面 可以点击返回键返回到上个fragment
                fragmentTransaction.addToBackStack(null)
            }
            // Unlike in addFragment, pending transactions are not executed here, so the swap
            // happens later.
            fragmentTransaction.commitAllowingStateLoss()
            currentShowFragment = fragment
        } catch (e: Exception) {
            LogUtils.e("replace Fragment的时候出现异常")
        }
    }

    /**
     * Clicks from views that use this activity as their listener go to viewOnClick.
     */
    override fun onClick(v: View?) {
        viewOnClick(v)
    }

    open fun viewOnClick(v: View?) {}

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        // The argument is ignored, so the task moves back even when this activity is not its root.
        return super.moveTaskToBack(true)
    }

    override fun onDestroy() {
        // A dialog that is still showing is dismissed before teardown, so its window does not
        // outlive the activity.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
