package com.wellatro.yac.ftvideoclip.camera

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import com.wellatro.yac.ftvideoclip.ui.camera.VideoSlice

/**
 * One camera back end (camera2 with recorder pause, camera2 with merged segments, or the old
 * Camera API) as CameraCompat drives it.
 */
interface ICamera {
    fun initCamera()
    fun openCamera(width: Int?, height: Int?, ratio: Float, initParam: ((Int, Int, Boolean) -> Unit)?)
    fun releaseCamera()
    fun pause()
    fun resume()
    fun configureTransform(width: Int, height: Int, rotation: Int, matrix: Matrix)
    fun startPreview(surface: SurfaceTexture)
    fun startRecord(path: String, startRecordListener: ((Boolean) -> Unit)?)
    fun stopRecord(callback: ((VideoSlice) -> Unit)?)
    fun switchCamera()
    fun switchFlash()
    fun canStartRecord(): Boolean
    fun canSwitchCamera(): Boolean
    fun canOpenFlash(): Boolean
    fun isFlashOpen(): Boolean
    fun isFacingBack(): Boolean
}
