/*
 * Exception carrying a numeric code alongside its message, both kept private.
 */
package com.gardelia.canpointbrandpatriarch.manager

class CustomException(private val code: Int, private val msg: String) : Exception(msg)
