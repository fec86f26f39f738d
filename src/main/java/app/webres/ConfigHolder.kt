package app.webres

/** The web resources' configuration (set once when they are started), which their parts read. */
class ConfigHolder private constructor() {

    lateinit var config: WebConfig

    companion object {
        private val instance = ConfigHolder()

        fun getInstance() = instance
    }
}
