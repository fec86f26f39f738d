package com.wellatro.xarc.xbase.update

/** The form in which an update's package is served, by the suffix of its file. */
enum class FileType(val suffix: String) {
    ZIP(".zip")
}
