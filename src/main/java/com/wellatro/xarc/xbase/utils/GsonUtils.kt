package com.wellatro.xarc.xbase.utils

import com.google.gson.Gson

/** The one Gson of the xbase modules. */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun getInstance(): Gson = gson
}
