/*
 * Subclasses build the binding from the inflater and container they are handed. viewBinding is set
 * in onCreateView, so reading it earlier throws UninitializedPropertyAccessException. init
 * receives the saved state only after the view exists.
 */
package com.wellatro.bcommon.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment over a view binding: its view is the binding's root (createViewBinding), then init runs. */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var viewBinding: VB

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new binding is set each time the view is created, so it refers to the current view.
        viewBinding = createViewBinding(inflater, container)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)
    }

    open fun init(bundle: Bundle?) {}
}
