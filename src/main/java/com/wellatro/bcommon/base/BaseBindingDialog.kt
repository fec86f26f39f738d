package com.wellatro.bcommon.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * A dialog over a view binding: on create it makes the binding (createViewBinding), shows its root, then runs
 * initDialog, initView and initListener in that order.
 */
abstract class BaseBindingDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    lateinit var viewBinding: VB

    abstract fun createViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = createViewBinding()
        setContentView(viewBinding.root)
        initDialog(savedInstanceState)
        initView()
        initListener()
    }

    open fun initDialog(savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun initListener() {}
}
