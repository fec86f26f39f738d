/*
 * Base activity for data-binding MVVM screens. It lazily builds the binding from the subclass's
 * layoutId and vm. onCreate then locks portrait orientation, flushes pending bindings, sets up the
 * status bar and calls initView. Last, it hooks the view model's loading and error events to the
 * loading dialog and toasts. binding, rootView and loadingDialog are created on first access, so
 * layoutId and vm must be ready when onCreate first reads binding.
 */
package com.wellatro.bcommon.mvvm

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.wellatro.bcommon.mvvm.delegate.setActivityBinding
import com.wellatro.bcommon.widget.LoadingDialog
import statusbar.StatusBarUtils

abstract class BaseMvvmActivity<V : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity(),
    BaseViewComponent<VM> {
    override val loadingDialog by lazy { LoadingDialog(this, false) }

    /**
     * The first read calls setActivityBinding with layoutId and vm, so both abstract members must
     * already work at that point.
     */
    val binding: V by lazy { setActivityBinding(layoutId, vm) }

    val rootView: View by lazy { binding.root }

    private fun useBlackStatusBarTextColorInDayMode(): Boolean = true

    private fun useWhiteStatusBarTextColorInNightMode(): Boolean = true

    private fun initStatusBar() {
        StatusBarUtils.initWindow(window)
        StatusBarUtils.setDarkText(this) // 日间模式状态栏黑色字体
    }

    /**
     * Both private preference methods return true, so isNight=true gives white text and
     * isNight=false gives black text; the else branches run only if those methods return false.
     */
    open fun setStatusBarTextColor(isNight: Boolean) {
        if (isNight) {
            if (useWhiteStatusBarTextColorInNightMode()) {
                StatusBarUtils.setLightText(this) // 夜间模式状态栏白色字体
            } else {
                StatusBarUtils.setDarkText(this) // 日间模式状态栏黑色字体
            }
        } else {
            if (useBlackStatusBarTextColorInDayMode()) {
                StatusBarUtils.setDarkText(this) // 日间模式状态栏黑色字体
            } else {
                StatusBarUtils.setLightText(this) // 夜间模式状态栏白色字体
            }
        }
    }

    private fun allowChangeStatusBarTextColor(): Boolean {
        return StatusBarUtils.isSupported() && StatusBarUtils.isEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // This is the first read of binding, so it creates the binding here, before initView runs.
        binding.executePendingBindings()
        initStatusBar()
        initView()
        // The activity is the lifecycle owner, so LiveData drops these observers when the activity
        // is destroyed.
        subscribeUiEvent(vm, this)
    }

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun initView()

    abstract val vm: VM

    open fun subscribeUiEvent(model: VM, owner: LifecycleOwner) {
        observeLoadingEvent(model, owner)
        observeErrorEvent(model, owner)
    }

}
