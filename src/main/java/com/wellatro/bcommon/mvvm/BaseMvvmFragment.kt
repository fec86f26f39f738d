/*
 * Base fragment for data-binding MVVM screens whose layout id comes through the constructor. The
 * binding is created lazily on its first use in onCreateView and then kept, so each new view
 * returns the same root. Observers and initView run in onViewCreated against viewLifecycleOwner.
 */
package com.wellatro.bcommon.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.wellatro.bcommon.mvvm.delegate.inflateFragmentBinding
import com.wellatro.bcommon.widget.LoadingDialog

abstract class BaseMvvmFragment<V : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes private val layoutId: Int,
) : Fragment(), BaseViewComponent<VM> {

    /**
     * requireActivity throws if the fragment is not attached, so the first access must happen
     * while it is attached.
     */
    override val loadingDialog by lazy { LoadingDialog(requireActivity()) }

    /**
     * Because this is lazy, one binding lasts for the fragment instance rather than for each view.
     */
    val binding: V by lazy { inflateFragmentBinding(layoutId, vm) }

    abstract val vm: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A rebuilt view has a new lifecycle; the binding follows it so bound LiveData updates again.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers follow the current view's lifecycle, so a recreated view subscribes again.
        // This runs before initView, so events that initView posts are already observed.
        subscribeUiEvent(vm, viewLifecycleOwner)
        initView()
    }

    abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun subscribeUiEvent(model: VM, owner: LifecycleOwner) {
        observeLoadingEvent(model, owner)
        observeErrorEvent(model, owner)
    }

}
