/*
 * Holds the LiveData channels a screen observes: errors, a loading flag, forward navigation and
 * back navigation. Each mutable field is private and exposed read-only. Every post method writes
 * through value, so callers must be on the main thread.
 */
package com.wellatro.bcommon.mvvm

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import errors.ErrorInfo

abstract class BaseViewModel : ViewModel() {
    /**
     * 页面错误信息相关
     */
    private val _errorEvent = MutableLiveData<ErrorInfo>()
    val errorEvent: LiveData<ErrorInfo> = _errorEvent

    /**
     * 加载弹框相关
     */
    private val _loadingEvent = MutableLiveData(false)
    val loadingEvent: LiveData<Boolean> = _loadingEvent

    /**
     * Holds Unit, an id, a router name or a list, depending on which postNextEvent overload ran,
     * so observers tell the cases apart by type.
     */
    private val _goNextEvent = MutableLiveData<Any?>()
    val goNextEvent: LiveData<Any?> = _goNextEvent

    private val _goBackEvent = MutableLiveData<Unit>()
    val goBackEvent: LiveData<Unit> = _goBackEvent

    /**
     * 发送错误事件
     */
    fun postErrorEvent(errorInfo: ErrorInfo) {
        _errorEvent.value = errorInfo
    }

    fun postNextEvent() {
        _goNextEvent.value = Unit
    }

    fun postNextEvent(@IdRes id: Int) {
        _goNextEvent.value = id
    }

    fun postNextEvent(routerName: String) {
        _goNextEvent.value = routerName
    }

    fun postNextEvent(list: List<Any>) {
        _goNextEvent.value = list
    }

    /**
     * LiveData replays its last value to new observers, and null marks the navigation as consumed.
     */
    fun resetNextEvent() {
        _goNextEvent.value = null
    }

    fun postBackEvent() {
        _goBackEvent.value = Unit
    }

    /**
     * 发送加载事件
     * @param isLoading true表示加载中， false表示加载结束
     */
    fun postLoadingEvent(isLoading: Boolean = true) {
        _loadingEvent.value = isLoading
    }

}
