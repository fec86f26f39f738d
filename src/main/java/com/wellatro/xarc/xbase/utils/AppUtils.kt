package com.wellatro.xarc.xbase.utils

import android.os.Build

/** The device facts that the xbase modules report to their servers. */
class AppUtils private constructor() {

    /** The Android release the device runs, e.g. "14". */
    val systemVersion: String
        get() = Build.VERSION.RELEASE ?: ""

    /** The device's brand, e.g. "google". */
    val deviceBrand: String
        get() = Build.BRAND ?: ""

    companion object {
        val instance: AppUtils by lazy { AppUtils() }
    }
}
