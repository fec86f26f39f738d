/*
 * Drives a camera2 device for preview and for MediaRecorder video capture behind the ICamera
 * interface. initCamera must run first: it picks the front and back camera ids and builds the
 * main-thread handler. openCamera then chooses the preview and video sizes, creates a fresh
 * recorder and opens the device, and stateCallback reports the outcome through initParam.
 * startPreview builds a preview-only capture session on the SurfaceTexture. startRecord replaces
 * it with a session that also feeds the recorder's surface, and the recorder starts on the main
 * thread once that session is configured. A one-permit semaphore pairs each open with a close, and
 * a background HandlerThread carries session callbacks and requests.
 */
package com.wellatro.yac.ftvideoclip.camera

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import androidx.annotation.RequiresApi
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.template.CarmeraState
import com.wellatro.yac.ftvideoclip.template.FacingState
import com.wellatro.yac.ftvideoclip.ui.camera.VideoSlice
import com.wellatro.yac.ftvideoclip.utils.LogUtil
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.abs

/**
 * API 24 is required because pause, resume and the paused branch of stopRecord call
 * MediaRecorder.pause and MediaRecorder.resume, which first appear at that level.
 */
@RequiresApi(Build.VERSION_CODES.N)
class NewCamera : ICamera {

    companion object {
        private const val TAG = "NewCamera"
        /**
         * The what code of the message that startRecord's session callbacks post to mainHandler;
         * its obj is true when the recording session configured and false when it failed.
         */
        private const val EVENT_START_RECORD = 100
        /**
         * 5 * 1024 * 1024 = 5,242,880 bits per second, passed to setVideoEncodingBitRate.
         */
        private const val BITRATE = 5 * 1024 * 1024
        private const val VIDEO_FRAME = 25
        /**
         * These two sensor orientations select which table setUpMediaRecorder reads; for any other
         * orientation the recorder gets no orientation hint.
         */
        const val SENSOR_ORIENTATION_DEFAULT_DEGREES = 90
        const val SENSOR_ORIENTATION_INVERSE_DEGREES = 270
        /**
         * Maps display rotation to the recorder's orientation hint for a 90-degree sensor; for
         * example ROTATION_0 gives a hint of 90.
         */
        val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }

