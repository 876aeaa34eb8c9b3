/*
 * Kotlin extensions that turn any object into a JSON string and turn JSON text back into a single
 * object or a list, using Gson.
 */
package com.gardelia.canpointbrandpatriarch.util

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser

/**
 * 预设 Json 转换扩展
 */

/**
 * Json 转换
 */
fun <T> T.toJson(): String {
    return GsonUtils.toJson(this)
}

fun <T> String.fromJson(clazz: Class<T>): T {
    return GsonUtils.fromJson(this, clazz)
}

fun <T> String.fromJsonArray(cls: Class<T>): ArrayList<T> {
    val list = ArrayList<T>()

    try {
        val gson = Gson()
        // Malformed text or a non-array throws here; the catch then returns the list as filled so
        // far, which is empty in that case.
        val array: JsonArray = JsonParser().parse(this).asJsonArray
        for (elem in array) {
            list.add(gson.fromJson(elem, cls))
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return list
}
