/*
 * Wraps one Agora RTM client. init() creates it with the app id from resources and one internal
 * listener that forwards SDK callbacks to every listener added through registerListener. Text and
 * image messages that arrive while no listener is registered go into an RtmMessagePool instead,
 * where they can later be read or dropped per peer. init() must run first: before it, getRtmClient
 * and getSendMessageOptions give null and isOfflineMessageEnabled gives false.
 */
package com.gardelia.canpointbrandpatriarch.manager.agora

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.R
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import java.util.concurrent.CopyOnWriteArrayList

class ChatManager constructor(private val mContext: Context) {

    private var mRtmClient: RtmClient? = null
    private var mSendMsgOptions: SendMessageOptions? = null
    /**
     * The registered listeners, kept free of duplicates by registerListener. When this list is
     * empty, incoming messages are routed to the pool.
     */
    private val mListenerList: MutableList<RtmClientListener> = CopyOnWriteArrayList()
    private val mMessagePool: RtmMessagePool = RtmMessagePool()



    /**
     * Call this once before any other use. If createInstance throws, the error is logged and
     * rethrown as a RuntimeException carrying the stack trace, so init does not complete normally.
     */
    fun init() {
        val appID = mContext.getString(R.string.agora_app_id)
        mRtmClient = try {
            RtmClient.createInstance(mContext, appID, object : RtmClientListener {
                override fun onConnectionStateChanged(state: Int, reason: Int) {
                    // The list is copied on write, so listeners may register or unregister from
                    // any thread while this loop walks it.
                    for (listener in mListenerList) {
                        listener.onConnectionStateChanged(state, reason)
                    }
                }

                override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String) {
                    // Each message is either delivered or pooled, never both. While at least one
                    // listener is registered nothing is pooled, so a listener that registers later
                    // cannot recover those messages from the pool.
                    if (mListenerList.size == 0) {
                        mMessagePool.insertOfflineMessage(rtmMessage, peerId)
                    } else {
                        for (listener in mListenerList) {
                            listener.onMessageReceived(rtmMessage, peerId)
                        }
                    }
                }

                override fun onImageMessageReceivedFromPeer(
                    rtmImageMessage: RtmImageMessage,
                    peerId: String
                ) {
                    if (mListenerList.size == 0) {
                        mMessagePool.insertOfflineMessage(rtmImageMessage, peerId)
                    } else {
                        for (listener in mListenerList) {
                            listener.onImageMessageReceivedFromPeer(rtmImageMessage, peerId)
                        }
                    }
                }

                // File messages, media progress and presence changes stop here and never reach
                // registered listeners; token expiry is passed on to them.
                override fun onFileMessageReceivedFromPeer(
                    rtmFileMessage: RtmFileMessage,
                    peerId: String
                ) { /* do nothing */

                }

                override fun onMediaUploadingProgress(
                    rtmMediaOperationProgress: RtmMediaOperationProgress,
                    requestId: Long
                ) { /* do nothing */

                }

                override fun onMediaDownloadingProgress(
                    rtmMediaOperationProgress: RtmMediaOperationProgress,
                    requestId: Long
                ) { /* do nothing */

                }

                // Token expiry is only forwarded, never stored. With no listener registered it is
                // simply dropped.
                override fun onTokenExpired() {
                    for (listener in mListenerList) {
                        listener.onTokenExpired()
                    }
                }

                override fun onPeersOnlineStatusChanged(status: Map<String, Int>) { /* do nothing */

                }
            })
        } catch (e: Exception) {
            LogUtils.e(Log.getStackTraceString(e))
            throw RuntimeException("""
                NEED TO check rtm sdk init fatal error
                ${Log.getStackTraceString(e)}
                """.trimIndent())
        }

        mRtmClient?.setLogFilter(12)
        // The options are created only here, so calling enableOfflineMessage before init is
        // silently ignored.
        mSendMsgOptions = SendMessageOptions()
    }

    fun getRtmClient(): RtmClient? {
        return mRtmClient
    }

    /**
     * A listener added twice still receives each event once, because the membership check skips
     * the second add.
     */
    fun registerListener(listener: RtmClientListener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener)
        }
    }

    fun unregisterListener(listener: RtmClientListener) {
        if (mListenerList.contains(listener)) {
            mListenerList.remove(listener)
        }
    }

    fun enableOfflineMessage(enabled: Boolean) {
        if (mSendMsgOptions != null) {
            mSendMsgOptions!!.enableOfflineMessaging = enabled
        }
    }

    fun isOfflineMessageEnabled(): Boolean {
        return mSendMsgOptions?.enableOfflineMessaging ?: false
    }

    fun getSendMessageOptions(): SendMessageOptions? {
        return mSendMsgOptions
    }

    /**
     * Reads and removals are delegated to the pool by peer id, and a null peerId is passed through
     * unchanged.
     */
    fun getAllOfflineMessages(peerId: String?): List<RtmMessage> {
        return mMessagePool.getAllOfflineMessages(peerId)
    }

    fun removeAllOfflineMessages(peerId: String?) {
        mMessagePool.removeAllOfflineMessages(peerId)
    }
}
