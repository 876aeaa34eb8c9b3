/*
 * Gives every RtmClientListener callback an empty body, so a subclass overrides only the events it
 * needs and can be registered with ChatManager like any other listener. The parameters are
 * declared nullable here, so overrides must handle null messages, peer ids and progress values.
 * Being abstract, it is used only through subclasses or anonymous objects.
 */
package com.gardelia.canpointbrandpatriarch.manager.agora

import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage

abstract class ICustomRtmClientListener : RtmClientListener {
    override fun onConnectionStateChanged(state: Int, reason: Int) { /* do nothing */
    }

    override fun onMessageReceived(rtmMessage: RtmMessage?, peerId: String?) { /* do nothing */
    }

    override fun onImageMessageReceivedFromPeer(rtmImageMessage: RtmImageMessage?, peerId: String?) { /* do nothing */
    }

    override fun onFileMessageReceivedFromPeer(rtmFileMessage: RtmFileMessage?, peerId: String?) { /* do nothing */
    }

    override fun onMediaUploadingProgress(progress: RtmMediaOperationProgress?, requestId: Long) { /* do nothing */
    }

    override fun onMediaDownloadingProgress(progress: RtmMediaOperationProgress?, requestId: Long) { /* do nothing */
    }

    override fun onTokenExpired() { /* do nothing */
    }

    override fun onPeersOnlineStatusChanged(status: Map<String, Int>?) { /* do nothing */
    }
}