        /**
         * The same mapping for a 270-degree sensor; for example ROTATION_0 gives 270 and
         * ROTATION_180 gives 90.
         */
        val INVERSE_ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 270)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 90)
            append(Surface.ROTATION_270, 180)
        }
    }

    private lateinit var manager: CameraManager
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    /**
     * Assigned only by startPreview or startRecord, so updatePreview and the fallback branch of
     * switchFlash need one of those to have run first.
     */
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    private var isRecording = false
    private var isPause = false
    /**
     * openCamera takes this permit and stateCallback gives it back when the device opens,
     * disconnects or fails, so closeCamera and releaseCamera block until a pending open resolves.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    /**
     * The SurfaceTexture handed to startPreview; startRecord reuses it for its preview surface and
     * for restarting preview when recording cannot begin.
     */
    private var texture: SurfaceTexture? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private lateinit var previewSize: Size
    private lateinit var videoSize: Size
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Output file of the current take: set by startRecord and cleared by stopRecord once the slice
     * is built.
     */
    private var path: String? = null
    private var mainHandler: Handler? = null
    private var startRecordListener: ((Boolean) -> Unit)? = null
    /**
     * Cleared as soon as any camera reports its torch unavailable; switchFlash then sets
     * FLASH_MODE on the capture request instead of calling setTorchMode.
     */
    private var canUseTorchMode = true
    private var sensorOrientation = 0
    /**
     * Set by configureTransform and read by setUpMediaRecorder together with sensorOrientation;
     * until configureTransform runs it is 0, which equals ROTATION_0.
     */
    private var displayRotation = 0
    /**
     * Width-to-height ratio given to openCamera; chooseVideoSize matches recorder sizes against
     * it, and switchCamera passes it again on reopen.
     */
    private var ratio: Float = 0.0f
    private var initParam: ((Int, Int, Boolean) -> Unit)? = null
    /**
     * minZoom is never reassigned and stays 1.0; maxZoom is refreshed by updateZoomRange whenever
     * a device opens.
     */
    private var maxZoom: Float = 1.0f
    private var minZoom: Float = 1.0f
    private var cameraCharacteristics: CameraCharacteristics? = null

    private var facingFront = ""
    private var facingBack = ""
    /**
     * Id that openCamera opens; initCamera sets it to the back id, or to the front id when no back
     * camera qualified, and switchCamera toggles it.
     */
    private var currentFacing = ""
    private lateinit var cameraList: Array<String>

    private var isFlashOpen = false

    /**
     * Receives the result of the single capture that updatePreview sends after each repeating
     * request.
     */
    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            super.onCaptureCompleted(session, request, result)

            result.get(CaptureResult.LENS_FOCUS_DISTANCE)//对焦距离
            result.get(CaptureResult.LENS_FOCUS_RANGE)//对焦范围
        }

    }

    /**
     * Each branch releases the permit openCamera took before doing anything else, so a waiting
     * closeCamera or releaseCamera can proceed.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {

        override fun onOpened(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            this@NewCamera.cameraDevice = cameraDevice
            // Zoom limits are read for currentFacing, which is the id that was just opened.
            updateZoomRange()
            // Reports success with the preview size chosen in openCamera; the device is stored
            // first so canStartRecord is already true inside the callback.
            initParam?.invoke(previewSize.width, previewSize.height, true)
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@NewCamera.cameraDevice = null
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@NewCamera.cameraDevice = null
            // Only the error path reports failure to initParam; a disconnect closes the device
            // without notifying it.
            initParam?.invoke(previewSize.width, previewSize.height, false)
        }
    }

    /**
     * Registered in initCamera with a null handler and never unregistered in this class.
     */
    private val torchCallback = object : CameraManager.TorchCallback() {
        override fun onTorchModeUnavailable(cameraId: String) {
            //不支持手电筒模式
            canUseTorchMode = false
        }

        override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        }
    }


    private fun chooseOptimalSize(choices: Array<Size>, width: Int, height: Int): Size {

        // Collect the sizes that match the requested aspect ratio or are close to the requested size
        var bigEnough = choices.filter {
            // The target ratio is always at least 1, whatever the orientation of the request; a
            // 1080x1920 request gives 1920/1080, about 1.778.
            val ratio = (width.toFloat() / height.toFloat()).coerceAtLeast(height.toFloat() / width.toFloat())

            val bX: Int
            val bY: Int

            if (width > height) {
                bX = width
                bY = height
            } else {
                bX = height
                bY = width
            }

            // A size is kept when its height is within 2 of width/ratio, or when it lies within 10
            // px of the request taken longer side first; 1920x1080 gives 1920/1.778 = 1080 and is
            // kept.
            val result = abs((it.width / ratio).toInt() - it.height) < 2 ||
                (abs(it.width - bX) < 10 &&
                abs(it.height - bY) < 10)

            result
        }

        // The fallback keeps sizes whose own aspect lies within 0.2 of the target; a 1.778 target
        // keeps 1.6 and 1.9 but drops 1.333.
        if (bigEnough.isEmpty()) {
            bigEnough = choices.filter {
                val r = (it.width).toFloat() / it.height.toFloat()
                val ratio = (width.toFloat() / height.toFloat()).coerceAtLeast(height.toFloat() / width.toFloat())
                abs(r - ratio) < 0.2
            }

            // Assumes choices is not empty; with no candidate at all, the first size the stream
            // map lists is used.
            if (bigEnough.isEmpty()) return choices[0]
        }

        val bX: Int
        val bY: Int

        if (width > height) {
            bX = width
            bY = height
        } else {
            bX = height
            bY = width
        }

        // Prefers the first candidate within 50 px of the request on both sides; for 1080x1920
        // that is bX=1920 and bY=1080, so 1920x1088 qualifies but 1280x720 does not.
        for (i in bigEnough) {
            LogUtil.e(TAG, "chooseOptimalSize: bigEnough  ${i.width} ${i.height}")

            if (abs(i.width - bX) < 50 && abs(i.height - bY) < 50) {
                LogUtil.e(TAG, "chooseOptimalSize: ${i.width} ${i.height}")

                return i
            }
        }

        return bigEnough[0]
    }

    private fun chooseVideoSize(choices: Array<Size>): Size {

        // Returns the first size whose width equals height*ratio within 2 and whose height lies
        // between 540 and 1080. With ratio 1.778, 1280x720 wins if it is listed before 1920x1080.
        // With ratio 0 nothing matches and the last size is used.
        for (size in choices) {

            LogUtil.d(TAG, "chooseVideoSize: width:${size.width},height:${size.height}")

            //根据传进来的比例，选择合适的尺寸，否则录制会拉伸
            if (abs(size.width - (size.height * ratio).toInt()) < 2 && size.height <= 1080 && size.height >= 540) {
                return size
            }
        }
        return choices[choices.size - 1]
    }

    private fun closeCamera() {

        try {
            // Blocks until any open still in progress has reached stateCallback; the finally block
            // gives the permit back for the next openCamera.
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

    private fun updateZoomRange() {

        // When the device reports no max digital zoom, maxZoom falls back to minZoom, and
        // setUpCaptureRequestBuilder then skips the crop region.
        cameraCharacteristics = manager.getCameraCharacteristics(currentFacing)
        maxZoom = cameraCharacteristics?.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
            ?: minZoom
    }


    /**
     * Centres a crop of the active array scaled by 1/minZoom. On a 4000x3000 array with minZoom
     * 1.0 this is Rect(0,0,4000,3000); a factor of 2 would give Rect(1000,750,3000,2250). The
     * array size must be present.
     */
    private fun getCurrentRect(characteristics: CameraCharacteristics): Rect {
        val activeArraySize = characteristics[CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE]
        val w = activeArraySize!!.width() / minZoom
        val h = activeArraySize.height() / minZoom
        val l = (activeArraySize.width() - w) / 2f
        val t = (activeArraySize.height() - h) / 2f
        val r = l + w
        val b = t + h
        return Rect(l.toInt(), t.toInt(), r.toInt(), b.toInt())
    }


    /**
     * Applied to every preview and record request through updatePreview: auto control and
     * continuous-video autofocus, plus a crop only when maxZoom exceeds minZoom and
     * characteristics are loaded.
     */
    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder) {

        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)

        builder.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
        )

        if (minZoom >= maxZoom || cameraCharacteristics == null) return
        builder.set(
            CaptureRequest.SCALER_CROP_REGION,
            getCurrentRect(cameraCharacteristics!!)
        )
    }

    private fun setUpMediaRecorder(path: String) {

        LogUtil.e(TAG, "setUpMediaRecorder:   $sensorOrientation  $displayRotation")

        try {
            // For example, a 90-degree sensor with displayRotation ROTATION_90 gives a hint of 0,
            // and a 270-degree sensor with ROTATION_180 gives 90.
            when (sensorOrientation) {
                SENSOR_ORIENTATION_DEFAULT_DEGREES ->
                    mediaRecorder?.setOrientationHint(DEFAULT_ORIENTATIONS.get(displayRotation))
                SENSOR_ORIENTATION_INVERSE_DEGREES ->
                    mediaRecorder?.setOrientationHint(INVERSE_ORIENTATIONS.get(displayRotation))
            }

            // The calls run in the order MediaRecorder needs: sources, then output format, then
            // file, rate and size, then encoders, and prepare last.
            mediaRecorder?.apply {

                //声音从哪里录取
                setAudioSource(MediaRecorder.AudioSource.MIC)
                //视频源
                setVideoSource(MediaRecorder.VideoSource.SURFACE)
                //视频输出格式
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                //视频存放路径
                setOutputFile(path)
                //录制的视频编码比特率
                setVideoEncodingBitRate(BITRATE)
                setVideoFrameRate(VIDEO_FRAME)
                LogUtil.e("setUpMediaRecorder: ${videoSize.width}  ${videoSize.height}", TAG)

                setVideoSize(videoSize.width, videoSize.height)

                //设置视频录制的编码格式
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                //设置音频录制的编码格式
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                //准备
                prepare()
            }
        } catch (e: Exception) {
            // Failures are only printed, so startRecord detects an unprepared recorder when
            // reading its surface throws IllegalStateException.
            e.printStackTrace()
        }
    }

    private fun startBackgroundThread() {
        // A new thread is created on every openCamera, so releaseCamera and switchCamera stop the
        // previous one first.
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    private fun stopBackgroundThread() {
        // quitSafely lets messages already queued run, and join waits for them; the fields are
        // cleared only when the join completes.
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
     * Does nothing until a device is open. Otherwise it reapplies the builder settings, then sends
     * a repeating request with no callback and one capture reported to captureCallback, both on
     * backgroundHandler. Session onConfigured handlers and switchFlash call it.
     */
    private fun updatePreview() {
        if (null == cameraDevice) {
            return
        }
        try {
            setUpCaptureRequestBuilder(previewRequestBuilder)

            val thread = HandlerThread("CameraPreview")
            thread.start()
            thread.quitSafely()

            captureSession?.setRepeatingRequest(
                previewRequestBuilder.build(),
                null,  //回调
                backgroundHandler//在子线程中工作   注意开启线程  否则成功回调无法收到数据
            )
            captureSession?.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler)

        } catch (e: CameraAccessException) {
            LogUtil.e(TAG, e.toString())
        }

    }

    override fun initCamera() {

        manager = CameraContext.getSystemService(
            Context.CAMERA_SERVICE,
            CameraManager::class.java
        ) as CameraManager

        cameraList = manager.cameraIdList

        // The last front camera listed wins; for the back side only the first qualifying id is
        // kept.
        cameraList.forEach {
            val characteristics = manager.getCameraCharacteristics(it)

            when (characteristics.get(CameraCharacteristics.LENS_FACING)) {

                CameraCharacteristics.LENS_FACING_FRONT -> {
                    facingFront = it
                }

                CameraCharacteristics.LENS_FACING_BACK -> {
                    // From Android P on, a back camera exposing two or more physical ids is
                    // skipped; below P the short-circuit avoids calling physicalCameraIds, which
                    // does not exist there.
                    if (facingBack.isEmpty() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || characteristics.physicalCameraIds.size < 2)) {
                        facingBack = it
                    }
                }
            }
        }

        currentFacing = facingBack.ifEmpty {
            facingFront
        }

        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // The listener is told before the recorder starts, and the recorder starts only
                // when the session configured; a failure leaves isRecording false.
                if (msg.what == EVENT_START_RECORD) {
                    val started = msg.obj as Boolean
                    if (started) isRecording = true
                    startRecordListener?.invoke(started)
                    if (started) mediaRecorder?.start()
                }
            }
        }

        manager.registerTorchCallback(torchCallback, null)
    }

    /**
     * 设置预览
     */
    override fun openCamera(
        width: Int?,
        height: Int?,
        ratio: Float,
        initParam: ((Int, Int, Boolean) -> Unit)?
    ) {
        // Call after initCamera, with width and height given; a null for either throws inside the
        // try and is reported as initParam(0, 0, false).
        var locked = false
        try {
            this.ratio = ratio
            startBackgroundThread()

            // The permit stays taken until stateCallback releases it, or until a failure below.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            locked = true

            val cameraCharacteristics = manager.getCameraCharacteristics(currentFacing)
            val map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (map == null) {
                throw RuntimeException("Cannot get available preview/video sizes")
            }

            sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            LogUtil.e(TAG, "openCamera: sensorOrientation $sensorOrientation")


            // The video size is chosen only while either size is still unset, so a reopen from
            // switchCamera keeps the first camera's video size while the preview size is chosen
            // again.
            if (!this::previewSize.isInitialized || !this::videoSize.isInitialized) {
                videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java))
            }

            previewSize = chooseOptimalSize(
                map.getOutputSizes(SurfaceTexture::class.java),
                width!!,
                height!!
            )

            this.initParam = initParam



            // Each open replaces the recorder with a new idle one, releasing any previous
            // recorder.
            mediaRecorder?.release()
            mediaRecorder = MediaRecorder()

            //打开相机
            manager.openCamera(
                currentFacing,
                stateCallback,
                null
            )
        } catch (e: Exception) {
            // Any failure, including a lock timeout or a missing stream map, is reported through
            // initParam with a 0x0 size.
            LogUtil.e(TAG, e.message ?: "相机打开失败")
            if (locked) cameraOpenCloseLock.release()
            initParam?.invoke(0, 0, false)
        }
    }

    /**
     * 释放相机
     */
    override fun releaseCamera() {
        // Drops a queued start-record message so its handler does not run against the recorder
        // released below; the acquire then waits for any open still pending. The background thread
        // stops last, once the device is closed.
        try {
            mainHandler?.removeMessages(EVENT_START_RECORD)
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

    override fun pause() {
        // stopRecord reads this flag to choose its paused branch.
        isPause = true
        mediaRecorder?.pause()
    }

    override fun resume() {
        isPause = false
        mediaRecorder?.resume()
    }


    override fun configureTransform(width: Int, height: Int, rotation: Int, matrix: Matrix) {

        // Stored even for 0 and 180, which leave the matrix untouched; setUpMediaRecorder reads it
        // later.
        displayRotation = rotation
        val bufferRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val textureRect =
            RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())

        val centerX = bufferRect.centerX()
        val centerY = bufferRect.centerY()

        //横竖屏转换
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            textureRect.offset(centerX - textureRect.centerX(), centerY - textureRect.centerY())
            matrix.setRectToRect(bufferRect, textureRect, Matrix.ScaleToFit.FILL)

            // The larger of the two ratios is used so the preview fills the view; a 1920x1080 view
            // over a 1920x1080 preview gives max(1.0, 1.0) = 1.
            val scale = (height.toFloat() / previewSize.height.toFloat()).coerceAtLeast(width.toFloat() / previewSize.width.toFloat())

            matrix.postScale(scale, scale, centerX, centerY)
            // ROTATION_90 (value 1) rotates by -90 degrees and ROTATION_270 (value 3) rotates by
            // 90.
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        }

    }

    /**
     * 开启预览
     */
    override fun startPreview(surface: SurfaceTexture) {
        // Needs an open device, since cameraDevice!! is not caught. Any earlier session is closed
        // before a preview-only session is built, and onConfigured stores the new session and
        // starts the repeating request.
        this.texture = surface
        try {
            closePreviewSession()

            texture?.setDefaultBufferSize(previewSize.width, previewSize.height)

            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)

            val previewSurface = Surface(texture)
            previewRequestBuilder.addTarget(previewSurface)

            cameraDevice?.createCaptureSession(listOf(previewSurface), object : CameraCaptureSession.StateCallback() {

                    override fun onConfigured(session: CameraCaptureSession) {
                        captureSession = session
                        updatePreview()
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        LogUtil.e(TAG, "onConfigureFailed:  ${session.device}")
                    }

                }, backgroundHandler
            )

        } catch (e: CameraAccessException) {
            LogUtil.e(TAG, e.toString())
        }
    }

    /**
     * 开始录制
     */
    override fun startRecord(path: String, startRecordListener: ((Boolean) -> Unit)?) {

        // Path and listener are stored before the empty check, so an empty path returns without
        // notifying the listener. startPreview must have run, because texture!! is read below.
        this.path = path
        this.startRecordListener = startRecordListener
        if (path.isEmpty()) return

        // The preview session closes first, and the recorder is prepared before its surface is
        // read, since the surface is only available after prepare.
        closePreviewSession()
        //设置预览和MediaRecorder的surface
        setUpMediaRecorder(path)
        texture!!.setDefaultBufferSize(previewSize.width, previewSize.height)
        val previewSurface = Surface(texture)
        val recorderSurface = try {
            mediaRecorder!!.surface
        } catch (e: IllegalStateException) {
            LogUtil.e(TAG, e.toString())
            previewSurface.release()
            mediaRecorder?.reset()
            startRecordListener?.invoke(false)
            startPreview(texture!!)
            return
        }

        val surfaces = ArrayList<Surface>()
        surfaces.add(previewSurface)
        surfaces.add(recorderSurface)

        // A record template targeting both surfaces, so the same frames reach the screen and the
        // encoder.
        previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
        previewRequestBuilder.addTarget(previewSurface)
        previewRequestBuilder.addTarget(recorderSurface)

        cameraDevice?.createCaptureSession(
            surfaces,
            object : CameraCaptureSession.StateCallback() {

                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {

                    captureSession = cameraCaptureSession
                    // The repeating request runs before the start message is posted, so frames are
                    // already flowing when the main thread starts the recorder.
                    updatePreview()

                    val msg = Message.obtain()
                    msg.what = EVENT_START_RECORD
                    msg.obj = true
                    mainHandler?.sendMessage(msg)
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                    LogUtil.e(TAG, "onConfigureFailed:====> ")
                    val msg = Message.obtain()
                    msg.what = EVENT_START_RECORD
                    msg.obj = false
                    mainHandler?.sendMessage(msg)
                }
            }, backgroundHandler
        )
    }

    /** The one-clip slice a finished take hands to stopRecord's callback. */
    private fun slice(path: String): VideoSlice {
        // The facing stored in the slice is the camera current when recording stops.
        val slice = VideoSlice()
        slice.sliceCount = 1
        slice.addVideoPath(path)
        slice.cameraState = CarmeraState(
            0, (if (isFacingBack()) FacingState.BACK else FacingState.FRONT).value
        )
        return slice
    }

    /**
     * 结束录制
     */
    override fun stopRecord(callback: ((VideoSlice) -> Unit)?) {

        // While paused, a worker thread takes the recorder over, resumes it for 500 ms, stops and
        // releases it, so releaseCamera on the main thread meanwhile leaves it alone. The callback
        // is then posted to the main thread.
        if (isPause) {
            // The path and the recorder are captured locally before the fields are cleared, so the
            // worker still holds the path and the recorder it must finish.
            val slicePath = path
            val recorder = mediaRecorder
            mediaRecorder = null
            path = null
            thread(start = true) {
                recorder?.apply {
                    resume()
                    SystemClock.sleep(500)
                    stop()
                    reset()
                    release()
                }
                // isPause is cleared on the worker thread, while isRecording is cleared only in
                // the main-thread post, just before the callback.
                isPause = false
                mainHandler?.post {
                    isRecording = false
                    callback?.invoke(slice(slicePath!!))
                }
            }

        } else {
            isRecording = false
            // reset returns the recorder to idle, so the next startRecord can configure and
            // prepare it again. startRecord must have set path beforehand.
            mediaRecorder?.stop()
            mediaRecorder?.reset()
            isPause = false

            val slice = slice(path!!)
            path = null

            callback?.invoke(slice)
        }
    }

    /**
     * 切换相机
     */
    override fun switchCamera() {
        // Turns the torch off before the switch. An id other than the back one always switches to
        // the back camera. The old preview size is passed as the request, and chooseOptimalSize
        // ignores its orientation. The reopen starts a new background thread and calls initParam
        // again.
        if (canSwitchCamera() && !isRecording) {

            if (isFlashOpen) {
                switchFlash()
            }

            currentFacing = if (currentFacing == facingBack) {
                facingFront
            } else
                facingBack

            closeCamera()
            stopBackgroundThread()
            openCamera(previewSize.width, previewSize.height, ratio, initParam)
        }
    }

    /**
     * 切换闪光灯
     */
    override fun switchFlash() {

        // In torch mode every back-facing camera with a flash is toggled, and isFlashOpen changes
        // only if one exists. Otherwise FLASH_MODE is set on the current request builder and
        // resent through updatePreview.
        if (canUseTorchMode) {
            val enable = !isFlashOpen
            manager.cameraIdList.forEach { id ->
                val characteristics = manager.getCameraCharacteristics(id)
                if (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true &&
                    characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
                ) {
                    manager.setTorchMode(id, enable)
                    isFlashOpen = enable
                }
            }
        } else {
            if (isFlashOpen) {
                isFlashOpen = false
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
                updatePreview()
            } else {
                isFlashOpen = true
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
                updatePreview()
            }
        }
    }

    /**
     * 是否可以录制
     */
    override fun canStartRecord(): Boolean = cameraDevice != null

    /**
     * 是否可以切换相机
     */
    override fun canSwitchCamera(): Boolean = cameraList.size > 1 && !isRecording

    /**
     * The flash feature is checked for the device as a whole, not for one camera; only the back
     * camera is offered a flash.
     */
    override fun canOpenFlash(): Boolean {
        val hasFlash =
            CameraContext.getPackManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        return currentFacing == facingBack && hasFlash
    }

    override fun isFlashOpen(): Boolean {
        return isFlashOpen
    }

    /**
     * With no back camera found, facingBack is empty while currentFacing holds the front id, so
     * this returns false.
     */
    override fun isFacingBack(): Boolean = currentFacing == facingBack
}
