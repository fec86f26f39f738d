/*
 * Sends every camera call from the recording screen to a single ICamera back end, which is picked
 * by Android version and held as the object's one piece of shared state. initCamera builds a fresh
 * back end and initializes it, so it should come before openCamera, preview or recording calls.
 * Every other method forwards straight to whichever instance is current, so what they do depends
 * on the back end that create picked.
 */
package com.wellatro.yac.ftvideoclip.camera

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Build
import com.wellatro.yac.ftvideoclip.ui.camera.VideoSlice

/**
 * The camera the recording screen uses: camera2 with recorder pause from Android N, camera2 with
 * merged segments from Lollipop, the old Camera API before. initCamera picks a fresh one.
 */
object CameraCompat {

    /**
     * Built when the object loads, so forwarding calls have a back end even before initCamera
     * runs; initCamera replaces it.
     */
    private var camera: ICamera = create()

    /**
     * Checks the newest level first. For example, SDK 26 gives NewCamera, SDK 22 gives
     * InterimCamera, and SDK 19 falls through to OldCamera.
     */
    private fun create(): ICamera = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> NewCamera()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> InterimCamera()
        else -> OldCamera()
    }

    fun initCamera() {
        camera = create()
        camera.initCamera()
    }

    fun openCamera(width: Int?, height: Int?, ratio: Float, callback: ((Int, Int, Boolean) -> Unit)?) =
        camera.openCamera(width, height, ratio, callback)

    fun releaseCamera() = camera.releaseCamera()

    fun pause() = camera.pause()

    fun resume() = camera.resume()

    fun configureTransform(width: Int, height: Int, rotation: Int, matrix: Matrix) =
        camera.configureTransform(width, height, rotation, matrix)

    fun startPreview(surface: SurfaceTexture) = camera.startPreview(surface)

    fun startRecord(path: String, callback: ((Boolean) -> Unit)?) = camera.startRecord(path, callback)

    fun stopRecord(callback: ((VideoSlice) -> Unit)?) = camera.stopRecord(callback)

    fun switchCamera() = camera.switchCamera()

    fun switchFlash() = camera.switchFlash()

    fun canStartRecord(): Boolean = camera.canStartRecord()

    fun canSwitchCamera(): Boolean = camera.canSwitchCamera()

    fun canOpenFlash(): Boolean = camera.canOpenFlash()

    fun isFlashOpen(): Boolean = camera.isFlashOpen()
}
