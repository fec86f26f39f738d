/*
 * Acts as the public entry point of the video clip module. A single lazily created instance
 * forwards settings and listeners to CameraContext and video editing to YDVideoEditManager. init
 * must be called first so the stored context and cache paths exist. cleanCache removes the three
 * cache directories built by CameraContext.init.
 */
package com.wellatro.yac.ftvideoclip

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.wellatro.yac.ftvideoclip.listener.AudioAction
import com.wellatro.yac.ftvideoclip.listener.EditVideoAction
import com.wellatro.yac.ftvideoclip.listener.SceneAction
import com.wellatro.yac.ftvideoclip.listener.TemplateAction
import com.wellatro.yac.ftvideoclip.listener.VideoClipListener
import com.wellatro.yac.ftvideoclip.utils.FileUtil
import com.wellatro.yac.ftvideoclip.videoedit.YDVideoEditManager

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class FtVideoClip {

    companion object {
        @JvmStatic
        val INSTANCE: FtVideoClip by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FtVideoClip()
        }
    }

    /**
     * 选择特效
     */
    fun chooseScene(context: Context, videoClipListener: VideoClipListener){
        // The listener is stored within the same call that starts the scene screen, so it is in
        // place when that screen reads CameraContext.
        CameraContext.chooseScene(context)
        CameraContext.videoClipListener = videoClipListener
    }
    /**
     * 清除缓存
     */
    fun cleanCache() {
        FileUtil.deleteDir(CameraContext.videoDir)
        FileUtil.deleteDir(CameraContext.videoEditDir)
        FileUtil.deleteDir(CameraContext.videoTemporaryDir)
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        // CameraContext is initialised first, then the edit manager gets the same context.
        CameraContext.init(context)
        YDVideoEditManager.instance.init(context)
    }

    fun setEditVideoActionListener(editVideoAction: EditVideoAction) {
        CameraContext.editVideoAction = editVideoAction
    }

    fun setSceneActionListener(sceneAction: SceneAction){
        CameraContext.sceneAction = sceneAction
    }

    /**
     * The listener goes straight to YDVideoEditManager and is not stored in CameraContext.
     */
    fun videoEditWithUri(context: Activity, videoUri: Uri, listener: VideoClipListener?) {
        YDVideoEditManager.instance.startVideoEdit(context, videoUri, listener)
    }

    private fun setAudioAction(action: AudioAction) {
    }

    private fun setThemeAction(action: TemplateAction) {
    }

    /**
     * Returns whatever CameraContext currently holds, which is null until something assigns it.
     */
    fun getAudioAction(): AudioAction? {
        return CameraContext.audioAction
    }

    fun getThemeAction(): TemplateAction? {
        return CameraContext.templateAction
    }

    /**
     * Replaces the default of 60 held in CameraContext.clipVideoMaxTime.
     */
    fun setClipVideoMaxTime(maxTime: Long) {
        CameraContext.clipVideoMaxTime = maxTime
    }

    /**
     * 设置是否打印log信息，发布的时候请关闭
     */
    fun showLog(showLog: Boolean){
        CameraContext.showLog(showLog)
    }
}
