/*
 * Runs a voice call screen: it reads the channel, peer and role from the launch intent, asks for
 * microphone permission, then fetches an RTC token through VoiceChatViewModel. Arrival of the
 * token triggers engine creation and joining the channel. A remote user joining starts the call
 * timer, and a remote user leaving closes the screen. Hanging up, or any other finish, releases
 * the engine in onDestroy.
 */
package com.gardelia.canpointbrandpatriarch.ui.call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.bean.CallData
import com.gardelia.canpointbrandpatriarch.databinding.ActivityVoiceChatBinding
import com.gardelia.canpointbrandpatriarch.util.fromJson
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions
import com.galsavex.base.mvvm.BaseMVVMActivity
import com.galsavex.base.mvvm.ktx.createVM
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

class VoiceChatActivity : BaseMVVMActivity<ActivityVoiceChatBinding, VoiceChatViewModel>() {
    companion object {
        private const val CHANNEL = "channel_id"
        private const val PEER = "peer"
        private const val ROLE = "role"
        private const val CONTENT = "content"
        /**
         * Does nothing when mContext is null; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
         * such as an application or service context, launch the screen.
         */
        fun start(
            mContext: Context?,
            channel: String?,
            peer: String?,
            role: Int?,
            content: String?
        ) {
            val intent = Intent(mContext, VoiceChatActivity::class.java)
            mContext?.run {
                intent.putExtra(CHANNEL, channel)
                intent.putExtra(PEER, peer)
                intent.putExtra(CONTENT, content)
                intent.putExtra(ROLE, role)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_chat
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).reset().init()
    }

    override fun getViewModel(): VoiceChatViewModel {
        return createVM(VoiceChatViewModel::class.java)
    }

    override fun getLoadSirView(): View? {
        return null
    }

    private var mRtcEngine: RtcEngine? = null
    private var role = 0
    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    internal val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var channel = ""
    private var peer = ""
    /**
     * Engine callbacks are handled here; finishing is posted to the main looper so it runs on the
     * UI thread rather than on the thread delivering the callback.
     */
    private val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        // Override the callbacks that you need
        override fun onUserOffline(uid: Int, reason: Int) {
            handler.post { finish() }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            // The timer's own guard keeps repeated joins from restarting the count.
            getMViewModel()?.startVideoTime()
        }
    }

    override fun initView() {
        mBinding?.vm = getMViewModel()
        mBinding?.click = this
        initIntentData()
        registerObserver()
        // Must come after registerObserver, since a granted permission leads to the token request
        // whose result the observer reacts to.
        checkPermission()
    }

    private fun initIntentData() {
        // A missing channel or peer extra throws here. role keeps 0 when no ROLE extra is given,
        // and only a callee decodes CONTENT into CallData; a null CONTENT leaves callData null.
        channel = intent.getStringExtra(CHANNEL)!!
        peer = intent.getStringExtra(PEER)!!
        role = intent.getIntExtra(ROLE, role)
        if (role == GardeLiaContacts.ROLE_CALLEE) {
            val callData = intent.getStringExtra(CONTENT)?.fromJson(CallData::class.java)
            getMViewModel()?.callData?.value = callData
        }
    }

    private fun registerObserver() {
        // The observer ignores the emitted value; joinChannel reads the token back from
        // rtcToken.value.
        getMViewModel()?.rtcToken?.observe(this) {
            initVoiceAndJoinChannel()
        }
    }

    private fun initVoiceAndJoinChannel() {
        initializeEngine()
        joinChannel()
    }

    private fun initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(
                baseContext,
                getString(R.string.agora_app_id),
                mRtcEventHandler
            )
        } catch (e: Exception) {
            // On failure mRtcEngine stays null, so the safe calls in joinChannel do nothing and no
            // channel is joined.
            LogUtils.e("初始化Engine异常!")
            e.printStackTrace()
        }
    }

    private fun joinChannel() {
        mRtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
        // Joins with the communication channel profile; uid 0 lets the SDK assign the local user
        // ID.
        mRtcEngine?.joinChannel(
            getMViewModel()?.rtcToken?.value,
            channel,
            "Extra Optional Data",
            0
        )
    }

    private fun checkPermission() {
        // requestEachCombined emits a single result for every permission in the array. Only when
        // it is granted does the token request start; otherwise the toast differs by whether the
        // system will still show the request dialog or the user must go to settings.
        RxPermissions(this).requestEachCombined(*permissions).subscribe {
            if (it.granted) {
                getMViewModel()?.getRtcToken(channel)
            } else {
                if (it.shouldShowRequestPermissionRationale) {
                    showToast("请允许权限!")
                } else {
                    showToast("请前往设置开启权限!")
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.hang_up_iv -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Leaves the channel before destroying the engine, then drops the reference so no further
        // calls reach a destroyed instance.
        mRtcEngine?.leaveChannel()
        RtcEngine.destroy()
        mRtcEngine = null
        super.onDestroy()
    }
}
