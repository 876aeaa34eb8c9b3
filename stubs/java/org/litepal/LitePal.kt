// Stand-in (in stubs/) for the LitePal ORM (org.litepal): the LitePal entry point. An object,
// so that the Kotlin extension in org.litepal.extension can be called on it by name; the
// store itself is org.litepal.crud.LitePalStore.
package org.litepal

import android.content.Context
import org.litepal.crud.LitePalStore

object LitePal {
    @JvmStatic
    fun initialize(context: Context) = LitePalStore.initialize(context)

    /** Rows of modelClass, by id order; only the given ids when some are given. */
    @JvmStatic
    fun <T> findAll(modelClass: Class<T>, vararg ids: Long): List<T> =
        LitePalStore.findAll(modelClass, *ids)

    /** conditions: a where clause and then its arguments; none deletes every row. */
    @JvmStatic
    fun deleteAll(modelClass: Class<*>, vararg conditions: String?): Int =
        LitePalStore.deleteAll(modelClass, *conditions)
}
