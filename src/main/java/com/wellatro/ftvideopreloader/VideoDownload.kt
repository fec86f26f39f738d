/*
 * Preloads videos over HTTP and reports progress two ways: to a per-call callback, and to every
 * registered DownloadListener on the main thread. startDownload checks the cache first, and a hit
 * reports at once. Otherwise an OkHttp call is enqueued and tracked in requestCalls under the
 * original url. DownloadCallback streams the body and throttles progress updates. It also removes
 * the url from requestCalls when the download ends or fails, which is what hasActiveDownloads
 * reads. init must run before startDownload, because config is lateinit and is read both there and
 * inside the callback.
 */
package com.wellatro.ftvideopreloader

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import videocache.DownloadConfig
import com.dormevio.zhiyue.android.utils.Logger

class VideoDownload {

    companion object

    private lateinit var config: DownloadConfig

    /**
     * Read on the main thread by handler; while null, progress messages are dropped.
     */
    var listeners: CopyOnWriteArrayList<DownloadListener>? = null

    private val client:OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Receives what=100 messages posted from OkHttp threads. completed=true goes to onProgress,
     * including intermediate updates, and completed=false goes to onFailed.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    val videoCacheBean = msg.obj as VideoCacheBean
                    listeners?.forEach {
                        if (videoCacheBean.completed) {
                            it.onProgress(videoCacheBean.url, videoCacheBean.progress, videoCacheBean.length)
                        } else {
                            it.onFailed()
                        }
                    }
                }
                else ->super.handleMessage(msg)
            }
        }
    }

    class VideoCacheBean(val url: String, val progress: Int, val length: Long, val completed: Boolean)

    /**
     * Guarded by synchronizing on the map itself. An entry exists only while a download for that
     * url is running, so the map also works as the duplicate guard.
     */
    private val requestCalls: HashMap<String, Call> by lazy { hashMapOf() } // 正在请求的视频，保存url与请求的call

    fun init(config: DownloadConfig) {
        this.config = config
    }

    fun hasActiveDownloads() : Boolean {
        return synchronized(requestCalls) { requestCalls.size != 0 }
    }

    fun startDownload(url: String, callback: ((Int, Long, Boolean) -> Unit)? = null) {

        // This path invokes only the callback, with completed=false, and posts nothing to
        // listeners.
        if (CacheChecker.isCached(url, config)) {
            callback?.invoke(0, 0L, false)
            return
        }
        val cacheUrl = cacheManager().getCacheUrl(url)
        // A non-http cache url is treated as a local copy, so the cached file's full size is
        // reported as progress 100 without making a request.
        if (!cacheUrl.startsWith("http")) { // 本地缓存，直接返回
            val cacheFile = File(config.cacheDir, config.nameGenerator.generate(url))
            synchronized(this) {
                callback?.invoke(100, cacheFile.length(), true)
            }
            handler.sendMessage(Message.obtain().apply {
                what = 100
                obj = VideoCacheBean(url, 100, cacheFile.length(), true)
            })
            return
        }

        synchronized(requestCalls) {
            // A second request for a url already in flight is logged and dropped, and its callback
            // is never invoked.
            if (requestCalls[url] != null) {
                Logger.debug("VideoDownload", "该条视频正在缓存中，请勿重复添加！")
                return
            }
            url.apply {
                val request = Request.Builder().url(cacheUrl).build()
                val call = client.newCall(request)
                requestCalls[url] = call

                val callbackListener: (Int, Long, Boolean) -> Unit = { progress: Int, loadedBytes: Long, completed: Boolean ->
                    handler.sendMessage(Message.obtain().apply {
                        what = 100
                        obj = VideoCacheBean(url, progress, loadedBytes, completed)
                    })

                    synchronized(this@VideoDownload) {
                        callback?.invoke(progress, loadedBytes, completed)
                    }
                }

                call.enqueue(DownloadCallback(url, callbackListener))
            }
        }
    }


    /**
     * OkHttp reports cancelled in-flight calls through onFailure, so their callbacks still get a
     * failed update after the map is cleared here.
     */
    fun cancelAll2() {
        client.dispatcher.cancelAll()
        synchronized(requestCalls) { requestCalls.clear() }
    }


    inner class DownloadCallback(private val url: String, private val listener: ((Int, Long, Boolean) -> Unit)? = null): Callback {
        /**
         * Starting at 0 makes the first chunk always notify; after that, updates go out at most
         * once per 500 ms.
         */
        private var lastNotifyTime: Long = 0
        override fun onFailure(call: Call, e: IOException) {
            listener?.invoke(0, 0L, false)
            synchronized(requestCalls) { requestCalls.remove(url) }
        }

        override fun onResponse(call: Call, response: Response) {
            var loadedBytes = 0L
            var progress = 0
            try {
                val ips = response.body!!.byteStream()
                val totalBytes = response.body!!.contentLength()

                val buf = ByteArray(512)
                var len = 0
                while (ips.read(buf).apply { len = this } != -1) {
                    loadedBytes += len
                    // Example: 1024 bytes read of 4096 gives 1024*100/4096 = 25.
                    progress = (loadedBytes.toFloat() * 100 / totalBytes).toInt()
                    Logger.info("VideoDownload", "progress $progress , current $loadedBytes , total $totalBytes")
                    // Stopping early reports completed=true with partial progress, and finally
                    // still removes the url and closes the body.
                    if (config.progressChecker.shouldStop(loadedBytes, totalBytes)) {
                        listener?.invoke(progress, loadedBytes, true)
                        return
                    }

                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastNotifyTime > 500) { // 500ms通知一次
                        lastNotifyTime = currentTime
                        listener?.invoke(progress, loadedBytes, true)
                    }
                }
                // Reached only when the stream ends, so 100 is reported whatever the last computed
                // value was.
                listener?.invoke(100, loadedBytes, true)
            } catch (e: Exception) {
                // Read or I/O errors report the last progress with completed=false, which
                // listeners receive as onFailed.
                listener?.invoke(progress, loadedBytes, false)
                Logger.error("VideoDownload", e.message ?: "")
            } finally {
                synchronized(requestCalls) { requestCalls.remove(url) }
                response.body?.let { CloseUtil.closeQuietly(it) }
            }
        }
    }

}
