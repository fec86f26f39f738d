/*
 * Opens the video editor screen for a video given either as a file path or as a content Uri. A
 * single lazily created instance serves all callers, and init must run first so that the
 * short-video SDK environment is set up. The Uri path first stores the clip listener in
 * CameraContext. It then turns the Uri into a file path through FileUtil, showing a loading dialog
 * while that runs. Both entry points start EditMainActivity with the path as an extra, but only if
 * the file exists.
 */
package com.wellatro.yac.ftvideoclip.videoedit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.listener.VideoClipListener
import com.wellatro.yac.ftvideoclip.ui.video.ProgressDialog
import com.wellatro.yac.ftvideoclip.utils.FileCopyListener
import com.wellatro.yac.ftvideoclip.utils.FileUtil
import java.io.File

class YDVideoEditManager private constructor() {
    /**
     * Only forwards the context to PLShortVideoEnv, so it must be called before any editing
     * starts.
     */
    fun init(application: Context) {
        PLShortVideoEnv.init(application)
    }

    companion object {
        /**
         * Built once on first access; the synchronized lazy makes concurrent first calls share one
         * manager.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            YDVideoEditManager()
        }
    }


    /**
     * Opens the editor only when the file exists, passing the path and the scene flag as extras;
     * otherwise it shows a short toast and opens nothing.
     */
    fun startVideoEdit(context: Activity,videoPath: String,from_scence: Boolean){
        if(File(videoPath).exists()){
            val intent = Intent(context, EditMainActivity::class.java)
            intent.putExtra("video_path", videoPath)
            intent.putExtra("from_scenes",from_scence)
            context.startActivity(intent)
        }else{
            Toast.makeText(context,"视频文件不存在", Toast.LENGTH_SHORT).show()
        }
    }

    fun startVideoEdit(context: Activity, videoUri: Uri,listener: VideoClipListener?){
        // Lazy, so the dialog is created only when a copy callback first touches it.
        val loadingDialog = lazy { ProgressDialog.newInstance("导入中") }
        // Set before the path is resolved, so the listener stays stored even when no editor ends
        // up opening.
        CameraContext.videoClipListener = listener
        // Resolving may copy the Uri content; the callbacks only show and close the dialog when
        // the host is an AppCompatActivity, which supplies the fragment manager.
        val path = FileUtil.getFileAbsolutePath(context,videoUri, object :
            FileCopyListener {
            override fun onStart() {
                if (context is AppCompatActivity) {
                    loadingDialog.value.show(context.supportFragmentManager, "dialog")
                }
            }

            override fun onfail() {

            }

            override fun onSucess() {

            }

            override fun onEnd() {
                if (context is AppCompatActivity) {
                    loadingDialog.value.dismiss()
                    loadingDialog.value.onComplete("导入成功")
                }
            }

        })
        // A null path ends the call with no message, and unlike the path overload no from_scenes
        // extra is sent.
        if (path != null) {
            if(File(path).exists()) {
                val intent = Intent(context, EditMainActivity::class.java)
                intent.putExtra("video_path", path)
                    context.startActivity(intent)
            }else{
                Toast.makeText(context,"视频文件不存在", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
