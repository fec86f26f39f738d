/*
 * Keeps one Gson behind a lazily built, synchronized singleton, so Java and Kotlin callers share
 * it through INSTANCE.
 */
package com.wellatro.yac.ftvideoclip.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * One shared Gson. fromJson answers null for a null, empty or malformed text.
 */
class GsonUtils private constructor() {

    companion object {
        @JvmStatic
        val INSTANCE: GsonUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GsonUtils() }
    }

    private val gson = Gson()

    fun toJson(src: Any?): String = gson.toJson(src)

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            LogUtil.e("GsonUtils", "fromJson: ${e.message}")
            null
        }
    }
}
