/*
 * Supplies an Observable transformer that runs upstream work on the IO scheduler and delivers
 * results on the Android main thread.
 */
package app.core

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

class RxSchedulers {
    companion object {
    //线程调度封装
    fun <T : Any> ioToMainTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        }
    }
    }
}
