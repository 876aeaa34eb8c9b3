/*
 * Request body carrying an app code, a push registration id and an optional user code.
 */
package com.gardelia.canpointbrandpatriarch.entity

data class PushBindEntity(val appCode: String, val registrationId: String, val userCode: String?)
