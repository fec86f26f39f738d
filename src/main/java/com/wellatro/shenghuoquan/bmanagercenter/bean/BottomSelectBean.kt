package com.wellatro.shenghuoquan.bmanagercenter.bean

/** One choice of a bottom select dialog: its label. */
data class BottomSelectBean(val item: String)
