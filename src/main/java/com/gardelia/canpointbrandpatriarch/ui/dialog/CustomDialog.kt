/*
 * Shows a centered two-button confirmation dialog whose texts and callback come from a Params
 * object. Builder fills Params, and create hands that Params to the dialog. The layout is only
 * inflated in onCreate, which runs when show is first called, and setValue then copies Params into
 * the views. The dialog's own setters change Params and, once the binding exists, the visible
 * views too. Clicking either button reports LEFT or RIGHT to the callback and then dismisses the
 * dialog.
 */
package com.gardelia.canpointbrandpatriarch.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SizeUtils
import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.databinding.DialogCustomBinding

/**
 * 自定义通用 Dialog
 */
class CustomDialog(private val mContext: Context) : Dialog(mContext, R.style.CustomBottomSheetDialogTheme) {
    /**
     * 按钮点击回调
     */
    interface CustomCallback {
        /**
         * Receives LEFT or RIGHT from the companion object, and is called before the dialog
         * dismisses.
         */
        fun click(btn: Int)
    }

    // Dialog UI 库绑定
    private var mBinding: DialogCustomBinding? = null

    // Dialog 参数对象
    private var p: Params? = null

    // 按钮点击回调
    private var callback: CustomCallback? = null

    /**
     * Button codes passed to CustomCallback.click: 1 for left_tv and 2 for right_tv.
     */
    companion object {
        val LEFT = 1
        val RIGHT = 2
    }

    /**
     * 创建时 生成 UI 库
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, then bound, so mBinding and the content view refer to the
        // same view tree.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom, null)
        mBinding = DataBindingUtil.bind(view)
        setContentView(view)

        // setValue must run after initDialog, because initDialog always enables outside-touch
        // cancel and setValue then restores the Params choice; with isOutSizeCanDismiss false,
        // outside taps leave the dialog open.
        initDialog()

        initOnClick()

        setValue()
    }

    /**
     * 初始化 Dialog 实例
     */
    private fun initDialog() {
        // 外部点击消失
        setCanceledOnTouchOutside(true)
        // 居中显示
        window!!.setGravity(Gravity.CENTER)
        // 窗口动画
        window!!.setWindowAnimations(R.style.CustomDialogAnim)
    }

    /**
     * 初始化监听器
     */
    private fun initOnClick() {
        mBinding?.let {
            it.leftTv.setOnClickListener(click)
            it.rightTv.setOnClickListener(click)
        }
    }

    /**
     * 设置数据绑定
     */
    private fun setValue() {
        mBinding?.let {
            it.titleTv.text = p?.title
            it.infoTv.text = p?.info
            // An empty or null leftStr hides the button instead of showing blank text; the Params
            // defaults keep both buttons visible.
            it.leftTv.visibility = if (TextUtils.isEmpty(p?.leftStr)) View.GONE else View.VISIBLE
            it.leftTv.text = p?.leftStr
            it.rightTv.visibility = if (TextUtils.isEmpty(p?.rightStr)) View.GONE else View.VISIBLE
            it.rightTv.text = p?.rightStr

            // The callback is taken from Params only here, so it stays null if setParams was never
            // called.
            callback = p?.callback

            p?.apply {
                setCanceledOnTouchOutside(isOutSizeCanDismiss)
            }
        }
    }

    // 点击事件监听器
    private val click = View.OnClickListener { v ->
        when(v.id){
            // The callback runs before dismiss, so it still sees the dialog showing.
            R.id.left_tv -> {
                callback?.click(LEFT)
                dismiss()
            }
            R.id.right_tv -> {
                callback?.click(RIGHT)
                dismiss()
            }
        }
    }

    // 自定义 Dialog 动态修改参数
    fun setInfo(str: String): CustomDialog {
        // Before onCreate, mBinding is null, so these setters only update Params, and setValue
        // applies the change later.
        p?.info = str
        mBinding?.infoTv?.text = p?.info
        return this
    }

    fun setLeftStr(str: String): CustomDialog {
        p?.leftStr = str
        mBinding?.leftTv?.visibility = if (TextUtils.isEmpty(p?.leftStr)) View.GONE else View.VISIBLE
        mBinding?.leftTv?.text = p?.leftStr
        return this
    }

    fun setRightStr(str: String): CustomDialog {
        p?.rightStr = str
        mBinding?.rightTv?.visibility = if (TextUtils.isEmpty(p?.rightStr)) View.GONE else View.VISIBLE
        mBinding?.rightTv?.text = p?.rightStr
        return this
    }

    // 传入参数
    fun setParams(p: CustomDialog.Params) {
        this.p = p
    }

    /**
     * 展示
     */
    override fun show() {
        // The window size is set after super.show, once the window exists: 268 dp wide, height
        // fitted to the content, centered.
        super.show()

        val attributes = window?.attributes
        window?.let { w ->
            attributes?.let { a ->
                a.gravity = Gravity.CENTER
                a.height = WindowManager.LayoutParams.WRAP_CONTENT
                a.width = SizeUtils.dp2px(268f)
            }
            w.attributes = attributes
        }
    }

    /**
     * 创建 Builder
     */
    class Builder(private val mContext: Context) {
        /**
         * One Params object per Builder; create hands this same object to the dialog, so Builder
         * calls made before the dialog first shows still take effect.
         */
        private var p: Params = Params()

        fun setTitle(str: String): Builder {
            p.title = str
            return this
        }

        fun setInfo(str: String): Builder {
            p.info = str
            return this
        }

        fun setLeftStr(str: String): Builder {
            p.leftStr = str
            return this
        }

        fun setRightStr(str: String): Builder {
            p.rightStr = str
            return this
        }

        fun setOutSizeCanDismiss(isCan: Boolean): Builder {
            p.isOutSizeCanDismiss = isCan
            return this
        }

        fun setCallback(callback: CustomCallback): Builder {
            p.callback = callback
            return this
        }

        fun create(): CustomDialog {
            val dialog = CustomDialog(mContext)
            dialog.setParams(p)
            dialog.setCanceledOnTouchOutside(p.isOutSizeCanDismiss)
            return dialog
        }
    }

    /**
     * 参数对象
     */
    class Params {
        /**
         * These defaults make an unconfigured dialog a logout confirmation with 取消 and 确定 buttons.
         */
        var title = "退出登录"
        var info = "确定退出登录吗?"
        var leftStr = "取消"
        var rightStr = "确定"
        var isOutSizeCanDismiss = true
        var callback: CustomCallback? = null
    }
}
