/*
 * Holds shared state for the video clip feature: a stored context, cache directory paths, action
 * hooks and the recording limit. init must run before any accessor, because each accessor calls
 * checkContext, which throws while no context is stored. onDestroy clears the context again.
 */
package com.wellatro.yac.ftvideoclip

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.widget.Toast

import com.wellatro.yac.ftvideoclip.listener.AudioAction
import com.wellatro.yac.ftvideoclip.listener.EditVideoAction
import com.wellatro.yac.ftvideoclip.listener.SceneAction
import com.wellatro.yac.ftvideoclip.listener.TemplateAction
import com.wellatro.yac.ftvideoclip.listener.VideoClipListener
import com.wellatro.yac.ftvideoclip.ui.ChooseSceneActivity
import com.wellatro.yac.ftvideoclip.utils.LogUtil

import java.io.File

object CameraContext {

    /**
     * These three names are appended as subdirectories of the external cache dir in init.
     */
    private const val SUB_VIDEO_CLIP_DIR = "videoclip"
    private const val SUB_VIDEO_TEMPORARY_DIR = "temporary"
    private const val SUB_VIDEO_EDIT_DIR = "videoedit"

    /**
     * Set by init. It stays an empty string when the external cache dir is unavailable.
     */
    var videoDir: String = ""
    var videoEditDir: String = ""
    /**
     * The setter is private, so only init and onDestroy change the stored context.
     */
    var context: Context? = null
        private set

    var videoClipListener: VideoClipListener? = null
    var isCancel = false
    //音频接口
    var audioAction: AudioAction? = null
    //特效接口
    var sceneAction: SceneAction? = null
    //模版接口
    var templateAction: TemplateAction? = null
    //编辑接口
    var editVideoAction: EditVideoAction? = null
    //最大录制时长
    var clipVideoMaxTime: Long = 60
    //临时文件夹
    var videoTemporaryDir: String = ""

    /**
     * This guard runs before every accessor that uses the stored context. It throws a
     * RuntimeException whose message asks for initialization.
     */
    private fun checkContext() {
        if (context == null) {
           throw RuntimeException("请先初始化CameraContext")
        }
    }

    /**
     * Uses the passed context, not the stored one, so it does not depend on init.
     */
    fun chooseScene(context: Context) {
        val intent = Intent(context, ChooseSceneActivity::class.java)
        context.startActivity(intent)
    }

    fun init(context: Context) {
        this.context = context
        // If externalCacheDir is /x/cache, this gives /x/cache/videoclip. Only path strings are
        // built here; no directory is created.
        videoDir = if (this.context?.externalCacheDir == null) "" else this.context!!.externalCacheDir!!.absolutePath + "/$SUB_VIDEO_CLIP_DIR"
        videoEditDir = if (this.context?.externalCacheDir == null) "" else this.context!!.externalCacheDir!!.absolutePath + "/$SUB_VIDEO_EDIT_DIR"
        videoTemporaryDir = if (this.context?.externalCacheDir == null) "" else this.context!!.externalCacheDir!!.absolutePath + "/$SUB_VIDEO_TEMPORARY_DIR"
    }

    /**
     * Returns the external cache dir, not a files dir, and the result may be null.
     */
    fun getExternalFilesDir(): File? {
        checkContext()
        return context!!.externalCacheDir
    }

    fun getPackManager(): PackageManager {
        checkContext()
        return context!!.packageManager
    }

    fun getResources(): Resources{
        checkContext()
        return context!!.resources
    }

    /**
     * clazz only fixes T at the call site. The service is simply cast to T.
     */
    fun <T> getSystemService(name: String, clazz: Class<T>): T {
        checkContext()
        return context!!.getSystemService(name) as T
    }

    fun showToast(msg: String) {
        checkContext()
        Toast.makeText(context!!, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * After this, the accessors throw until init runs again. Paths and action hooks keep their
     * values.
     */
    fun onDestroy() {
        this.context = null
    }

    fun showLog(showLog: Boolean) {
        LogUtil.setShowLog(showLog)
    }

}
