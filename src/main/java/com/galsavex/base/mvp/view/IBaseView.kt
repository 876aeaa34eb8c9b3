package com.galsavex.base.mvp.view

/**
 * BaseFragment implements this, and every method accepts null text.
 */
interface IBaseView {
    /**
     * 展示dialog
     */
    fun showLoadingDialog(content: String?)

    /**
     * 取消loadingDialog
     */
    fun dismissLoadingDialog()

    /**
     * 展示toast
     * @param string 内容
     */
    fun showToast(string: String?)
}
