package com.gardelia.canpointbrandpatriarch.bean

import org.litepal.crud.LitePalSupport

/**
 * @param userCode 用户id
 */
data class UserBean(
    var mobile: String? = null,
    var photoUrl: String? = null,
    var rtmToken: String? = null,
    var token: String? = null,
    var userCode: String? = null,
    var userName: String? = null,
): LitePalSupport()
