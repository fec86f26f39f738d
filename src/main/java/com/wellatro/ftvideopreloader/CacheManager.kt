package com.wellatro.ftvideopreloader

import android.content.Context
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import videocache.DownloadConfig
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/** How the preloader asks for videos: gzip lets the server compress the answer. */
class CacheConfig {
    var gzip: Boolean = true
}

/**
 * The feed's video preloader: preload(url) downloads a video into the cache folder in the
 * background, getCachePath(url) answers the local file once the whole video is there (else the
 * address itself), pause() stops the downloads under way and clear() also empties the folder. Past
 * the disk restriction the oldest videos are deleted.
 */
object CacheManager {

    @JvmField
    val config = CacheConfig()

    private var appContext: Context? = null
    private var downloadConfig: DownloadConfig? = null
    private val client: OkHttpClient by lazy { OkHttpClient() }
    private val calls = ConcurrentHashMap<String, Call>()

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun setConfig(config: DownloadConfig) {
        downloadConfig = config
    }

    private fun currentConfig(): DownloadConfig? {
        if (downloadConfig == null) {
            appContext?.let { downloadConfig = DownloadConfig.Builder(it).build() }
        }
        return downloadConfig
    }

    private fun cacheFile(url: String): File? {
        val config = currentConfig() ?: return null
        return File(config.cacheDir, config.nameGenerator.generate(url))
    }

    fun getCachePath(url: String): String {
        val file = cacheFile(url)
        return if (file != null && file.length() > 0) file.absolutePath else url
    }

    fun getCacheUrl(url: String): String = getCachePath(url)

    /** Downloads the video unless it is cached or on its way; listener gets its local path, or null on failure. */
    fun preload(url: String?, listener: ((String?) -> Unit)?) {
        if (url.isNullOrBlank() || !url.startsWith("http")) return
        val target = cacheFile(url) ?: return
        if (target.length() > 0) {
            listener?.invoke(target.absolutePath)
            return
        }
        if (calls.containsKey(url)) return
        val request = Request.Builder().url(url).apply {
            if (!config.gzip) header("Accept-Encoding", "identity")
        }.build()
        val call = client.newCall(request)
        calls[url] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(url)
                listener?.invoke(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val part = File(target.path + ".part")
                try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                        target.parentFile?.mkdirs()
                        part.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                    }
                    if (!part.renameTo(target)) throw IOException("cannot keep $target")
                    trim()
                    listener?.invoke(target.absolutePath)
                } catch (e: IOException) {
                    part.delete()
                    listener?.invoke(null)
                } finally {
                    calls.remove(url)
                }
            }
        })
    }

    /** Deletes the oldest videos while the folder holds more than the restriction allows. */
    private fun trim() {
        val config = currentConfig() ?: return
        val files = config.cacheDir.listFiles { f -> !f.name.endsWith(".part") }?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= config.diskRestriction.maxBytes) break
            total -= file.length()
            file.delete()
        }
    }

    fun pause() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }

    fun clear() {
        pause()
        currentConfig()?.cacheDir?.listFiles()?.forEach { it.delete() }
    }
}

/** The one preloader, as Java reaches it (CacheManagerKt.getCacheManager()). */
val cacheManager: CacheManager
    get() = CacheManager

fun cacheManager(): CacheManager = CacheManager
