/*
 * Holds app-wide constants: storage keys and aliases, caller and callee role codes, a photo
 * selection request code, video and voice request types, and a service code string.
 */
package com.gardelia.canpointbrandpatriarch.util

/**
 * 常量类
 */
object GardeLiaContacts {
    // 数据存储KEY，别名
    const val APP_NAME = "GardeLiaBrand"
    const val IM_TOKEN = "imToken"
    const val APP_TOKEN = "appToken"
    const val CALL_EVENT = "callEvent"
    const val UPDATE_USER = "updateUser"

    // 多角色
    const val ROLE_CALLER = 0
    const val ROLE_CALLEE = 1

    // 请求 code
    const val SELECT_PHOTO_CODE = 1000

    // 请求类型
    const val VIDEO = 10001
    const val VOICE = 10002

    const val APP_CODE_SERVICE = "GardeliaSafeCampusApp"
}
