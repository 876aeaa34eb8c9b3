/*
 * Login screen. initView makes the activity the layout's click handler, gives the layout its view
 * model and watches the view model's loginSuccess. When loginSuccess emits, the activity opens
 * MainActivity and finishes itself. The agreement and policy texts each open CustomWebActivity
 * with their own page code. The status bar is set up with ImmersionBar's default settings.
 */
package com.gardelia.canpointbrandpatriarch.ui

import android.content.Context
import android.content.Intent
import android.view.View

import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.databinding.ActivityLoginBinding
import com.gyf.immersionbar.ImmersionBar
import com.galsavex.base.mvvm.BaseMVVMActivity
import com.galsavex.base.mvvm.ktx.createVM

/**
 *@description 登录界
 */
class LoginActivity:BaseMVVMActivity<ActivityLoginBinding,LoginViewModel>() {

    companion object{
        fun start(mContext: Context){
            val intent = Intent(mContext,LoginActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    override fun getViewModel(): LoginViewModel {
        return createVM(LoginViewModel::class.java)
    }

    override fun initView() {
        mBinding?.apply {
            click = this@LoginActivity
            vm = getMViewModel()
        }
        initLiveEvent()
    }

    private fun initLiveEvent(){
        getMViewModel()?.apply {
            loginSuccess.observe(this@LoginActivity){
                MainActivity.start(this@LoginActivity)
                // Finishing removes the login screen from the back stack, so Back from
                // MainActivity does not return here.
                finish()
            }
        }
    }

    override fun initStatusBar() {
        // Replaces the base activity's status bar setup with ImmersionBar's default init.
        ImmersionBar.with(this).init()
    }

    override fun viewOnClick(v: View?) {
        when(v?.id){
            R.id.agreement_tv ->{
                // The agreement link passes 2 and the policy link 1, as CustomWebActivity reads 1
                // as the privacy policy.
                CustomWebActivity.start(this,2)
            }

            R.id.policy_tv ->{
                CustomWebActivity.start(this,1)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getLoadSirView(): View? {
        return null
    }
}
