/*
 * Drives a Camera2 device to preview on a caller's SurfaceTexture and to record video with
 * MediaRecorder as numbered segment files in a per-recording directory. initCamera must run first.
 * openCamera then picks sizes, makes a recorder and opens the device asynchronously, answering
 * through initParam. startPreview and the private startRecord each replace the one capture
 * session. Camera callbacks run on a background HandlerThread, and record-start and copy results
 * are posted to the main thread. A one-permit semaphore is held from each open until the device
 * callback arrives. On stop, the segments are returned as a VideoSlice, or copied or merged into
 * the output path.
 */
package com.wellatro.yac.ftvideoclip.camera

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import androidx.annotation.RequiresApi
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.template.CarmeraState
import com.wellatro.yac.ftvideoclip.template.FacingState
import com.wellatro.yac.ftvideoclip.template.MergeVideoItem
import com.wellatro.yac.ftvideoclip.ui.camera.VideoSlice
import com.wellatro.yac.ftvideoclip.utils.LogUtil
import com.wellatro.yac.ftvideoclip.utils.VideoMerge
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Arrays
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.abs

/**
 * Public calls are expected in the order initCamera, openCamera, startPreview, then startRecord,
 * pause/resume and stopRecord. Later steps dereference state that earlier ones set with !! or
 * lateinit.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class InterimCamera : ICamera {

    /**
     * Final destination given to the public startRecord; copyFile and mergeFile write the finished
     * clip here.
     */
    private var outputPath = ""
    private lateinit var manager: CameraManager

    //前置相机
    private var facingFront = ""

    //后置相机
    private var facingBack = ""

    /**
     * Every id the CameraManager reports; more than one enables switching.
     */
    private lateinit var cameraList: Array<String>
    private var currentFacing = ""
    /**
     * Chosen on each open from the camera's SurfaceTexture sizes; it also sizes the texture buffer
     * and drives configureTransform.
     */
    internal lateinit var previewSize: Size
    /**
     * Picked only on the first open, while either size is unset. After a camera switch the
     * recorder therefore keeps the first camera's video size.
     */
    internal lateinit var videoSize: Size
    /**
     * Rebuilt with a preview template by startPreview and with a record template by startRecord.
     * switchFlash edits whichever one is current, so it must exist before flash is toggled.
     */
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    private var cameraDevice: CameraDevice? = null
    private var texture: SurfaceTexture? = null
    private var captureSession: CameraCaptureSession? = null
    /**
     * Width-to-height ratio from openCamera; chooseVideoSize matches sizes against it.
     */
    private var ratio = 0f
    /**
     * Sensor mounting angle, or 0 when unreported. setUpMediaRecorder sets an orientation hint
     * only for 90 or 270.
     */
    private var sensorOrientation = 0
    private var displayRotation = 0
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Replaced on every public startRecord; it collects the segment paths and count that
     * stopRecord hands back.
     */
    private lateinit var slice: VideoSlice
    /**
     * When false, stopRecord returns the segment list as is; when true, it produces a single file
     * at outputPath.
     */
    private var mergeWhenStop = false
    /**
     * Receives preview width, preview height and whether the open succeeded; it gets (0, 0, false)
     * when openCamera throws.
     */
    private var initParam: ((Int, Int, Boolean) -> Unit)? = null
    /**
     * Set true only on the main thread once the record session is configured. pause and stopRecord
     * clear it, and switchCamera refuses to run while it is set.
     */
    private var isRecording = false
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    /**
     * Main-looper handler built in initCamera that turns EVENT_START_RECORD and
     * EVENT_UPDATE_STOP_RESULT into listener calls.
     */
    private var mainHandler: Handler? = null
    private var hasPauseRecord = false
    private var flashOpen = false
    /**
     * Directory "<external files dir>/<millis>" made by startRecord. Every segment of one
     * recording is written here, and stopRecord lists it.
     */
    private var pauseDirName = ""
    private var startRecordListener: ((Boolean) -> Unit)? = null
    private var stopListener: ((VideoSlice) -> Unit)? = null

    /**
     * Needs cameraDevice from a successful open; otherwise the !! throws a NullPointerException
     * that the catch below does not handle. The session is created asynchronously, and
     * captureSession stays null until onConfigured stores it and starts the repeating request.
     */
    override fun startPreview(surface: SurfaceTexture) {
        texture = surface
        try {
            closePreviewSession()
            // The buffer must match previewSize before the Surface is made, so the stream is
            // configured at a size the camera offered.
            texture?.setDefaultBufferSize(previewSize.width, previewSize.height)
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            val previewSurface = Surface(texture)
            previewRequestBuilder.addTarget(previewSurface)

            cameraDevice?.createCaptureSession(listOf(previewSurface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigureFailed(session: CameraCaptureSession) {
                    // Only logged: no session is stored, so updatePreview is never reached.
                    LogUtil.e(TAG, "onConfigureFailed:  ${session.device}")
                }

                override fun onConfigured(session: CameraCaptureSession) {
                    captureSession = session
                    updatePreview()
                }

            }, backgroundHandler)
        } catch (e: CameraAccessException) {
            LogUtil.e(TAG, e.toString())
        }
    }

    /**
     * Returns before the device is open; the result comes later through stateCallback, which also
     * releases the permit taken here. Any exception below, such as a null width or height or the
     * 2.5 s lock timeout, releases the permit if it was taken and reports (0, 0, false).
     */
    override fun openCamera(
            width: Int?,
            height: Int?,
            ratio: Float,
            initParam: ((Int, Int, Boolean) -> Unit)?
    ) {
        // Tracks whether the permit is held, so the catch releases only what this call acquired.
        var locked = false
        try {
            this.ratio = ratio
            // Reuses a live thread, so reopening on a camera switch keeps a single background
            // thread.
            startBackgroundThread()

            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            locked = true
            val characteristics = manager.getCameraCharacteristics(currentFacing)
            val scaleMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (scaleMap == null) {
                throw RuntimeException("Cannot get available preview/video sizes")
            }
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            // On the first open both sizes are unset, so videoSize is chosen. previewSize is then
            // set below, so later opens skip this branch.
            if (!this::previewSize.isInitialized || !this::videoSize.isInitialized) {
                val scaleMapVideo = scaleMap.getOutputSizes(MediaRecorder::class.java)
                videoSize = chooseVideoSize(scaleMapVideo)
            }
            val scaleMapPreview = scaleMap.getOutputSizes(SurfaceTexture::class.java)
            previewSize = chooseOptimalSize(scaleMapPreview, width!!, height!!)
            this.initParam = initParam
            // A fresh recorder is made for each open, after the previous one is released.
            mediaRecorder?.release()
            mediaRecorder = MediaRecorder()
            // With a null handler, device callbacks arrive on the calling thread's looper.
            manager.openCamera(currentFacing, stateCallback, null)
        } catch (e: Exception) {
            if (locked) {
                cameraOpenCloseLock.release()
            }
            LogUtil.e(e.message ?: "相机打开失败", TAG)
            initParam?.invoke(0, 0, false)
        }
    }

    /**
     * Expects an active recording. Camera output is halted first, then stop and reset leave the
     * recorder idle so resume can prepare it again for the next segment.
     */
    override fun pause() {
        stopPreviewAfterStopRecord()
        mediaRecorder?.stop()
        mediaRecorder?.reset()
        isRecording = false
    }

    /**
     * Pending main-thread messages are dropped first, so no start or stop listener fires after
     * release. acquire blocks until any open in flight has called back. The background thread is
     * stopped only after the permit is returned.
     */
    override fun releaseCamera() {
        try {
            mainHandler?.removeMessages(EVENT_START_RECORD)
            mainHandler?.removeMessages(EVENT_UPDATE_STOP_RESULT)
            cameraOpenCloseLock.acquire()
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.", e)
        } finally {
            cameraOpenCloseLock.release()
        }
        stopBackgroundThread()
    }

    /**
     * Continues the recording begun by the public startRecord, in the same directory. After
     * temp1.mp4 the count goes to 2, so the next segment is temp2.mp4; the earlier
     * startRecordListener is reused.
     */
    override fun resume() {
        slice.sliceCount++
        val fileName = "$pauseDirName/${getTempFileName()}"
        slice.addVideoPath(fileName)
        startRecord(fileName)
    }

    /**
     * Starts a fresh recording: a new VideoSlice with count 1 and the current facing, a new
     * timestamped directory, and a first segment named temp1.mp4. Success or failure arrives later
     * through EVENT_START_RECORD.
     */
    override fun startRecord(
            path: String,
            startRecordListener: ((Boolean) -> Unit)?
    ) {
        outputPath = path
        this.startRecordListener = startRecordListener
        slice = VideoSlice()
        slice.sliceCount++
        slice.cameraState =
                CarmeraState(0, if (isFacingBack()) FacingState.BACK.value else FacingState.FRONT.value)
        hasPauseRecord = false
        outputPath = path
        // With no external files directory, the listener gets false and this let block returns
        // from startRecord, so no directory or segment is created.
        val externalDir = CameraContext.getExternalFilesDir() ?: let {
            startRecordListener?.invoke(false)
            return
        }
        pauseDirName = "${externalDir.absolutePath}/${System.currentTimeMillis()}"
        File(pauseDirName).mkdirs()
        val fileName = "$pauseDirName/${getTempFileName()}"
        slice.addVideoPath(fileName)
        startRecord(fileName)
    }

    /**
     * The flag is read before it is cleared, so stop() runs only on a recorder that was started,
     * while reset always runs. A missing or empty directory yields an empty VideoSlice. Without
     * merging, the listener gets the segment slice at once and is cleared so a later stop message
     * cannot call it again. With merging, the slice is emptied and later holds only outputPath,
     * with count 1.
     */
    override fun stopRecord(stop: ((VideoSlice) -> Unit)?) {
        stopListener = stop
        val recording = isRecording
        isRecording = false
        stopPreviewAfterStopRecord()
        if (recording) {
            mediaRecorder?.stop()
        }
        mediaRecorder?.reset()
        val files = File(pauseDirName).list()
        if (files == null || files.isEmpty()) {
            LogUtil.e("stopRecord:  Error output file null", TAG)
            stop?.invoke(VideoSlice())
            return
        }
        if (!mergeWhenStop) {
            stopListener = null
            stop?.invoke(slice)
            return
        }
        slice.sliceCount = 0
        slice.clearPath()
        // One segment is copied as is; two or more go through VideoMerge.
        if (files.size == 1) {
            val inputFile = "$pauseDirName/${files[0]}"
            copyFile(inputFile, outputPath)
        } else {
            mergeFile(files)
        }
    }

    /**
     * Only ROTATION_90 and ROTATION_270 change the matrix, but displayRotation is stored for the
     * recorder hint either way. The buffer rect swaps preview width and height, is centred on the
     * view, then scaled to cover it and rotated by 90 × (rotation − 2): −90° for ROTATION_90 and
     * 90° for ROTATION_270. Example: a 1920 × 1080 view with a 1280 × 720 preview scales by
     * max(1080/720, 1920/1280) = 1.5.
     */
    override fun configureTransform(
            viewWidth: Int,
            viewHeight: Int,
            rotation: Int,
            matrix: Matrix
    ) {
        displayRotation = rotation
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            val matrixCenterX = centerX - bufferRect.centerX()
            val matrixCenterY = centerY - bufferRect.centerY()
            bufferRect.offset(matrixCenterX, matrixCenterY)
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = kotlin.math.max(
                    viewHeight / previewSize.height.toFloat(),
                    viewWidth / previewSize.width.toFloat()
            )
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate(90f * (rotation - 2), centerX, centerY)
        }
    }

    /**
     * Does nothing while recording or with a single camera. The torch is switched off first so the
     * flag does not stay set. The reopen passes the current previewSize as the target size, and
     * videoSize is kept.
     */
    override fun switchCamera() {
        if (!canSwitchCamera() || isRecording) {
            return
        }
        if (flashOpen) {
            switchFlash()
        }
        currentFacing = if (currentFacing == facingBack) {
            facingFront
        } else {
            facingBack
        }
        closeCamera()
        openCamera(
                previewSize.width,
                previewSize.height,
                ratio,
                initParam
        )
    }

    /**
     * Changes the flash mode on the current request builder and re-issues the repeating request,
     * so the change applies to the running session.
     */
    override fun switchFlash() {
        if (flashOpen) {
            flashOpen = false
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            updatePreview()
        } else {
            flashOpen = true
            previewRequestBuilder.set(
                    CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_TORCH
            )
            updatePreview()
        }
    }

    override fun canStartRecord(): Boolean {
        return cameraDevice != null
    }

    /**
     * Combines the device-wide flash feature with facing, so the front camera never counts as
     * having flash here.
     */
    override fun canOpenFlash(): Boolean {
        val hasFlash = CameraContext.getPackManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        return currentFacing == facingBack && hasFlash
    }

    override fun canSwitchCamera(): Boolean {
        return cameraList.size > 1 && !isRecording
    }

    override fun isFacingBack(): Boolean {
        return currentFacing == facingBack
    }

    override fun isFlashOpen(): Boolean {
        return flashOpen
    }

    /**
     * Must be the first call. If several cameras share a facing, the last one listed wins, and
     * other facings are ignored. The back camera is preferred as the starting camera.
     */
    override fun initCamera() {
        manager = CameraContext.getSystemService(
                Context.CAMERA_SERVICE,
                CameraManager::class.java
        )
        cameraList = manager.cameraIdList
        for (cameraId in cameraList) {
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            when (facing) {
                CameraCharacteristics.LENS_FACING_FRONT -> facingFront = cameraId
                CameraCharacteristics.LENS_FACING_BACK -> facingBack = cameraId
            }
        }
        currentFacing = if (facingBack.isNotEmpty()) facingBack else facingFront
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Runs on the main thread after the record session is configured, or fails to
                    // configure. On success, isRecording is set before the listener runs, and the
                    // recorder starts after it.
                    EVENT_START_RECORD -> {
                        val started = msg.obj as Boolean
                        if (started) {
                            isRecording = true
                        }
                        startRecordListener?.invoke(started)
                        if (started) {
                            mediaRecorder?.start()
                        }
                    }
                    // Posted by copyFile's worker thread so the slice reaches the listener on the
                    // main thread.
                    EVENT_UPDATE_STOP_RESULT -> {
                        stopListener?.invoke(slice)
                    }
                }
            }
        }
    }

    /**
     * One permit: an open holds it until stateCallback answers, and closeCamera and releaseCamera
     * block on it.
     */
    private val cameraOpenCloseLock = Semaphore(1)

    /**
     * Each callback hands back the permit taken in openCamera. onError reports failure through
     * initParam only if no device had been stored yet, meaning the error came during opening;
     * onDisconnected reports nothing.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(device: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice = device
            initParam?.invoke(previewSize.width, previewSize.height, true)
        }

        override fun onDisconnected(device: CameraDevice) {
            Log.e(TAG, "onDisconnected:====== ")
            cameraOpenCloseLock.release()
            device.close()
            cameraDevice = null
        }

        override fun onError(device: CameraDevice, error: Int) {
            Log.e(TAG, "onError:===== $error")
            cameraOpenCloseLock.release()
            if (cameraDevice == null) {
                initParam?.invoke(previewSize.width, previewSize.height, false)
            }
            device.close()
            cameraDevice = null
        }
    }

    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {

        override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
        }
    }

    /**
     * ratio is the long side over the short side, so it is at least 1. The first pass keeps sizes
     * whose height is within 2 px of width / ratio, or whose sides are within 10 px of the view's
     * sides. If none pass, sizes within 0.2 of the ratio are kept, and if still none, choices[0]
     * is used. The first candidate within 50 px of the view on both sides wins. Example: for a
     * 1080 × 1920 view, 1280 × 720 and 1920 × 1080 both pass, and 1920 × 1080 is returned.
     */
    private fun chooseOptimalSize(choices: Array<Size>, width: Int, height: Int): Size {
        val ratio = (width.toFloat() / height).coerceAtLeast(height.toFloat() / width)
        val maxSize = if (width > height) {
            width
        } else {
            height
        }
        val miniSize = if (width > height) {
            height
        } else {
            width
        }
        var bigEnough = arrayListOf<Size>()
        for (option in choices) {
            val optionRatio = (option.width / ratio).toInt()
            if (abs(optionRatio - option.height) < 2 ||
                    abs(option.width - maxSize) < 10 &&
                    abs(option.height - miniSize) < 10
            ) {
                bigEnough.add(option)
            }
        }
        if (bigEnough.isEmpty()) {
            bigEnough = arrayListOf()
            for (option in choices) {
                if (abs(option.width.toFloat() / option.height - ratio) < 0.2) {
                    bigEnough.add(option)
                }
            }
        }
        if (bigEnough.isEmpty()) {
            return choices[0]
        }
        for (option in bigEnough) {
            LogUtil.e("chooseOptimalSize: bigEnough  ${option.width} ${option.height}", TAG)
            if (abs(option.width - maxSize) < 50) {
                if (abs(option.height - miniSize) < 50) {
                    LogUtil.e("chooseOptimalSize: ${option.width} ${option.height}", TAG)
                    return option
                }
            }
        }
        return bigEnough[0]
    }

    /**
     * A size passes when its width is within 2 of ratio × height and the width lies in
     * 540..1080. With ratio 16/9, 960 × 540 passes, and 1280 × 720 fails on
     * width. If nothing passes, the last reported size is used.
     */
    private fun chooseVideoSize(choices: Array<Size>): Size {
        for (size in choices) {
            // With ratio 4/3, 720 × 540 passes, since 4/3 × 540 = 720.
            if (abs(size.width - (ratio * size.height).toInt()) < 2 &&
                    size.width <= 1080 && size.width >= 540
            ) {
                return size
            }
        }
        return choices[choices.size - 1]
    }

    /**
     * Waits for any open in flight, then closes the session and device. The recorder is left in
     * place and is replaced by the next openCamera. Exceptions are only logged.
     */
    private fun closeCamera() {
        try {
            cameraOpenCloseLock.acquire()
            synchronized(cameraOpenCloseLock) {
                captureSession?.close()
                captureSession = null
                cameraDevice?.close()
                cameraDevice = null
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "closeCamera: error ${e.message}")
        } finally {
            cameraOpenCloseLock.release()
        }
    }

    private fun closePreviewSession() {
        captureSession?.close()
        captureSession = null
    }

    /**
     * Runs on a new thread. On success the slice gains outputPath and its count goes from 0 to 1.
     * The finally always posts EVENT_UPDATE_STOP_RESULT, so the stop listener is called even after
     * a failed copy.
     */
    private fun copyFile(inputPath: String, outputPath: String) {
        thread {
            try {
                FileInputStream(inputPath).use { fin ->
                    FileOutputStream(outputPath).use { fout ->
                        val buffer = ByteArray(8 * 1024)
                        var read = fin.read(buffer)
                        while (read != -1) {
                            fout.write(buffer, 0, read)
                            read = fin.read(buffer)
                        }
                    }
                }
                slice.sliceCount++
                slice.addVideoPath(outputPath)
            } catch (e: Exception) {
                LogUtil.e(e.message ?: "文件读写失败")
            } finally {
                mainHandler?.sendEmptyMessage(EVENT_UPDATE_STOP_RESULT)
            }
        }
    }

    /**
     * Segments are ordered by their number, so temp10.mp4 follows temp9.mp4 instead of sorting
     * before temp2.mp4; names that don't parse go last. The result listener calls stopListener
     * directly rather than through mainHandler.
     */
    private fun mergeFile(files: Array<String>) {
        val merge = VideoMerge()
        merge.setOnMergeResultListener {
            slice.sliceCount++
            slice.addVideoPath(outputPath)
            stopListener?.invoke(slice)
        }
        val paths = ArrayList<String>(files.size)
        val items = ArrayList<MergeVideoItem>(files.size)
        paths.addAll(files.sortedBy {
            it.removePrefix("temp").removeSuffix(".mp4").toIntOrNull() ?: Int.MAX_VALUE
        }.map { "$pauseDirName/$it" })
        for (path in paths) {
            items.add(MergeVideoItem(CarmeraState(1, 0), path))
        }
        merge.mergeVideo(items, outputPath)
    }

    /**
     * For either camera, sets automatic control with continuous video autofocus. updatePreview
     * applies this before each repeating request.
     */
    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder) {
        if (currentFacing == facingFront) {
            builder.set(
                    CaptureRequest.CONTROL_MODE,
                    CameraMetadata.CONTROL_MODE_AUTO
            )
            builder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
            )
        } else {
            builder.set(
                    CaptureRequest.CONTROL_MODE,
                    CameraMetadata.CONTROL_MODE_AUTO
            )
            builder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
            )
        }
    }

    /**
     * The recorder must be new or reset. The hint comes from the table for the sensor angle, keyed
     * by displayRotation: with a 90° sensor, ROTATION_0 gives 90. The setters follow
     * MediaRecorder's required order: sources, then output format, then file, encoding settings
     * and encoders, with prepare last.
     */
    private fun setUpMediaRecorder(path: String) {
        when (sensorOrientation) {
            SENSOR_ORIENTATION_DEFAULT_DEGREES -> {
                mediaRecorder?.setOrientationHint(
                        DEFAULT_ORIENTATIONS.get(displayRotation)
                )
            }
            SENSOR_ORIENTATION_INVERSE_DEGREES -> {
                mediaRecorder?.setOrientationHint(
                        INVERSE_ORIENTATIONS.get(displayRotation)
                )
            }
        }
        mediaRecorder?.let {
            it.setAudioSource(MediaRecorder.AudioSource.MIC)
            it.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            it.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            it.setOutputFile(path)
            it.setVideoEncodingBitRate(BITRATE)
            it.setVideoFrameRate(VIDEO_FRAME)
            it.setVideoSize(videoSize.width, videoSize.height)
            it.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            it.prepare()
        }
    }

    private fun startBackgroundThread() {
        if (backgroundThread?.isAlive == true) {
            return
        }
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * quitSafely lets queued callbacks finish, and join waits for the thread to end. If the join
     * is interrupted, both fields keep their values.
     */
    private fun stopBackgroundThread() {
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            LogUtil.e(TAG, e.toString())
        }
    }

    /**
     * Needs the texture from startPreview and an open device. The recorder is prepared before its
     * surface is read, because MediaRecorder provides that surface only after prepare. The session
     * outcome is posted to the main thread, which starts the recorder.
     */
    private fun startRecord(path: String) {
        closePreviewSession()
        setUpMediaRecorder(path)
        texture!!.setDefaultBufferSize(previewSize.width, previewSize.height)
        val previewSurface = Surface(texture)
        val recordSurface = mediaRecorder!!.surface
        val surfaces = Arrays.asList(previewSurface, recordSurface)
        previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
            addTarget(previewSurface)
            addTarget(recordSurface)
        }
        cameraDevice?.createCaptureSession(
                surfaces,
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigureFailed(
                            cameraCaptureSession: CameraCaptureSession
                    ) {
                        val message = Message.obtain()
                        message.what = EVENT_START_RECORD
                        message.obj = false
                        mainHandler?.sendMessage(message)
                    }

                    override fun onConfigured(
                            cameraCaptureSession: CameraCaptureSession
                    ) {
                        captureSession = cameraCaptureSession
                        updatePreview()
                        val message = Message.obtain()
                        message.what = EVENT_START_RECORD
                        message.obj = true
                        mainHandler?.sendMessage(message)
                    }
                }, backgroundHandler
        )
    }

    /**
     * Stops the camera feeding the session before the recorder stops. Failures here are only
     * printed.
     */
    private fun stopPreviewAfterStopRecord() {
        try {
            captureSession?.stopRepeating()
            captureSession?.abortCaptures()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing without an open device. After the repeating request it also sends one single
     * capture with captureCallback.
     */
    private fun updatePreview() {
        if (cameraDevice == null) {
            return
        }
        try {
            setUpCaptureRequestBuilder(previewRequestBuilder)
            val thread = HandlerThread("CameraPreview")
            thread.start()
            thread.quitSafely()
            captureSession?.setRepeatingRequest(
                    previewRequestBuilder.build(),
                    null,
                    backgroundHandler
            )
            captureSession?.capture(
                    previewRequestBuilder.build(),
                    captureCallback,
                    backgroundHandler
            )
        } catch (e: CameraAccessException) {
            LogUtil.e(TAG, e.toString())
        }
    }

    /**
     * mergeFile parses this "temp<n>.mp4" form back to order the segments.
     */
    private fun getTempFileName(): String {
        return "temp${slice.sliceCount}.mp4"
    }

    companion object {
        private const val TAG = "InterimCamera"
        /**
         * 5 × 1024 × 1024 = 5,242,880 bits per second for video, recorded at 25 fps.
         */
        private const val BITRATE = 5 * 1024 * 1024
        private const val VIDEO_FRAME = 25
        private const val EVENT_START_RECORD = 100
        private const val EVENT_UPDATE_STOP_RESULT = 101

        const val SENSOR_ORIENTATION_DEFAULT_DEGREES: Int = 90
        const val SENSOR_ORIENTATION_INVERSE_DEGREES: Int = 270
        /**
         * Maps display rotation to the recording hint for a sensor mounted at 90°;
         * INVERSE_ORIENTATIONS does the same for 270°.
         */
        val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
        val INVERSE_ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 270)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 90)
            append(Surface.ROTATION_270, 180)
        }
    }
}
