/*
 * Server reply: status code, message and payload read by customLaunch.
 */
package com.galsavex.base.mvvm.bean

class BaseResult<D> {
    lateinit var message: String
    var data: D? = null
    var code: Int = 0
}
