/*
 * Runs a one-to-one video call screen on the Agora RTC engine, with a ViewModel holding the token,
 * mute, camera and timer state. Setup is a chain: extras are read, observers registered, then
 * microphone and camera requested; a grant asks the ViewModel for a token, and each token emission
 * creates the engine, configures video, adds the local preview and joins the channel. Engine
 * callbacks post to a main-looper handler before touching views. The first decoded remote stream
 * is shown and starts the timer, and a peer going offline finishes the screen. onDestroy leaves
 * the channel and destroys the engine.
 */
package com.gardelia.canpointbrandpatriarch.ui.call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceView
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.R
import com.gardelia.canpointbrandpatriarch.bean.CallData
import com.gardelia.canpointbrandpatriarch.databinding.ActivityVideoChatBinding
import com.gardelia.canpointbrandpatriarch.util.fromJson
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions
import com.galsavex.base.mvvm.BaseMVVMActivity
import com.galsavex.base.mvvm.ktx.createVM
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

class VideoChatActivity : BaseMVVMActivity<ActivityVideoChatBinding, VideoChatViewModel>() {
    /**
     * Main-looper handler that the engine callbacks post to, so view changes run on the main
     * thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )
    /**
     * Also the fallback for getIntExtra, so a missing role extra leaves it at 0.
     */
    private var role = 0
    private var channel = ""
    private var peer = ""
    var mRtcEngine: RtcEngine? = null

    companion object {
        private const val PEER = "peer"
        private const val CHANNEL = "channel_id"
        private const val ROLE = "role"
        private const val CONTENT = "content"

        fun start(
            mContext: Context,
            channel: String?,
            peer: String?,
            role: Int?,
            content: String?
        ) {
            val intent = Intent(mContext, VideoChatActivity::class.java).apply {
                putExtra(CHANNEL, channel)
                putExtra(PEER, peer)
                putExtra(CONTENT, content)
                putExtra(ROLE, role)
                // Needed so callers can start the screen from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            mContext.startActivity(intent)
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .reset()
            .init()
    }

    override fun getViewModel(): VideoChatViewModel {
        return createVM(VideoChatViewModel::class.java)
    }

    override fun initView() {
        mBinding?.click = this@VideoChatActivity
        mBinding?.vm = getMViewModel()
        // Extras are read before the permission request so that channel is already set when a
        // grant triggers the token fetch.
        initIntentData()
        //注册监听
        registerObserver()
        // 动态权限申请
        checkPermission()
    }

    /**
     * 初始化数据
     */
    private fun initIntentData() {
        // Throws if the channel or peer extra is missing, so start must be given non-null values
        // for both.
        channel = intent.getStringExtra(CHANNEL)!!
        peer = intent.getStringExtra(PEER)!!
        role = intent.getIntExtra(ROLE, role)

        //role为1时解析callData
        if (role == GardeLiaContacts.ROLE_CALLEE){
            // Only the callee parses content; a JSON failure is logged and leaves callData unset.
            try {
                val callData = intent.getStringExtra(CONTENT)?.fromJson(CallData::class.java)
                getMViewModel()?.callData?.value = callData
            } catch (e: Exception) {
                LogUtils.e("初始化callData抛出异常!")
                e.printStackTrace()
            }
        }
    }

    /**
     * 检查权限
     */
    private fun checkPermission() {
        val rxPermissions = RxPermissions(this)
        // The combined request emits one result for both permissions, so granted is true only when
        // the microphone and the camera are both allowed.
        rxPermissions.requestEachCombined(*permissions)
            .subscribe { permission ->
                if (permission.granted) {
                    // All permissions are granted !
                    getMViewModel()?.getRtcToken(channel)
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // At least one denied permission without ask never again
                    showToast("请允许权限!")
                } else {
                    // At least one denied permission with ask never again
                    // Need to go to the settings
                    showToast("请前往设置开启权限!")
                }
            }
    }

    private fun registerObserver() {
        // Every new token value reruns the full engine setup and join, and joinChannel reads the
        // token back from this same LiveData.
        getMViewModel()?.rtcToken?.observe(this) {
            //初始化Engine
            initVideoAndJoinChannel()
        }
        getMViewModel()?.closeActivity?.observe(this){
            finish()
        }
    }

    /**
     * 初始化Eng
     */
    private fun initVideoAndJoinChannel() {
        // Order matters: the engine must exist before video is configured and the preview
        // attached. If creation failed, mRtcEngine stays null and each later engine call is
        // skipped, though a preview surface is still added.
        initializeEngine()
        setupVideoProfile()
        setupLocalVideo()
        joinChannel()
    }

    /**
     * 初始化Engine
     */
    private fun initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(baseContext, getString(R.string.agora_app_id), mRtcEventHandler)
        }catch (e:Exception){
            LogUtils.e("初始化Engine异常!")
            e.printStackTrace()
        }
    }

