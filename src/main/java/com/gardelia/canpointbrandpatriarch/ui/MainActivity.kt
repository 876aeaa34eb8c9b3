/*
 * Runs the signed-in home screen. In initView it binds the view model to the layout, loads the
 * stored user, binds CallService only when AgoraConfig reports a login, and subscribes to the
 * logout and user-update events. viewOnClick sends taps to a lazily built logout dialog or to the
 * edit screen. Confirming the dialog calls the view model's logout, and its logoutSuccess event
 * hands control to ITokenInvalidService.startLogin. onDestroy unbinds the service only if binding
 * succeeded, and the back key needs a second press within two seconds to finish.
 */
package com.gardelia.canpointbrandpatriarch.ui

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.databinding.ActivityMainBinding
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.service.CallService
import com.gardelia.canpointbrandpatriarch.service.CallServiceConnection
import com.gardelia.canpointbrandpatriarch.ui.dialog.CustomDialog
import com.gardelia.canpointbrandpatriarch.ui.dialog.NoticeDialog
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galsavex.base.autoservice.ITokenInvalidService
import com.galsavex.base.autoservice.MyServiceLoader
import com.galsavex.base.mvvm.BaseMVVMActivity
import com.galsavex.base.mvvm.ktx.createVM

/**
 * app主页
 */
class MainActivity : BaseMVVMActivity<ActivityMainBinding,MainViewModel>() {

    /**
     * Built on first use in showLogoutDialog and reused after that; the isInitialized check keeps
     * it from being read before then.
     */
    private lateinit var logoutDialog: CustomDialog
    /**
     * Created on the first resume that finds notifications disabled, then shown again on each
     * later resume where they are still off.
     */
    private lateinit var noticeDialog: NoticeDialog

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getViewModel(): MainViewModel = createVM(MainViewModel::class.java)

    companion object{
        fun start(mContext:Context){
            // Builds an explicit intent with no extras or flags and starts it from the given
            // context.
            Intent(mContext,MainActivity::class.java).apply {
                mContext.startActivity(this)
            }
        }
    }

    override fun initView() {
        // Wires vm and click into the data-binding layout, so views read user data from the view
        // model and send taps to viewOnClick; nothing is wired if the binding is null.
        mBinding?.run {
            vm = getMViewModel()
            click = this@MainActivity
        }
        //初始化用户信息
        getMViewModel()?.initUserData()
        startService()
        initLiveEvent()
        LogUtils.e("registerID=${JPushInterface.getRegistrationID(this)}")
    }

    private fun startService() {
        // With no Agora login nothing is bound, callBound stays false and onDestroy skips
        // unbindService.
        if (!AgoraConfig.instance.isLogin){
            return
        }
        // bindService returns whether the bind request was accepted, and that result gates the
        // unbind in onDestroy; BIND_AUTO_CREATE creates the service if it is not running.
        Intent(this,CallService::class.java).also { callBound = bindService(it,callConnection,BIND_AUTO_CREATE) }
    }

    override fun getLoadSirView(): View? =null

    override fun onResume(){
        super.onResume()
        //应用未开启通知，提示开启
        checkNotify()
    }

    private fun checkNotify(){
        // Checked on every resume, so returning from system settings with notifications turned on
        // no longer shows the dialog.
        if (!NotificationUtils.areNotificationsEnabled()){
            if (!::noticeDialog.isInitialized) noticeDialog = NoticeDialog(this)
            noticeDialog.show()
        }
    }

    private fun initLiveEvent(){
        getMViewModel()?.run {
            //退出登录成功
            logoutSuccess.observe(this@MainActivity, Observer {
                // If the loader returns null, no login screen is started.
                MyServiceLoader.load(ITokenInvalidService::class.java)?.startLogin()
            })
            //更新用户信息
            LiveEventBus.get(GardeLiaContacts.UPDATE_USER, UserBean::class.java).observe(this@MainActivity, Observer {
                // Copies the user pushed on UPDATE_USER into the view model, so views bound to vm
                // refresh.
                userBeanLiveEvent.value = it
            })
        }
    }

    override fun viewOnClick(v: View?) {
        when(v?.id){
            R.id.logout_tv->{//退出登录
                showLogoutDialog()
            }
            R.id.edit_iv->{//编辑个人信息
                EditMsgActivity.start(this)
            }
        }
    }

    private fun showLogoutDialog(){
        if (!::logoutDialog.isInitialized) {
            logoutDialog = CustomDialog.Builder(this)
                .setTitle("退出登录")
                .setInfo("确定退出登录吗?")
                .setLeftStr("取消")
                .setRightStr("确定")
                .setCallback(object : CustomDialog.CustomCallback{
                    override fun click(btn: Int) {
                        // Only the right-hand confirm button starts logout; any other button value
                        // just returns.
                        if (btn == CustomDialog.RIGHT) {//退出登录
                            getMViewModel()?.logout()
                        }
                    }
                })
                .create()
        }
        logoutDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbindService throws for a connection that was never bound, so the callBound flag guards
        // it.
        if (callBound) unbindService(callConnection)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).init()
    }

    /**
     * Starting at 2000 makes now - 2000 > 2000 for any real clock, so the first back press always
     * shows the toast.
     */
    private  var backTime = 2000L
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {// 按下键盘上返回按钮
        // 按两次后退键退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        // Presses at 10,000 and 11,500 ms differ by 1,500, which is not above 2,000, so the second
        // press finishes; a gap of 2,500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - backTime > 2000) {
            showToast("再按一次退出应用")

            backTime = System.currentTimeMillis()
        } else {
            LogUtils.d("退出App")
            finish()
        }

    }

    /**
     * The same instance is passed to bindService and unbindService, which must match to release
     * the binding.
     */
    private val callConnection: CallServiceConnection by lazy { CallServiceConnection() }
    private var callBound = false

}
