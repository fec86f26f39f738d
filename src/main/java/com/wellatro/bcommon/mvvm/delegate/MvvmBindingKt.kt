/*
 * Both extensions build a data binding for a base screen, tie it to a lifecycle, bind the optional
 * view model to the layout's model variable and return the binding. The activity version also
 * makes the layout the content view, while the fragment version only inflates it.
 */
package com.wellatro.bcommon.mvvm.delegate

import android.view.LayoutInflater

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.wellatro.bcommon.BR
import com.wellatro.bcommon.mvvm.BaseMvvmActivity
import com.wellatro.bcommon.mvvm.BaseMvvmFragment
import com.wellatro.bcommon.mvvm.BaseViewModel

/**
 * for BaseMvvmActivity
 */
fun <V : ViewDataBinding, VM : BaseViewModel> BaseMvvmActivity<V, VM>.setActivityBinding(
    @LayoutRes layoutId: Int, model: VM?
): V {
    val binding = DataBindingUtil.setContentView<V>(this, layoutId)
    binding.lifecycleOwner = this
    model?.let { binding.setVariable(BR.model, model) }
    return binding
}

/**
 * for BaseMvvmFragment
 */
fun <V : ViewDataBinding, VM : BaseViewModel> BaseMvvmFragment<V, VM>.inflateFragmentBinding(
    @LayoutRes layoutId: Int,
    model: VM?
): V {
    val layoutInflater: LayoutInflater = this.layoutInflater
    // The layout is inflated with no parent and is not attached, so the caller must place
    // binding.root itself.
    val binding = DataBindingUtil.inflate<V>(layoutInflater, layoutId, null, false)
    binding.lifecycleOwner = viewLifecycleOwner
    model?.let { binding.setVariable(BR.model, model) }
    return binding
}
