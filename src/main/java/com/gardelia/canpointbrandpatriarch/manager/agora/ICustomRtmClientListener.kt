package com.gardelia.canpointbrandpatriarch.manager.agora

import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage

/**
 * Empty bodies for every callback let subclasses override only the events they use.
 */
abstract class ICustomRtmClientListener : RtmClientListener {
    override fun onConnectionStateChanged(state: Int, reason: Int) { /* do nothing */
    }

    /**
     * Parameters are nullable here, unlike ChatManager's listener, so a null from the SDK does not
     * fail Kotlin's non-null parameter check.
     */
    override fun onMessageReceived(rtmMessage: RtmMessage?, s: String?) { /* do nothing */
    }

    override fun onImageMessageReceivedFromPeer(rtmImageMessage: RtmImageMessage?, s: String?) { /* do nothing */
    }

    override fun onFileMessageReceivedFromPeer(rtmFileMessage: RtmFileMessage?, s: String?) { /* do nothing */
    }

    override fun onMediaUploadingProgress(progress: RtmMediaOperationProgress?, l: Long) { /* do nothing */
    }

    override fun onMediaDownloadingProgress(progress: RtmMediaOperationProgress?, l: Long) { /* do nothing */
    }

    override fun onTokenExpired() { /* do nothing */
    }

    override fun onPeersOnlineStatusChanged(status: Map<String, Int>?) { /* do nothing */
    }
}
