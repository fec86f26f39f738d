package com.wellatro.bcommon.bean

/** One button of a hint dialog: its text. */
data class HintOptionBean(val option: String)
