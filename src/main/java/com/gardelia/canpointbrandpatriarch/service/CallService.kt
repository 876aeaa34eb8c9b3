/*
 * Android service that owns a CallBinder and turns the invitation events it forwards into screens
 * and bus events. An incoming invitation opens CallActivity in the callee role; acceptance posts
 * FINISH on CALL_EVENT and then opens the voice or video screen chosen by the JSON in the
 * invitation content; cancel and failure post their own CallEvent. The binder is created in
 * onCreate, returned from onBind and torn down in onDestroy.
 */
package com.gardelia.canpointbrandpatriarch.service

import android.app.Service
import android.content.ServiceConnection
import android.content.Intent
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.CallEvent
import com.gardelia.canpointbrandpatriarch.bean.CallType
import com.gardelia.canpointbrandpatriarch.bean.RtmBean
import com.gardelia.canpointbrandpatriarch.ui.call.CallActivity
import com.gardelia.canpointbrandpatriarch.ui.call.VideoChatActivity
import com.gardelia.canpointbrandpatriarch.ui.call.VoiceChatActivity
import com.gardelia.canpointbrandpatriarch.util.fromJson
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.jeremyliao.liveeventbus.LiveEventBus
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation

/**
 * 处理邀请事件的service
 */
class CallService : Service(), ICallService {

    /**
     * Created in onCreate, which Android runs before onBind, so onBind hands out a non-null
     * binder.
     */
    private var mBinder: CallBinder? = null

    // 接收到呼叫邀请
    override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
        if (invitation == null) return
        // Kept in the app-wide holder; CallActivity itself receives only the channel id, caller
        // id, role and raw content string.
        App.the().global()?.remoteInvitation = invitation
        CallActivity.start(
            this,
            invitation.channelId, invitation.callerId, GardeLiaContacts.ROLE_CALLEE, invitation.content
        )
    }

    override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
        if (invitation == null) return
        try {
            // Posted before parsing, so listeners receive FINISH even when the content fails to
            // parse or names no known type.
            LiveEventBus.get<CallEvent>(GardeLiaContacts.CALL_EVENT).post(CallEvent(CallType.FINISH))
            val content = invitation.content
            // A parse failure lands in the catch below, which logs and shows a toast. A msgType
            // other than VOICE or VIDEO opens no screen.
            val rtmBean = content.fromJson(RtmBean::class.java)
            // For example, content whose msgType equals GardeLiaContacts.VIDEO opens
            // VideoChatActivity; the chat screen receives the inner rtmBean.content, not the raw
            // invitation content.
            when (rtmBean.msgType) {
                GardeLiaContacts.VOICE -> {
                    // 语音通话
                    VoiceChatActivity.start(
                        this,
                        invitation.channelId, invitation.callerId,
                        GardeLiaContacts.ROLE_CALLEE, rtmBean.content
                    )
                }
                GardeLiaContacts.VIDEO -> {
                    // 视频通话
                    VideoChatActivity.start(
                        this,
                        invitation.channelId, invitation.callerId,
                        GardeLiaContacts.ROLE_CALLEE, rtmBean.content
                    )
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            LogUtils.e("解析rtmBean抛出异常")
            ToastUtils.showShort("接受邀请发生异常!")
            e.printStackTrace()
        }
    }

    /**
     * A refusal posts nothing on CALL_EVENT. Cancel and failure each post their own CallType.
     */
    override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
    }

    override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
        LiveEventBus.get<CallEvent>(GardeLiaContacts.CALL_EVENT).post(CallEvent(CallType.LOCAL_CANCEL))
    }

    override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
        LiveEventBus.get<CallEvent>(GardeLiaContacts.CALL_EVENT).post(CallEvent(CallType.REMOTE_FAILED))
    }

    override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
    }

    override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {

    }

    override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {

    }

    override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {

    }

    override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {

    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    override fun onCreate() {
        super.onCreate()
        mBinder = CallBinder(this)
    }

    /**
     * Only adds logging; the unbinding itself is left to the framework.
     */
    override fun unbindService(conn: ServiceConnection) {
        LogUtils.d("callService unbindService")
        super.unbindService(conn)
    }

    override fun onDestroy() {
        // Logs out of RTM and detaches the binder's listeners so no callbacks reach this service
        // once it is destroyed.
        mBinder?.serviceUnBind()
        LogUtils.d("callService destroy")
        super.onDestroy()
    }


}
