/*
 * Buffers RTM messages per peer id in arrival order. Inserting creates a peer's list on first use,
 * reading returns that same list or an empty one, and removing drops the whole list.
 */
package com.gardelia.canpointbrandpatriarch.manager.agora

import io.agora.rtm.RtmMessage

/**
 * Messages that arrive while no listener is registered, kept per peer.
 */
class RtmMessagePool {
    private val mOfflineMessageMap: MutableMap<String?, MutableList<RtmMessage>> = HashMap()

    fun insertOfflineMessage(rtmMessage: RtmMessage, peerId: String) {
        mOfflineMessageMap.getOrPut(peerId) { mutableListOf() }.add(rtmMessage)
    }

    fun getAllOfflineMessages(peerId: String?): List<RtmMessage> {
        return mOfflineMessageMap[peerId] ?: emptyList()
    }

    fun removeAllOfflineMessages(peerId: String?) {
        mOfflineMessageMap.remove(peerId)
    }
}
