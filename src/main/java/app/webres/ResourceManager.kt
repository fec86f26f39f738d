/*
 * Keeps a local copy of a web resource package and maps URLs to route pages. init copies bundled
 * assets into the main directory when the updater asks for it or the main path is absent. It then
 * reads config.json from there. Only when that read succeeds does it prepare the updater, build
 * the RouterConfig, record its version and start an update check. resolveUrl and getRouterUrl read
 * that config: resolveUrl throws through !! while config is null, and getRouterUrl returns null.
 */
package app.webres

import com.wellatro.xarc.xbase.update.FileType
import com.wellatro.xarc.xbase.utils.AppUtils
import storage.AssetsCopier
import storage.AssetsStore
import storage.FileStore
import update.ResourceUpdater
import java.io.File

class ResourceManager {
 
    private val logTag = "resource-manager"
    /**
     * The updater and stores are built with the manager itself, from ConfigHolder's config.
     * platformId and appVersion must already be set, since !! throws on null.
     */
    private val updater = ResourceUpdater(
        context = ConfigHolder.getInstance().config.appContext,
        platformId = ConfigHolder.getInstance().config.platformId!!,
        appVersion = ConfigHolder.getInstance().config.appVersion!!,
        debug = ConfigHolder.getInstance().config.debug,
        online = ConfigHolder.getInstance().config.online,
        name = "xbrid",
        rootDir = ConfigHolder.getInstance().config.rootDir,
        type = FileType.ZIP,
        cachable = true,
    )
    private val assetsStore = AssetsStore(
        ConfigHolder.getInstance().config.appContext,
        ConfigHolder.getInstance().config.rootDir
    )
    /**
     * mainStore reads from the updater's main directory. tempStore points at the rootDir folder
     * inside the updater's temp directory.
     */
    private val mainStore = FileStore(ConfigHolder.getInstance().config.appContext, updater.mainDir)
    private val tempStore = FileStore(
        ConfigHolder.getInstance().config.appContext,
        updater.tempDir + "/" + ConfigHolder.getInstance().config.rootDir
    )
 
    var config: RouterConfig? = null
        private set

    /**
     * Set by init, which also passes the same callback to checkUpdate.
     */
    var onNewVersion: ((String) -> Unit)? = null
        private set
 
    fun init(onNewVersion: (String) -> Unit) {
        this.onNewVersion = onNewVersion

        var needCopy = false

        // Assets are copied when the updater says so, or else when the main path does not exist on
        // disk.
        if (updater.shouldCopyAssets()) {
            needCopy = true
        } else {
            // The existence check uses only the path of a separate FileStore on the main
            // directory, built with a false third argument.
            val mainFile = FileStore(
                ConfigHolder.getInstance().config.appContext, updater.mainDir, false
            ).path

            if (File(mainFile).exists().not()) {
                needCopy = true
            }
        }

        if (needCopy) {
            ConfigHolder.getInstance().config.logger?.d(logTag, "no main version, copy assets to main")
            // Copies the rootDir folder of the app assets into the updater's main directory.
            AssetsCopier(ConfigHolder.getInstance().config.appContext)
                .AssetDir(ConfigHolder.getInstance().config.rootDir).copyTo(updater.mainDir)
        }

        val configJs = mainStore.JsonFile("config.json").read()
        // When read returns null, nothing more happens: config stays null and no update check is
        // made.
        if (configJs != null) {
            updater.prepare()
            config = RouterConfig(configJs)
            // This version fills the package_version entry of getBaseParams, so it is set before
            // checkUpdate builds those params.
            ConfigHolder.getInstance().config.packageVersion = config?.version
            ConfigHolder.getInstance().config.logger?.d(logTag, "init: ${ConfigHolder.getInstance().config}")
            updater.checkUpdate(getBaseParams(), onNewVersion, null)
        }
    }

    /**
     * Get the base parameters for the updater.
     */
    fun getBaseParams(): Map<String, Any?> {
        // Values are read anew on each call, so a later change to packageVersion shows up in the
        // next map. Any of them may be null.
        return mapOf(
            "platform_id" to ConfigHolder.getInstance().config.platformId,
            "app_id" to ConfigHolder.getInstance().config.appId,
            "app_version" to ConfigHolder.getInstance().config.appVersion,
            "package_version" to ConfigHolder.getInstance().config.packageVersion,
            "system_version" to AppUtils.instance.systemVersion,
            "platform" to ConfigHolder.getInstance().config.platform,
            "device_finger" to ConfigHolder.getInstance().config.deviceFinger,
            "device_brand" to AppUtils.instance.deviceBrand,
            "android_channel" to ConfigHolder.getInstance().config.androidChannel,
        )
    }

    /**
     * resolve url and return router name
     */
    fun resolveUrl(url: String): String? {
        val baseUrl: String
        val rpos = url.indexOf("?")
        val apos = url.indexOf("#")
        baseUrl = if (rpos == -1 && apos == -1) {
            url
        } else {
            val pos = if (rpos == -1 || (apos != -1 && rpos >= apos)) apos else rpos
            url.substring(startIndex = 0, endIndex = pos)
        }

        // Ids starting with 'xbrid' are matched against router names, and ids starting with 'http'
        // against operation URLs. The result is the first match's name, or null when nothing
        // matches or the prefix is neither.
        return when {
            baseUrl.startsWith("xbrid") -> {
                config!!.routers.find {
                    it.name == baseUrl
                }?.name
            }
            baseUrl.startsWith("http") -> {
                config!!.routers.find {
                    it.operationUrl == baseUrl
                }?.name
            }
            else -> {
                null
            }
        }
    }

    /**
     * return router page url
     */
    fun getRouterUrl(tid: String): String? {
        val config = config ?: return null
        val localId = config.resolveLocal(tid)
        if (localId == null) {
            val remoteId = config.resolveRemote(tid)
            if (remoteId == null) {
                return null
            } else {
                return remoteId
            }
        } else {
            return "file:///" + mainStore.getFilePath(localId)
        }
    }
}
