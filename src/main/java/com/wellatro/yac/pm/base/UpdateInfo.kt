package com.wellatro.yac.pm.base

/** An update check's answer: its payload (data), of the type the caller reads it as. */
open class UpdateInfo<T : Any> {
    var data: T? = null
}
