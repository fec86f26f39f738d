package app.router

import core.BaseConfig

/** The router's runtime: the configuration it was started with (init), which the dispatcher logs through. */
class RouterRuntime private constructor(val config: BaseConfig) {
    companion object {
        private var runtime: RouterRuntime? = null

        fun init(config: BaseConfig) {
            runtime = RouterRuntime(config)
        }

        fun get(): RouterRuntime = runtime ?: throw IllegalStateException("the router is not started")
    }
}
