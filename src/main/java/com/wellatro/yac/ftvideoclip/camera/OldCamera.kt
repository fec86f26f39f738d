/*
 * Wraps the legacy android.hardware.Camera and MediaRecorder APIs to preview and record video in
 * segments that can be paused and resumed. initCamera must run first: it finds the front and back
 * camera ids and reads H.264 encoder limits. openCamera then picks preview and recording sizes and
 * creates the recorder, and startPreview, configureTransform and the flash or facing switches
 * reuse that camera and texture. Each record or resume writes a numbered temp MP4 into a
 * timestamped directory tracked by a VideoSlice. stopRecord either hands back that slice or copies
 * or merges the files into outputPath, then reports through stopListener.
 */
package com.wellatro.yac.ftvideoclip.camera

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Surface
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.template.CarmeraState
import com.wellatro.yac.ftvideoclip.template.FacingState
import com.wellatro.yac.ftvideoclip.template.MergeVideoItem
import com.wellatro.yac.ftvideoclip.ui.camera.VideoSlice
import com.wellatro.yac.ftvideoclip.utils.LogUtil
import com.wellatro.yac.ftvideoclip.utils.VideoMerge
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import kotlin.concurrent.thread

/**
 * android.hardware.Camera and its nested types are deprecated, so warnings are silenced for the
 * whole class.
 */
@Suppress("DEPRECATION")
class OldCamera : ICamera {
    /**
     * Camera ids from Camera.getCameraInfo; -1 means no camera with that facing was found.
     */
    private var facingBack = -1
    private var facingFront = -1
    private var currentFacing = -1

    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Encoder size limits from findVideoParams, capped at 1080; they stay -1 until it runs, which
     * makes the range check in selectedPreviewSize match nothing.
     */
    private var videoWidthMax = -1
    private var videoHeightMax = -1
    /**
     * Target width/height aspect ratio from openCamera, used to filter supported preview sizes.
     */
    private var ratio = 0f
    private var targetWidth = 0
    private var targetHeight = 0
    /**
     * Segment record for the current session, recreated by each startRecord; reading it before the
     * first startRecord throws.
     */
    private lateinit var slice: VideoSlice
    private var hasPauseRecord = false
    private var mergeWhenStop = false
    private var isRecording = false

    private var isFlashOpen = false
    private var stopListener: ((VideoSlice) -> Unit)? = null
    private var outputPath = ""
    /**
     * Directory holding this session's temp segment files; stopRecord lists it to find what was
     * recorded.
     */
    private var pauseDirName = ""
    private var cameraIds = ArrayList<Int>()
    private var mediaRecorder: MediaRecorder? = null
    private var camera: Camera? = null
    private lateinit var texture: SurfaceTexture

    private var displayRotation: Int = Surface.ROTATION_0
    private lateinit var previewSize: Camera.Size