    /**
     * 设置分辨率，帧率与码率
     */
    private fun setupVideoProfile() {
        //启用视频模块
        mRtcEngine?.enableVideo()
        //设置视频配置的视频分辨率、帧速率、比特率和方向。
        mRtcEngine?.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
            )
        )
    }

    /**
     * 设置本地预览
     */
    private fun setupLocalVideo() {
        val container = mBinding?.localVideoViewContainer
        // Create a SurfaceView object and add it as a child to the FrameLayout.
        val surface: SurfaceView = RtcEngine.CreateRendererView(baseContext)
        // Draws the local preview surface above the remote surface.
        surface.setZOrderMediaOverlay(true)
        container?.addView(surface)
        // Starts the preview.
        mRtcEngine?.setupLocalVideo(
            VideoCanvas(
                surface,
                VideoCanvas.RENDER_MODE_FIT,
                0
            )
        )
    }

    /**
     * 加入频道
     */
    private fun joinChannel() {
        mRtcEngine?.joinChannel(getMViewModel()?.rtcToken?.value, channel, "Extra Optional Data", 0)
    }

    //region 远端视图显示
    private fun setupRemoteVideo(uid: Int) {
        val container = mBinding?.remoteVideoViewContainer
        // Only the first remote stream is rendered; later ones return here, so the timer also
        // starts once. The !! relies on the caller having checked the binding.
        if (container?.childCount!! >= 1) {
            return
        }
        val surface: SurfaceView = RtcEngine.CreateRendererView(baseContext)
        container.addView(surface)
        mRtcEngine?.setupRemoteVideo(
            VideoCanvas(
                surface,
                VideoCanvas.RENDER_MODE_FIT,
                uid
            )
        )
        // The uid tag lets onUserMuteVideo tell whether the displayed view belongs to the muted
        // user.
        surface.tag = uid
        //开始计算通话时长
        getMViewModel()?.startVideoTime()
        LogUtils.d("远端用户已连接!")
    }
    //endregion

    //region RTC 事件回调
    private val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            handler.post {
                mBinding?.let {
                    setupRemoteVideo(uid)
                }
            }
        }
        override fun onUserOffline(uid: Int, reason: Int) {
            handler.post {
                mBinding?.let {
                    mBinding?.remoteVideoViewContainer?.removeAllViews()
                    LogUtils.d("远端用户已离线!")
                    // Any remote user going offline clears the remote view and ends the call.
                    finish()
                }
            }
        }
        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            handler.post {
                mBinding?.let {
                    // No remote view yet when the remote user joined with video muted.
                    val surfaceView =
                        it.remoteVideoViewContainer.getChildAt(0) as? SurfaceView
                    val tag = surfaceView?.tag
                    // After a swap the remote container holds the untagged local surface, so the
                    // tag is null and nothing is logged.
                    if (tag != null && tag == uid) {
                        if (muted) {
                            LogUtils.d("mute is true")
                        } else {
                            LogUtils.d("mute is false")
                        }
                    }
                }
            }
        }
        override fun onRemoteAudioStateChanged(
            uid: Int,
            state: Int,
            reason: Int,
            elapsed: Int
        ) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            when (reason) {
                //远端用户停止发送音频
                5->{
                    showToast("对方已关闭语音!")
                }
                //远端用户恢复发送音频
                6->{
                    showToast("对方已打开语音!")
                }
            }
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            //远端用户停止发送视频
            if (reason == 5){
                showToast("对方已关闭摄像头!")
            }
        }
    }
    //endregion

    //region mRTC
    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            //切换视频.
            R.id.local_video_view_container -> {
                try {
                    mBinding?.let {
                        // A swap needs a view in both containers; before the remote stream arrives
                        // the click does nothing.
                        if (it.remoteVideoViewContainer.childCount == 0 || it.localVideoViewContainer.childCount == 0) {
                            return
                        }
                        val remoteView: SurfaceView =
                            it.remoteVideoViewContainer.getChildAt(0) as SurfaceView
                        val localView: SurfaceView =
                            it.localVideoViewContainer.getChildAt(0) as SurfaceView
                        it.remoteVideoViewContainer.removeAllViews()
                        it.localVideoViewContainer.removeAllViews()
                        it.remoteVideoViewContainer.addView(localView)
                        it.localVideoViewContainer.addView(remoteView)
                        //置顶
                        remoteView.setZOrderMediaOverlay(true)
                        localView.setZOrderMediaOverlay(false)
                    }
                }catch (e:Exception){
                    LogUtils.e("切换视频抛出异常,${Log.getStackTraceString(e)}")
                    e.printStackTrace()
                }
            }
            //关闭连接
            R.id.close_iv->{
                finish()
            }
            //关闭摄像头
            R.id.camera_iv->{
                getMViewModel()?.let {
                    // The ViewModel flag flips only when the engine returns 0; a null engine gives
                    // null, so the flag is unchanged.
                    if (mRtcEngine?.muteLocalVideoStream(it.enableLocalVideo.value == false) == 0)
                        it.enableLocalVideo.value = !it.enableLocalVideo.value!!
                }
            }
            //关闭声音
            R.id.mute_iv->{
                getMViewModel()?.let {
                    // Same rule as the camera toggle: muteState changes only on a 0 return.
                    if (mRtcEngine?.muteLocalAudioStream(it.muteState.value == false) == 0)
                        it.muteState.value = !it.muteState.value!!
                }
            }
            else -> TODO()
        }
    }

    override fun onDestroy() {
        // Leave the channel before destroying the engine, and null the field so later engine calls
        // are skipped.
        mRtcEngine?.leaveChannel()
        RtcEngine.destroy()
        mRtcEngine = null
        super.onDestroy()
    }
    //endregion

    override fun getLayoutId(): Int = R.layout.activity_video_chat

    override fun getLoadSirView(): View? = null

}
