/*
 * Mutable holder for a user's photo URL and name, both optional.
 */
package com.gardelia.canpointbrandpatriarch.entity

data class UpdateUserEntity(var photoUrl: String? = null, var userName: String? =null)
