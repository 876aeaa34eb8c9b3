package com.gardelia.canpointbrandpatriarch.service

import io.agora.rtm.RtmCallEventListener

/**
 * rtm 事件的监听
 */
interface ICallService:RtmCallEventListener {

}
