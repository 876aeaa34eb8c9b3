/*
 * Contract with one operation, startLogin, that implementations must provide.
 */
package com.galsavex.base.autoservice

interface ITokenInvalidService {

    fun startLogin()
}
