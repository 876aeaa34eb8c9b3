// Stand-in (in stubs/) for the LitePal ORM (org.litepal): its Kotlin extensions.
package org.litepal.extension

import org.litepal.LitePal

inline fun <reified T> LitePal.findAll(vararg ids: Long): List<T> = findAll(T::class.java, *ids)
