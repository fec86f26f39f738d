package update

import android.content.Context
import app.api.ApiEndpoints
import com.wellatro.xarc.xbase.update.FileType
import org.json.JSONObject
import storage.FileStore
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

/**
 * Keeps a package of web resources (name, e.g. "xbrid") up to date: mainDir holds the package in use (its
 * rootDir folder's files), tempDir the one being downloaded. checkUpdate asks the resource server
 * (ApiEndpoints.appBaseUrl() + CHECK_PATH) for a newer package than the one in use, downloads it and unpacks
 * it into tempDir. A cachable package waits there for the next start (the pages open now keep the files they
 * loaded) and becomes main when the next updater is made; one that is not cachable becomes main at once.
 * A package staged under another app version is dropped. Offline (online false) no check is made; debug
 * clients are also offered the packages published for testing.
 */
class ResourceUpdater(
    context: Context,
    private val platformId: String,
    private val appVersion: String,
    private val debug: Boolean,
    private val online: Boolean,
    private val name: String,
    private val rootDir: String,
    private val type: FileType,
    private val cachable: Boolean,
) {
    private val baseDir = File(context.filesDir, name)
    val mainDir: String = File(baseDir, "main").absolutePath
    val tempDir: String = File(baseDir, "temp").absolutePath
    private val state = FileStore(context, baseDir.absolutePath).JsonFile("state.json")

    init {
        applyStaged()
    }

    /** True once for each app version (an install or an upgrade): the bundled resources are then to be copied to main. */
    fun shouldCopyAssets(): Boolean {
        val s = state.read() ?: JSONObject()
        if (s.optString("assets_app_version") == appVersion) {
            return false
        }
        s.put("assets_app_version", appVersion)
        state.write(s)
        return true
    }

    /** Clears what an unfinished download left in tempDir, before a new check. */
    fun prepare() {
        if (state.read()?.has("staged_version") != true) {
            File(tempDir).deleteRecursively()
        }
    }

    /**
     * Asks the server whether a newer package than params' package_version exists for this platform and app;
     * if so, downloads and unpacks it (see the class). onNewVersion gets the new package's version, onError
     * what failed; both run on the updater's thread.
     */
    fun checkUpdate(params: Map<String, Any?>, onNewVersion: ((String) -> Unit)?, onError: ((Exception) -> Unit)?) {
        if (!online) {
            return
        }
        val body = JSONObject()
        for ((key, value) in params) {
            body.put(key, value ?: "")
        }
        body.put("platform_id", platformId).put("app_version", appVersion).put("name", name)
            .put("file_type", type.name.lowercase()).put("debug", if (debug) 1 else 0)
        worker.execute {
            val temp = File(tempDir)
            var replacing = false
            try {
                val answer = JSONObject(post(ApiEndpoints.appBaseUrl() + CHECK_PATH, body.toString()))
                val data = answer.optJSONObject("data")
                val version = data?.optString("version").orEmpty()
                val url = data?.optString("url").orEmpty()
                if (answer.optInt("code", -1) != 0) {
                    throw IOException("resource check failed: " + answer.optString("message"))
                }
                if (url.isEmpty() || version.isEmpty() || version == params["package_version"]) {
                    return@execute
                }
                replacing = true
                temp.deleteRecursively()
                temp.mkdirs()
                val pkg = File(temp, version + type.suffix)
                download(url, pkg)
                unpack(pkg, temp)
                pkg.delete()
                if (!File(temp, rootDir).isDirectory) {
                    throw IOException("package $version holds no $rootDir folder")
                }
                val s = state.read() ?: JSONObject()
                state.write(s.put("staged_version", version).put("staged_app_version", appVersion))
                if (!cachable) {
                    applyStaged()
                }
                onNewVersion?.invoke(version)
            } catch (e: Exception) {
                if (replacing || state.read()?.has("staged_version") != true) {
                    temp.deleteRecursively()
                }
                onError?.invoke(e)
            }
        }
    }

    /** Makes a package staged in tempDir the main one; one staged under another app version is dropped. */
    @Synchronized
    private fun applyStaged() {
        val s = state.read() ?: return
        if (!s.has("staged_version")) {
            return
        }
        val staged = File(tempDir, rootDir)
        if (s.optString("staged_app_version") == appVersion && staged.isDirectory) {
            File(mainDir).deleteRecursively()
            File(mainDir).parentFile?.mkdirs()
            staged.renameTo(File(mainDir))
        }
        File(tempDir).deleteRecursively()
        s.remove("staged_version")
        s.remove("staged_app_version")
        state.write(s)
    }

    private fun post(url: String, json: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(json.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("resource check answered " + connection.responseCode)
            }
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
    }

    private fun download(url: String, target: File) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("package download answered " + connection.responseCode)
            }
            connection.inputStream.use { input -> target.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
    }

    private fun unpack(zip: File, dir: File) {
        ZipInputStream(zip.inputStream()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val target = File(dir, entry.name)
                if (!target.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                    throw IOException("package entry ${entry.name} lies outside the package folder")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { input.copyTo(it) }
                }
                entry = input.nextEntry
            }
        }
    }

    companion object {
        /** The resource server's check, below the app's host. */
        const val CHECK_PATH = "xbrid/package/check"

        private val worker = Executors.newSingleThreadExecutor { Thread(it, "resource-updater").apply { isDaemon = true } }
    }
}
