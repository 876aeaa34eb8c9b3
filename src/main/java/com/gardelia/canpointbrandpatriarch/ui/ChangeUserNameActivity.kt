/*
 * Lets the user edit their display name. initView hands this activity and the view model to the
 * layout binding, registers observers, and then asks the view model to load the stored user. That
 * user's name is copied into the input field with the cursor placed at its end. Confirm delegates
 * to updateUser, and the screen closes only when the view model reports success; back closes
 * without saving.
 */
package com.gardelia.canpointbrandpatriarch.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.databinding.ActivityChangeNameBinding
import com.galsavex.base.mvvm.BaseMVVMActivity
import com.galsavex.base.mvvm.ktx.createVM

class ChangeUserNameActivity : BaseMVVMActivity<ActivityChangeNameBinding, ChangeUserNameViewModel>() {

    companion object {
        fun start(mContext: Context) {
            mContext.startActivity(Intent(mContext, ChangeUserNameActivity::class.java))
        }
    }
    override fun getViewModel(): ChangeUserNameViewModel = createVM(ChangeUserNameViewModel::class.java)

    override fun initView() {
        // The layout routes clicks to viewOnClick through the click variable and reads state
        // through vm.
        mBinding?.click = this
        mBinding?.vm = getMViewModel()
        initLiveEvent()
        getMViewModel()?.initUserData()
    }
    private fun initLiveEvent(){
        getMViewModel()?.apply {
            // updateSuccess fires only after the server accepts the change and the bean has been
            // saved locally.
            updateSuccess.observe(this@ChangeUserNameActivity, Observer {
                finish()
            })
            userBeanLiveEvent.observe(this@ChangeUserNameActivity, object : Observer<UserBean>{
                override fun onChanged(user: UserBean) {
                    // This seeds inputUserName, which updateUser later reads as the new name. This
                    // observer also runs again when the view model re-publishes the bean after a
                    // successful update.
                    inputUserName.value = user.userName
                    // Move the cursor to the end once the text has been bound
                    mBinding?.inputEd?.post {
                         // If userName is null, length is null and the cursor is left where it is.
                         val length = user.userName?.length
                        length?.let { mBinding?.inputEd?.setSelection(it) }
                    }
                }
            })
        }
    }

    override fun viewOnClick(v: View?) {
        when (v?.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.confirm_tv -> {
               getMViewModel()?.updateUser()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_change_name
    override fun getLoadSirView(): View? = null
}
