package core

/** Where a framework's log goes: plain debug lines, the route dispatcher's trace (tower) and its warnings. */
interface ConfigLogger {
    fun d(tag: String, msg: String)
    fun logTower(tag: String, msg: String)
    fun logWarn(tag: String, msg: String)
}
