/*
 * Bridges the RTM call SDK to a service. On construction it registers an inner client listener
 * with the app's ChatManager and installs itself as the call manager's event listener. Remote
 * invitation events are logged and forwarded to the ICallService it was given; local invitation
 * events are only logged. A token-expiry event fetches a new token, renews it on the RTM client,
 * then saves it to AgoraConfig and the stored user record. serviceUnBind logs out and removes
 * these registrations; after it, no events reach the service.
 */
package com.gardelia.canpointbrandpatriarch.service

import android.os.Binder
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.manager.agora.ChatManager
import com.gardelia.canpointbrandpatriarch.manager.agora.ICustomRtmClientListener
import com.gardelia.canpointbrandpatriarch.manager.agora.RtmLoginManager
import com.gardelia.canpointbrandpatriarch.util.toJson
import com.galsavex.network.observer.BaseObserver
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmCallManager
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import org.litepal.LitePal

class CallBinder(listener: ICallService) : Binder(), RtmCallEventListener {
    /**
     * Nullable so serviceUnBind can drop it; every remote callback uses ?. so events arriving
     * after unbind are ignored.
     */
    private var serviceListener: ICallService? = listener

    /**
     * Main-thread handler; the post-renewal save is posted here so it runs on the main thread
     * whatever thread the SDK callback arrives on.
     */
    val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Both are read once at construction; if App has no ChatManager yet, both stay null and
     * neither listener is installed, since init reaches them only through ?. calls.
     */
    private var chatManager: ChatManager? = App.the().getChatManager()
    private var rtmClient: RtmClient? = chatManager?.getRtmClient()
    /**
     * Kept so serviceUnBind can clear the event listener that initEventListener set.
     */
    private var rtmCallManager: RtmCallManager? = null
    private var customRtmCallListener: CustomRtmCallListener? = null

    init {
        // Held in a field so the same instance can later be passed to unregisterListener.
        customRtmCallListener = CustomRtmCallListener()
        chatManager?.registerListener(customRtmCallListener!!)
        initEventListener()
    }

    private fun initEventListener() {
        // Assigning this routes the call manager's invitation callbacks to the overrides below.
        rtmCallManager = rtmClient?.rtmCallManager
        rtmCallManager?.eventListener = this
    }

    override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
        LogUtils.d("被叫已收到呼叫邀请," + GsonUtils.toJson(invitation))
    }

    override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {
        LogUtils.d("被叫已接收呼叫邀请,channel = ${invitation?.content},calleeId = ${invitation?.calleeId}"
        + ",response = $response")
    }

    override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {
        LogUtils.d("被叫已拒绝呼叫邀请")
    }

    override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
        LogUtils.d("呼叫邀请已被取消")
    }

    override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {
        LogUtils.d("呼叫邀请进程失败," + invitation.toJson() + "," + errorCode)
    }

    /**
     * Remote callbacks log and then forward the invitation unchanged, null included; the receiving
     * service decides how to treat null.
     */
    override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
        LogUtils.d("收到一个呼叫邀请,callerId = ${invitation?.callerId},content = ${invitation?.content}")
        serviceListener?.onRemoteInvitationReceived(invitation)
    }

    override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
        LogUtils.d("接受呼叫邀请成功," + invitation.toJson())
        serviceListener?.onRemoteInvitationAccepted(invitation)
    }

    override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
        LogUtils.d("拒绝呼叫邀请成功")
        serviceListener?.onRemoteInvitationRefused(invitation)
    }

    override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
        LogUtils.d("主叫已取消呼叫邀请")
        serviceListener?.onRemoteInvitationCanceled(invitation)
    }

    override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
        LogUtils.d("来自主叫的呼叫邀请进程失败")
        serviceListener?.onRemoteInvitationFailure(invitation, errorCode)
    }

    /**
     * rtm 客户端事件监听
     */
    private inner class CustomRtmCallListener : ICustomRtmClientListener() {
        /**
         * Inner class so token expiry can call the outer tokenInvalid; the other callbacks only
         * log or do nothing.
         */
        override fun onTokenExpired() {
            LogUtils.e("rtmToken 失效")
            tokenInvalid()
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            LogUtils.d("连接状态发生改变,state:" + state + ",reason:" + reason)
        }

        override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
            LogUtils.d("收到点对点消息," + peerId)
            // 点对点消息
        }

        override fun onImageMessageReceivedFromPeer(
            image: RtmImageMessage?,
            peerId: String?
        ) {
        }

        override fun onFileMessageReceivedFromPeer(file: RtmFileMessage?, peerId: String?) {
        }

        override fun onMediaUploadingProgress(
            progress: RtmMediaOperationProgress?,
            requestId: Long
        ) {
        }

        override fun onMediaDownloadingProgress(
            progress: RtmMediaOperationProgress?,
            requestId: Long
        ) {
        }

        override fun onPeersOnlineStatusChanged(peersOnlineStatus: Map<String, Int>?) {
        }
    }

    /**
     * token 发生过期
     */
    private fun tokenInvalid() {
        // Two async steps: fetch a fresh token through RtmLoginManager, then hand it to the RTM
        // client's renewToken; the local copies are updated only after both succeed. A null or
        // empty token ends the chain silently.
        RtmLoginManager.instance.upDateRtmToken(object : BaseObserver<String>(null) {
            override fun onSuccess(token: String?, msg: String?) {
                // The try covers only the synchronous renewToken call; the callback and the posted
                // block run later, outside it.
                try {
                    if (token.isNullOrEmpty()) return
                    LogUtils.d("获取rtmToken success")
                    // 获取成功后更新token
                    chatManager?.getRtmClient()?.renewToken(token, object : ResultCallback<Void> {
                        override fun onSuccess(result: Void?) {
                            mHandler.post {
                                LogUtils.d("rtmToken更新完毕")
                                // 保存rtm Token
                                AgoraConfig.instance
                                    .login(token, AgoraConfig.instance.userId)
                                // Only the first stored UserBean gets the new token; with no rows
                                // nothing is saved, though AgoraConfig has already been updated.
                                val localBeans = LitePal.findAll(UserBean::class.java)
                                if (localBeans.isNotEmpty()) {
                                    localBeans[0]?.let {
                                        it.rtmToken = token
                                        it.save()
                                    }
                                }
                            }
                        }

                        override fun onFailure(errorInfo: ErrorInfo?) {
                            LogUtils.e("更新rtmToken失败," + errorInfo.toJson())
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("更新rtm抛出了异常!")
                }

            }

            // A fetch failure is only logged; no retry is scheduled here and the expired token
            // stays in use.
            override fun onFail(throwable: Throwable) {
                LogUtils.e("获取rtmToken失败!")
            }
        })
    }

    fun serviceUnBind() {
        LogUtils.d("callBinder unBind")
        // The logout result is only logged; the rest of the teardown runs at once without waiting
        // for it.
        RtmLoginManager.instance.logout(object : ResultCallback<Void?> {
            override fun onSuccess(result: Void?) {
                LogUtils.d("rtm 退出登录成功!")
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                LogUtils.d("rtm 退出登录失败!")
            }

        })
        // Cleared so SDK events arriving during or after logout are no longer forwarded to the
        // destroyed service.
        serviceListener = null
        customRtmCallListener?.let {
            chatManager?.unregisterListener(it)
        }
        customRtmCallListener = null
        // Detaches this binder from the call manager so it receives no further invitation events.
        rtmCallManager?.eventListener = null
    }
}
