package com.wellatro.bcommon.mvvm

import androidx.lifecycle.LifecycleOwner
import com.wellatro.bcommon.utils.ToastUtils
import com.wellatro.bcommon.widget.LoadingDialog

interface BaseViewComponent<VM : BaseViewModel> {
    val loadingDialog: LoadingDialog

    fun hideLoading() {
        loadingDialog.hideDialog()
    }

    fun showLoading() {
        loadingDialog.showDialog("加载中...")
    }
}

fun <VM : BaseViewModel> BaseViewComponent<VM>.observeErrorEvent(model: VM, owner: LifecycleOwner) {
    // LiveData replays its latest value to a new observer; that replayed error was already
    // shown before re-subscription, so it is skipped.
    val replayed = model.errorEvent.value
    var firstDelivery = true
    model.errorEvent.observe(owner) {
        val isReplay = firstDelivery && replayed != null && it === replayed
        firstDelivery = false
        if (isReplay) return@observe
        // Errors with code 1104000 or a blank message are not shown
        if (it.code != 1104000 && !it.message.isBlank()) {
            ToastUtils.showShortSafe(it.message)
        }
    }
}

fun <VM : BaseViewModel> BaseViewComponent<VM>.observeLoadingEvent(model: VM, owner: LifecycleOwner) {
    // The initial value is false, so subscribing calls hideLoading once.
    model.loadingEvent.observe(owner) {
        if (it) {
            showLoading()
        } else {
            hideLoading()
        }
    }
}