    /**
     * Delivers the copy result to stopListener on the main thread, because copyFile finishes on a
     * worker thread.
     */
    private var uiHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == EVENT_UPDATE_STOP_RESULT) {
                stopListener?.invoke(slice)
            }
        }
    }

    /**
     * Stores the camera ids, then loads encoder limits; openCamera relies on both.
     */
    override fun initCamera() {
        val mCameraInfo = Camera.CameraInfo()
        val numCameras = Camera.getNumberOfCameras()
        for (i in 0 until numCameras) {
            Camera.getCameraInfo(i, mCameraInfo)
            when (mCameraInfo.facing) {
                Camera.CameraInfo.CAMERA_FACING_FRONT -> {
                    facingFront = i
                    cameraIds.add(i)
                }
                Camera.CameraInfo.CAMERA_FACING_BACK -> {
                    facingBack = i
                    cameraIds.add(i)
                }
            }
        }
        // Prefers the back camera; if neither facing exists, currentFacing stays -1.
        currentFacing = if (facingBack == -1) facingFront else facingBack
        findVideoParams()
    }

    /**
     * Scans encoders whose name contains ENCODER_FORMAT and records their video limits. The size
     * limits take the last matching type's upper bounds, capped at 1080. BITRATE and VIDEO_FRAME
     * only ever decrease: with the default 5*1024*1024 = 5242880 and an encoder maximum of
     * 4000000, BITRATE becomes 4000000.
     */
    private fun findVideoParams() {
        val list = MediaCodecList.getCodecCount()
        (0 until list)
                .filter { MediaCodecList.getCodecInfoAt(it).isEncoder }
                .filter {
                    MediaCodecList.getCodecInfoAt(it).name?.isNotEmpty() == true &&
                            MediaCodecList.getCodecInfoAt(it).name.contains(ENCODER_FORMAT)
                }
                .forEach { indexCodec ->
                    val infoEncode: MediaCodecInfo = MediaCodecList.getCodecInfoAt(indexCodec)
                    infoEncode.supportedTypes.forEach { type ->
                        val capabilities = infoEncode.getCapabilitiesForType(type)
                        Log.e(TAG, "capabilities:${capabilities.videoCapabilities?.supportedWidths} ${capabilities.videoCapabilities?.bitrateRange}")
                        Log.e(TAG, "capabilities:${capabilities.videoCapabilities?.supportedHeights} ${capabilities.videoCapabilities?.supportedFrameRates}")
                        if (capabilities.videoCapabilities != null) {
                            videoWidthMax = capabilities.videoCapabilities!!.supportedWidths.upper
                            videoHeightMax = capabilities.videoCapabilities!!.supportedHeights.upper
                            Log.e(TAG, "findVideoParams: $videoWidthMax")
                            if (videoWidthMax > 1080) {
                                videoWidthMax = 1080
                            }
                            if (videoHeightMax > 1080) {
                                videoHeightMax = 1080
                            }

                            if (BITRATE > capabilities.videoCapabilities!!.bitrateRange.upper) {
                                BITRATE = capabilities.videoCapabilities!!.bitrateRange.upper
                            }

                            if (VIDEO_FRAME > capabilities.videoCapabilities!!.supportedFrameRates.upper) {
                                VIDEO_FRAME = capabilities.videoCapabilities!!.supportedFrameRates.upper
                            }
                        }
                    }
                }
    }

    /**
     * Compares ids, so it is also true when both ids are -1.
     */
    override fun isFacingBack(): Boolean {
        return currentFacing == facingBack
    }

    override fun canSwitchCamera(): Boolean {
        return cameraIds.size > 1 && !isRecording
    }

    override fun canOpenFlash(): Boolean {
        val support = CameraContext.getPackManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // Torch is offered only on the back camera and only when the device reports a flash
        // feature.
        return currentFacing == facingBack && support
    }

    /**
     * The callback gets the chosen preview size and true on success. It gets the requested size
     * and false when no preview sizes are listed, or 0, 0, false on any exception. A null width or
     * height throws at the !! check, is caught, and takes the 0, 0, false path.
     */
    override fun openCamera(width: Int?, height: Int?, ratio: Float, callback: ((Int, Int, Boolean) -> Unit)?) {
        try {
            this.ratio = ratio
            camera = Camera.open(currentFacing)
            width!!
            targetWidth = width
            height!!
            targetHeight = height
            val previewSize = selectedPreviewSize(width, height)
            if (previewSize == null) {
                callback?.invoke(width, height, false)
                return
            }
            this@OldCamera.previewSize = previewSize
            callback?.invoke(previewSize.width, previewSize.height, true)
            // The recorder exists only after a preview size was chosen, so record calls before a
            // successful open find it null.
            mediaRecorder = MediaRecorder()
        } catch (e: Exception) {
            callback?.invoke(0, 0, false)
        }
    }

    override fun releaseCamera() {
        mediaRecorder?.release()
        mediaRecorder = null
        camera?.release()
        camera = null
    }

    /**
     * Reads the live camera parameters rather than the isFlashOpen field.
     */
    override fun isFlashOpen(): Boolean {
        val cameraL = camera ?: return  false
        val parameters = cameraL.parameters
        return parameters.flashMode == Camera.Parameters.FLASH_MODE_TORCH
    }

    /**
     * Reapplies all parameters and restarts preview on the stored texture, so startPreview must
     * have run at least once.
     */
    override fun switchFlash() {
        isFlashOpen = !isFlashOpen
        initCameraConfig()
        startPreview(texture)
    }

    override fun switchCamera() {
        if (!canSwitchCamera()) return
        // Turns the torch off before leaving the camera, because canOpenFlash allows it only on
        // the back camera.
        if (isFlashOpen) {
            switchFlash()
        }
        camera?.stopPreview()
        camera?.release()
        currentFacing = if (currentFacing == facingBack) facingFront else facingBack
        camera = Camera.open(currentFacing)
        setCameraDisplayOrientation()
        startPreview(texture)
    }

    override fun startPreview(surface: SurfaceTexture) {
        this.texture = surface
        camera?.setPreviewTexture(surface)
        camera?.startPreview()
    }

    /**
     * Recording needs an opened camera and no recording already running.
     */
    override fun canStartRecord(): Boolean = camera != null && !isRecording

    override fun startRecord(path: String, callback: ((Boolean) -> Unit)?) {
        slice = VideoSlice()
        // A fresh slice is incremented before the first file name is built, so the first segment
        // is temp1.mp4.
        slice.sliceCount += 1
        slice.cameraState = (CarmeraState(0,
                if (isFacingBack()) FacingState.BACK.value else FacingState.FRONT.value))
        hasPauseRecord = false
        this.outputPath = path
        // The camera must be unlocked before MediaRecorder can take it over via setCamera.
        camera?.unlock()
        mediaRecorder?.setCamera(camera!!)
        val baseDir = CameraContext.getExternalFilesDir()
        if (baseDir == null) {
            callback?.invoke(false)
            return
        }
        // The current time in milliseconds names a new directory, so each session's segments are
        // kept apart.
        pauseDirName = baseDir.absolutePath + "/" + System.currentTimeMillis()
        File(pauseDirName).mkdirs()
        val filePath = "$pauseDirName/${getTempFileName()}"
        slice.addVideoPath(filePath)
        setUpMediaRecorder(filePath)
        isRecording = true
        callback?.invoke(true)
    }

    /**
     * After stop and reset the recorder loses its setup, which is why resume reruns
     * setUpMediaRecorder.
     */
    override fun pause() {
        mediaRecorder?.let {
            it.stop()
            it.reset()
        }
        isRecording = false
    }

    /**
     * If nothing was written, the listener gets an empty VideoSlice. With mergeWhenStop false it
     * gets the current slice right away. Otherwise the slice is cleared and later holds only
     * outputPath: one file is copied, several are merged.
     */
    override fun stopRecord(stopListener: ((VideoSlice) -> Unit)?) {
        this.stopListener = stopListener
        if (isRecording) mediaRecorder?.run {
            stop()
            reset()
        }
        isRecording = false
        val file = File(pauseDirName)
        val listFile = file.list()
        if (listFile == null || listFile.isEmpty()) {
            LogUtil.e("stopRecord:  Error output file null", "OldCamera")
            stopListener?.invoke(VideoSlice())
            return
        }
        if (!mergeWhenStop) {
            // The listener is cleared before the callback, so no later merge or copy result can
            // reach it.
            this.stopListener = null
            stopListener?.invoke(slice)
            return
        }
        slice.sliceCount = 0
        slice.clearPath()
        if (listFile.size == 1) {
            copyFile(listFile[0], outputPath)
            return
        }
        mergeFile(listFile)
    }

    override fun resume() {
        // Continues the numbering, so after temp1.mp4 the next segment is temp2.mp4 in the same
        // directory.
        slice.sliceCount += 1
        val filePath: String = pauseDirName + "/" + getTempFileName()
        slice.addVideoPath(filePath)
        camera?.unlock()
        mediaRecorder?.setCamera(camera!!)
        setUpMediaRecorder(filePath)
        isRecording = true
    }

    /**
     * Only for 90 or 270 degree display rotation does the matrix change. The buffer rect swaps
     * preview width and height because the sensor frame is landscape. The larger of the two scale
     * factors makes the preview cover the view. The rotation term maps ROTATION_90 (1) to -90
     * degrees and ROTATION_270 (3) to 90. Camera parameters are applied every time, so openCamera
     * must have succeeded first.
     */
    override fun configureTransform(viewWidth: Int, viewHeight: Int, rotation: Int, matrix: Matrix) {
        this.displayRotation = rotation
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = Math.max(
                    viewHeight.toFloat() / previewSize.height,
                    viewWidth.toFloat() / previewSize.width
            )
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        }
        initCameraConfig()
    }

    /**
     * Applies flash, focus and sizes from previewSize, plus the display orientation, in a single
     * parameters write.
     */
    private fun initCameraConfig() {
        // 修改参数
        val cameraParams = camera!!.parameters
        // 根据开关设置闪光灯
        cameraParams.flashMode = if (isFlashOpen) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        // 自动持续聚焦
        cameraParams.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        cameraParams.setPreviewSize(previewSize.width, previewSize.height)
        cameraParams.setPictureSize(previewSize.width, previewSize.height)

        setCameraDisplayOrientation()

        camera!!.parameters = cameraParams
    }

    /**
     * Keeps sizes whose width/height is within 0.2 of ratio. The widest one becomes the preview,
     * and the widest one no wider than videoWidthMax becomes the recording size. With ratio 1.78
     * and a max of 1080, 1920x1080 becomes the preview, while 960x540 can become the video size.
     * If nothing matches, the first listed size serves both.
     */
    private fun selectedPreviewSize(width: Int, height: Int): Camera.Size? {
        val cameraParams = camera!!.parameters
        // 一些预览尺寸。
        val previewSizeList = cameraParams.supportedPreviewSizes
        if (previewSizeList == null || previewSizeList.isEmpty()) return null
        var selectedPreviewSize: Camera.Size? = null
        for (size in previewSizeList) {
            Log.e(TAG, "previewSizeList: ${size.width} ${size.height} $ratio")

            // 宽高比接近目标比例
            if (Math.abs(size.width.toFloat() / size.height - ratio) < 0.2) {
                if ((selectedPreviewSize?.width ?: 0) < size.width) {
                    selectedPreviewSize = size
                }

                if (size.width in 0..videoWidthMax &&
                        videoWidth < size.width) {
                    videoWidth = size.width
                    videoHeight = size.height
                }
            }
        }

        if (selectedPreviewSize == null) {
            selectedPreviewSize = previewSizeList[0]
            videoWidth = selectedPreviewSize.width
            videoHeight = selectedPreviewSize.height
        }
        Log.e(TAG, "selectedPreviewSize: $videoWidth $videoHeight")
        return selectedPreviewSize
    }

    private fun getDisplayRotation(rotation: Int): Int = when (rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    /**
     * Sets the camera's display orientation.
     */
    private fun setCameraDisplayOrientation() {
        // The front camera's image is mirrored, so its angle is added and then inverted. With a
        // sensor orientation of 270 at rotation 0 the result is 270, and setDisplayOrientation
        // receives 90. For a back sensor at 90 the result is 90 directly.
        val result: Int
        val info = Camera.CameraInfo()
        var rotation = getDisplayRotation(displayRotation)
        Camera.getCameraInfo(currentFacing, info)
        if (currentFacing == facingFront) {
            //前置
            result = (info.orientation + rotation) % 360
            camera?.setDisplayOrientation((360 - result) % 360)
        } else {
            // 保持图像的方向一致
            result = (info.orientation - rotation + 360) % 360
            camera?.setDisplayOrientation(result)
        }
    }

    /**
     * MediaRecorder requires this order: sources, then output format, then file, bitrate, frame
     * rate, size and encoders, then prepare and start. The orientation hint depends only on
     * facing, not on display rotation.
     */
    private fun setUpMediaRecorder(path: String) {
        mediaRecorder?.let {
            if (currentFacing == facingBack) {
                it.setOrientationHint(90)
            } else {
                it.setOrientationHint(270)
            }
            it.setAudioSource(MediaRecorder.AudioSource.MIC)
            it.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            it.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            it.setOutputFile(path)
            it.setVideoEncodingBitRate(BITRATE)
            it.setVideoFrameRate(VIDEO_FRAME)
            it.setVideoSize(videoWidth, videoHeight)
            it.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            it.prepare()
            it.start()
        }
    }

    /**
     * Every input is tagged CarmeraState(1, 0). On the merge result the slice gets outputPath as
     * its single path and the listener is called from the merger's callback.
     */
    private fun mergeFile(listFile: Array<String>) {
        val videoMerge = VideoMerge()
        videoMerge.setOnMergeResultListener {

            slice.sliceCount += 1
            slice.addVideoPath(outputPath)
            stopListener?.invoke(slice)
        }
        videoMerge.mergeVideo(ArrayList(listFile.toMutableList().map {
            MergeVideoItem(CarmeraState(1, 0), it)
        }), outputPath)
    }

    /**
     * Runs the copy on a worker thread. The finally block posts to uiHandler, so the listener is
     * called even when reading or writing throws.
     */
    private fun copyFile(inFileName: String, outFileName: String) {
        thread {
            try {
                val fileReader = FileReader(inFileName)
                val output = FileWriter(outFileName)
                val data = CharArray(8192)

                while (fileReader.read(data) != -1) {
                    output.write(data)
                }
                slice.sliceCount += 1
                slice.addVideoPath(outFileName)

                fileReader.close()
                output.close()
            } catch (e: Exception) {
                LogUtil.e(e.message ?: "文件读写失败")
            } finally {
                uiHandler.sendEmptyMessage(EVENT_UPDATE_STOP_RESULT)
            }
        }.start()
    }

    /**
     * The name depends on slice.sliceCount, so callers increment the count before asking for a
     * name.
     */
    private fun getTempFileName(): String {
        return "temp${slice.sliceCount}.mp4"
    }

    companion object {
        private const val TAG = "OldCamera"
        /**
         * BITRATE and VIDEO_FRAME are mutable companion values, lowered by findVideoParams and
         * shared by every OldCamera in the process.
         */
        private var BITRATE = 5 * 1024 * 1024
        private var VIDEO_FRAME = 25
        private const val EVENT_UPDATE_STOP_RESULT = 100
        private const val ENCODER_FORMAT = "h264"
    }
}
