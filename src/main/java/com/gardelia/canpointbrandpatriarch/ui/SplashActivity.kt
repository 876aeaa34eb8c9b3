/*
 * Launch screen that starts the stored-user RTM login in its view model and waits on
 * toLoginOrMain: TO_MAIN opens MainActivity and TO_LOGIN opens LoginActivity. The status bar is
 * hidden and the Launcher theme applied. The activity finishes itself in onStop, so it leaves the
 * back stack once the next screen covers it.
 */
package com.gardelia.canpointbrandpatriarch.ui

import android.view.View
import androidx.lifecycle.Observer
import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.databinding.ActivitySplashBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.galsavex.base.mvvm.BaseMVVMActivity
import com.galsavex.base.mvvm.ktx.createVM

class SplashActivity : BaseMVVMActivity<ActivitySplashBinding,SplashViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_splash
    override fun getViewModel(): SplashViewModel = createVM(SplashViewModel::class.java)
    override fun initView() {
        // The login runs before the observer is attached, but MutableLiveData keeps its latest
        // value, so a result set right away is still delivered once observing starts.
        getMViewModel()?.loginRtm()
        initLiveEvent()
    }

    override fun getLoadSirView(): View? =null
    override fun initStatusBar() {
        ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_BAR).init()
        setTheme(R.style.Launcher)
    }

    private fun initLiveEvent(){
        getMViewModel()?.run {
            toLoginOrMain.observe(this@SplashActivity, Observer {
                // Any value other than the two codes is ignored, leaving the splash on screen.
                when (it) {
                    TO_MAIN -> {
                        MainActivity.start(this@SplashActivity)
                    }
                    TO_LOGIN -> {
                        LoginActivity.start(this@SplashActivity)
                    }
                }
            })
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so sending the app to the background during the splash also closes
        // it.
        finish()
    }

    companion object{
        /**
         * Codes shared with SplashViewModel, which imports them to post the routing decision.
         */
        val TO_LOGIN = 1
        val TO_MAIN = 2
    }


}
