/*
 * Receives each raw ApiResult from an RxJava stream and routes it to a subclass's onSuccess or
 * onFailure, typed by T. A zero code sends the encrypted data through
 * HttpParamsUtils.decodeResponse, using the subclass's type argument. Other codes become a failure
 * result, and thrown errors go through onError, which shows a toast by error kind and then reports
 * a failure with code -100. Code 1104000 only opens a page and calls neither callback. Toasts
 * depend on showErrorToast, and the failure-code toast also needs isSilent to be false.
 */
package app.core

import app.context.AppContext
import com.wellatro.xpage.XPage
import com.google.gson.JsonParseException
import com.wellatro.utils.ToastUtil
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ApiObserver<T>(isSilent: Boolean = false) : Observer<ApiResult<Any>> {
    /**
     * Only the non-zero code branch of onNext reads this; onError shows its toasts without
     * checking it.
     */
    private val isSilent = isSilent
    /**
     * Public and mutable so a caller can turn off every toast this observer shows, including those
     * in onError.
     */
    var showErrorToast: Boolean = true

    abstract fun onSuccess(apiResult: ApiResult<T>)

    abstract fun onFailure(apiResult: ApiResult<T>)

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(res: ApiResult<Any>) {
        when (res.code) {
            1104000 -> {
                // Neither onSuccess nor onFailure runs for this code, so a subscriber waiting on a
                // callback gets none.
                XPage.getInstance().open("/FixNavActivity", null)
            }
            0 -> {
                //获取数据
                val superClass = javaClass.genericSuperclass
                // The cast needs the concrete observer to extend ApiObserver directly with a real
                // type argument, e.g. object : ApiObserver<User>(). Otherwise it throws
                // ClassCastException here, outside the try below.
                val type: Type = (superClass as ParameterizedType).actualTypeArguments[0]
                //签名不符或解不开的数据按请求失败处理
                val decoded: ApiResult<T> = try {
                    // Decryption, signature and Gson failures all throw here, and catching them
                    // sends the caller to onFailure with code -100 instead of onSuccess.
                    HttpParamsUtils.decodeResponse(res, type)
                } catch (e: Exception) {
                    onError(e)
                    // Returning keeps deliverSuccess from running when there is no decoded result.
                    return
                }
                deliverSuccess(decoded)
            }
            else -> {
                //ApiResult 泛型更换处理
                val result: ApiResult<T> = ApiResult()
                // Only code, message and reason are copied; data stays null because the raw
                // payload is not of type T.
                result.code = res.code
                result.message = res.message
                result.reason = res.reason
                onFailure(result)
                if(!isSilent && showErrorToast) ToastUtil.showToast(AppContext.mContext, res.message)
            }
        }
    }

    //数据回调逻辑
    fun deliverSuccess(result: ApiResult<T>) {
        onSuccess(result)
    }

    //数据回调逻辑
    fun emitException(e: Throwable?) {
        // Builds the failure that onFailure receives for thrown errors: code -100, reason
        // "failed", and the throwable's message, or null when e is null.
        val result: ApiResult<T> = ApiResult()
        //设置错误参数
        result.code = -100
        result.message = e?.message
        result.reason = "failed"
        onFailure(result)
    }

    override fun onError(e: Throwable) {
        //网络连接失败
        if(e.toString().contains("ConnectException") || e.toString().contains("Unable to resolve host")) {
            // The checks run in order on e.toString(), which includes the class name: connection
            // or host lookup failures first, then an exact "connect timed out" message, then Gson
            // or JSON errors, and otherwise a generic message.
            if(showErrorToast) ToastUtil.showToast(AppContext.mContext, "当前网络链接不畅，请检查您的网络情况")
        }
        //服务器连接超时
        else if("connect timed out" == e.message) {
            if(showErrorToast) ToastUtil.showToast(AppContext.mContext, "服务器连接超时")
        }
        //JSONException
        else if(e is JsonParseException || e.toString().contains("Json") || e.toString().contains("Gson")) {
            if(showErrorToast) ToastUtil.showToast(AppContext.mContext, "数据解析异常")
        }else {
            if(showErrorToast) ToastUtil.showToast(AppContext.mContext, "网络请求异常")
        }
        // Wrapping e.toString() makes the failure message carry the original class name as well as
        // its text, e.g. "java.net.ConnectException: failed to connect".
        emitException(Exception(e.toString()))
    }

    override fun onComplete() {

    }
}
