package com.gardelia.canpointbrandpatriarch.bean

/**
 * LOCAL_ values are outcomes on this side of the call, REMOTE_ values outcomes from the other
 * party.
 */
enum class CallType {
    LOCAL_REFUSE,  //本人拒绝
    LOCAL_CANCEL,//本人取消
    LOCAL_FAILURE,// 自己接收失败

    REMOTE_CANCEL,  //对方取消
    REMOTE_FAILED,  //对方拒接
    FINISH,  //挂断
}
