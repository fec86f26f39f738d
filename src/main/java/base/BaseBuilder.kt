package base

/**
 * The answer of a call of a native service or route: its code (0 once it succeeded, -1 before it answered),
 * its data (the result, or the error's message after a failure) and its message. The callback given at
 * construction hears it once the answer is set.
 */
open class BaseBuilder<T>(private val callback: ((BaseBuilder<T>) -> Unit)? = null) {

    var code: Int = -1
        private set
    var data: Any? = null
        private set
    var message: String? = null
        private set

    /** Sets the answer and hands this builder to the callback. */
    @Suppress("UNCHECKED_CAST")
    fun answer(code: Int, data: Any?, message: String?): T {
        this.code = code
        this.data = data
        this.message = message
        callback?.invoke(this)
        return this as T
    }
}
