/*
 * Returns the first registered provider of a service through java.util.ServiceLoader, or null.
 */
package com.galsavex.base.autoservice

import com.blankj.utilcode.util.LogUtils
import java.util.ServiceLoader

object MyServiceLoader {


    fun <S> load(service: Class<S>): S? {
        return try {
            // With no provider registered, next() throws, which the catch turns into a logged
            // null.
            ServiceLoader.load(service).iterator().next()
        } catch (e: Exception) {
            LogUtils.e("service load fail")
            null
        }
    }
}
