/*
 * Shows the call screen from the extras that start puts into the intent, binding CallViewModel for
 * the data and this activity as the click handler. initView passes the role and the raw invitation
 * content to the view model. It then observes CALL_EVENT on LiveEventBus, tied to this activity's
 * lifecycle, and finishes without reading the event.
 */
package com.gardelia.canpointbrandpatriarch.ui.call

import android.content.Context
import android.content.Intent
import android.view.View
import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.bean.CallEvent
import com.gardelia.canpointbrandpatriarch.databinding.ActivityCallBinding
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galsavex.base.mvvm.BaseMVVMActivity
import com.galsavex.base.mvvm.ktx.createVM

/**
 * 来电界面: shows the caller and accepts or refuses the invitation; any CALL_EVENT closes it.
 */
class CallActivity : BaseMVVMActivity<ActivityCallBinding, CallViewModel>() {

    companion object {
        private const val CHANNEL = "channel_id"
        private const val PEER = "peer"
        private const val ROLE = "role"
        private const val CONTENT = "content"

        /**
         * Any extra may be null; the role is stored as an Int and read back with getIntExtra.
         */
        fun start(mContext: Context, channel: String?, peer: String?, role: Int, content: String?) {
            val intent = Intent(mContext, CallActivity::class.java).apply {
                putExtra(CHANNEL, channel)
                putExtra(PEER, peer)
                putExtra(ROLE, role)
                putExtra(CONTENT, content)
                // Required because mContext is the service.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            mContext.startActivity(intent)
        }
    }

    override fun getViewModel(): CallViewModel = createVM(CallViewModel::class.java)

    override fun initView() {
        mBinding?.vm = getMViewModel()
        mBinding?.click = this
        // Without a role extra the screen treats the user as the callee.
        getMViewModel().initData(intent.getIntExtra(ROLE, GardeLiaContacts.ROLE_CALLEE), intent.getStringExtra(CONTENT))
        LiveEventBus.get(GardeLiaContacts.CALL_EVENT, CallEvent::class.java).observe(this) {
            finish()
        }
    }

    override fun viewOnClick(v: View?) {
        when (v?.id) {
            R.id.accept_iv -> getMViewModel().accept()
            // Refusing closes the screen at once, while accepting leaves it open until a
            // CALL_EVENT arrives.
            R.id.refuse_iv -> {
                getMViewModel().refuse()
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_call

    override fun getLoadSirView(): View? = null
}
