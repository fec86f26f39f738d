package base

/** A request to a route: the target it was made for and the payload attached to it (null until one is). */
open class BaseRequest(target: String) {

    val target: String = target

    var payload: Any? = null
        private set

    fun attach(payload: Any?) {
        this.payload = payload
    }
}
