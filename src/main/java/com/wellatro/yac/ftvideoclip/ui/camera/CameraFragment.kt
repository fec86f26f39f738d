/*
 * Runs a multi-scene camera recording screen: each scene in a SceneConfig is recorded as one clip
 * of fixed length, with pause and resume, deletion of the latest clip, re-recording of one clip,
 * and a hand-off to PreviewActivity once every scene has a clip. The fragment opens the camera
 * through CameraCompat once the TextureView surface is ready, and releases it in onPause. A
 * delayed message on a main-looper Handler ends each clip. Pausing cancels that message, and
 * resuming reschedules it with the pause time added. The fields currentIndex, videoList,
 * currentStatus and isRerecord are shared by the record button, the handler, and the delete and
 * back actions.
 */
package com.wellatro.yac.ftvideoclip.ui.camera

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.camera.CameraCompat
import com.wellatro.yac.ftvideoclip.template.SceneConfig
import com.wellatro.yac.ftvideoclip.template.TemplateManager
import com.wellatro.yac.ftvideoclip.template.ScreenState
import com.wellatro.yac.ftvideoclip.ui.video.PreviewActivity
import com.wellatro.yac.ftvideoclip.utils.FileUtil
import com.wellatro.yac.ftvideoclip.utils.ResourceUtils
import com.wellatro.yac.ftvideoclip.utils.setTopRes
import com.wellatro.yac.ftvideoclip.widget.AutoFitTextureView
import com.wellatro.yac.ftvideoclip.widget.RecordProgressView
import com.wellatro.yac.ftvideoclip.widget.listener.OnOneOffClickListener
import java.io.File

/**
 * A simple [Fragment] subclass.
 * Use the [CameraFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CameraFragment : Fragment() {

    // region ======================================== Fields ========================================
    private lateinit var back: ImageView
    private lateinit var tvFlash: TextView
    private lateinit var tvSwitchCamera: TextView
    private lateinit var ivFloatScene: ImageView
    private lateinit var rpvProgress: RecordProgressView
    private lateinit var ivRecordStart: ImageView
    private lateinit var ivRecordPause: ImageView
    private lateinit var flFloatDesc: FrameLayout
    private lateinit var tvFloatTitle: TextView
    private lateinit var tvFloatSubhead: TextView
    private lateinit var textureView: AutoFitTextureView
    private lateinit var tvTime: TextView
    private lateinit var tvPreview: TextView
    private lateinit var tvDelete: TextView
    private lateinit var pbLoading: ProgressBar

    /**
     * Read from the arguments in onCreate and then dereferenced with !! in most methods, so the
     * fragment must be built through newInstance.
     */
    private var sceneConfig: SceneConfig? = null
    /**
     * True only while frames are actually being recorded and false while paused. The back button
     * checks it together with currentStatus.
     */
    private var isRecording = false

    /**
     * Index of the next scene to record. In the normal flow it equals videoList.size. After a
     * completed re-record it jumps to scenes.size.
     */
    private var currentIndex = 0
    /**
     * Slot being re-recorded. It stays -1 until onRerecord sets it.
     */
    private var rerecordIndex = -1

    /**
     * Longer side divided by shorter side, so it is always at least 1. For example, 9:16 gives
     * 16/9 ≈ 1.78, and the same value comes from 16:9.
     */
    private var ratio = 0.0f

    /**
     * Holds one of STATUS_STOP, STATUS_START or STATUS_PAUSE.
     */
    private var currentStatus = 0
    /**
     * Wall-clock milliseconds when the current pause began.
     */
    private var pauseTime: Long = 0
    /**
     * Recorded slices in scene order. A slot is replaced in place when a re-record finishes.
     */
    private var videoList = ArrayList<VideoSlice>()
    /**
     * Wall-clock milliseconds when the current clip started recording. Pauses do not change it.
     */
    private var startTime: Long = 0

    // 总时长
    private var countDownMaxTime: Long = 0

    // 多久更新一次
    private val onceTime: Long = 1
    /**
     * Drives the on-screen timer. A new instance is created on every start or resume, and the
     * previous one is cancelled first.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Length of each pause within the current clip. Their sum is subtracted from wall-clock
     * elapsed time.
     */
    private var waitTimes = ArrayList<Long>()
    /**
     * Set by onRerecord and cleared by gotoPreview.
     */
    private var isRerecord: Boolean = false
    /**
     * Becomes true when the re-recorded clip finishes. Until then, preview and back both treat the
     * re-record as unfinished.
     */
    private var rerecordComplete: Boolean = false
    // endregion =============================================================================================================================================================

    // region ==================================== Monitored Methods ==================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires SceneConfig to be Parcelable, because newInstance stores it with bundleOf.
        sceneConfig = arguments?.getParcelable(SCENE_CONFIG)

        // The ratio uses float division, so a 9:16 scene becomes 0.5625 rather than 0 before the
        // two orientations are compared.
        ratio =
            (sceneConfig!!.widthRatio.toFloat() / sceneConfig!!.heightRatio).coerceAtLeast(sceneConfig!!.heightRatio.toFloat() / sceneConfig!!.widthRatio)

        // Called before any view exists, ahead of the openCamera calls in onResume or in the
        // surface listener.
        CameraCompat.initCamera()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return if ((sceneConfig!!.widthRatio.toFloat() / sceneConfig!!.heightRatio) < 1) {
            // A width below the height selects the portrait layout. For example, 9:16 gives 0.5625
            // < 1, which is portrait, and 16:9 gives 1.78, which is landscape.
            inflater.inflate(R.layout.fragment_camera, container, false)
        } else {
            inflater.inflate(R.layout.fragment_camera_landscape, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before listeners are attached and before initData runs.
        initView(view)
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Forces the status back to STOP. onPause has already stopped any recording before the
        // fragment comes back.
        resetUiState()
        // If the surface is not ready yet, the listener opens the camera later in
        // onSurfaceTextureAvailable. Otherwise the camera is opened immediately.
        if (!textureView.isAvailable) {
            textureView.surfaceTextureListener = surfaceTextureListener
        } else {
            // The callback receives the preview size CameraCompat chose. configureTransform maps
            // that size and the display rotation into a matrix for the TextureView. A failure ends
            // the activity.
            CameraCompat.openCamera(
                textureView.width,
                textureView.height,
                ratio,
                callback = { width, height, success ->
                    if (!success) {
                        showToast("相机打开失败")
                        activity?.finish()
                        return@openCamera
                    }
                    if (activity == null) {
                        return@openCamera
                    }
                    val windowManager = activity!!.windowManager
                    val rotation = windowManager.defaultDisplay.rotation
                    val matrix = Matrix()
                    CameraCompat.configureTransform(
                        width, height, rotation,
                        matrix
                    )
                    textureView.setTransform(matrix)
                    CameraCompat.startPreview(textureView.surfaceTexture)
                }
            )
        }
    }

    override fun onPause() {
        // Removes any pending finish message, so the handler cannot call stopRecord after the
        // camera has been released.
        timerHandler.removeMessages(EVENT_FINISH_RECORD)
        resetTimeState()
        super.onPause()
        // Stops a paused or running recording with a null callback, so that clip is never added to
        // videoList and currentIndex stays unchanged.
        if (currentStatus == STATUS_PAUSE) {
            CameraCompat.stopRecord(null)
            currentStatus = STATUS_STOP
        }
        if (currentStatus == STATUS_START) {
            CameraCompat.stopRecord(null)
            currentStatus = STATUS_STOP
        }
        CameraCompat.releaseCamera()
    }
    // endregion ==============================================================================================================================================================

    // region ======================================== Methods ========================================
    companion object {

        private const val TAG = "CameraFragment"
        /**
         * Recording states held in currentStatus. updateUi treats STOP and PAUSE the same way.
         */
        private const val STATUS_STOP = 0
        private const val STATUS_START = 1
        private const val STATUS_PAUSE = 2
        private const val SCENE_CONFIG = "scene_config"
        /**
         * The what value of the delayed message that ends a clip once its scene duration has
         * elapsed.
         */
        private const val EVENT_FINISH_RECORD = 100
        private const val FRAGMENT_DIALOG = "FRAGMENT_DIALOG"

        /**
         * Stores the config under SCENE_CONFIG, which is the only key onCreate reads.
         */
        fun newInstance(sceneConfig: SceneConfig): CameraFragment {
            val fragment = CameraFragment()
            val args = bundleOf(Pair(SCENE_CONFIG, sceneConfig))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Handles the end of a clip. It stops the recorder, stores the returned slice, updates the
     * thumbnail, and then either goes to preview or prepares the next scene.
     */
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                EVENT_FINISH_RECORD -> {
                    resetTimeState()
                    // The callback receives the finished slice as it. Its screen state is marked
                    // horizontal only when widthRatio is 16.
                    CameraCompat.stopRecord {
                        currentStatus = STATUS_STOP
                        isRecording = false
                        updateUi()
                        it.cameraState.screenState =
                            if (sceneConfig?.widthRatio == 16) ScreenState.HORIZONTAL.value else ScreenState.PORTRAIT.value
                        // In the normal flow the slice is appended and the index advances. In a
                        // re-record, the old slot is replaced in place, and currentIndex jumps to
                        // scenes.size so the check below goes straight to preview.
                        if (!isRerecord) {
                            currentIndex++
                            videoList.add(it)
                        } else {
                            rerecordComplete = true
                            removeVideo(currentIndex)
                            addVideo(currentIndex, it)
                            currentIndex = sceneConfig!!.scenes.size
                        }

                        // After a normal clip the index has already been incremented, so the
                        // thumbnail slot is currentIndex - 1. For example, recording index 2 moves
                        // currentIndex to 3 and updates thumbnail 2.
                        if (isRerecord) {
                            rpvProgress.updateThumbnail(rerecordIndex, it.videoList[0])
                        } else {
                            rpvProgress.updateThumbnail(currentIndex - 1, it.videoList[0])
                        }

                        // When all scenes have clips, preview opens. Otherwise the camera preview
                        // restarts and the overlay shows the next scene's text.
                        if (currentIndex >= sceneConfig!!.scenes.size) {
                            canGotoPreview()
                        } else {
                            CameraCompat.startPreview(textureView.surfaceTexture)
                            showFloat()
                            updateFloatDesc(currentIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * 当前是否可预览
     */
    private fun canGotoPreview() {
        // Blocks preview only while a re-record has started but not finished. Every other case
        // goes through.
        if (isRerecord && !rerecordComplete) {
            return
        }
        gotoPreview()
    }

    /**
     * Lets the host route the system back key through the same logic as the on-screen back button.
     */
    fun onBackPressed() {
        back.callOnClick()
    }

    private fun initListener() {
        // After switching lenses, the flash control is faded in or out depending on the new
        // camera, and its icon is reset to the off drawable.
        tvSwitchCamera.setOnClickListener {
            CameraCompat.switchCamera()
            if (CameraCompat.canOpenFlash()) {
                tvFlash.visibility = View.VISIBLE
            }
            transitionView(tvFlash, CameraCompat.canOpenFlash())
            var drawable = resources.getDrawable(R.drawable.flash_off)
            tvFlash.setTopRes(drawable)
        }

        back.setOnClickListener {
            // During an unfinished re-record, confirming the dialog abandons the new take.
            // videoList[currentIndex] still holds the old slice, because replacement only happens
            // when a clip finishes, so its thumbnail is restored before preview opens.
            if (isRerecord && !rerecordComplete) {
                ConfirmDialog
                    .newInstance("确定放弃本片段重拍？")
                    .setOnClickListener {
                        if (!it) {
                            return@setOnClickListener
                        }
                        CameraContext.sceneAction?.onCameraPageBackClick(
                            currentIndex,
                            TemplateManager.instance.getTemplate().type
                        )
                        rpvProgress.updateThumbnail(rerecordIndex, videoList[currentIndex].videoList[0])
                        // Moves currentIndex back to the end of the recorded list, leaving the
                        // re-record state.
                        currentIndex = videoList.size
                        gotoPreview()
                    }
                    .show(childFragmentManager, FRAGMENT_DIALOG)
                return@setOnClickListener
            }
            // A running or paused clip needs confirmation, because confirming deletes every
            // temporary file. Otherwise the activity simply closes.
            if (isRecording || currentStatus == STATUS_PAUSE) {
                // 如果当前正在录制，则弹出提示框
                showTipDialog()
            } else {
                // 否则直接返回
                activity?.finish()
            }
        }

        tvFlash.setOnClickListener {
            CameraCompat.switchFlash()
            // The icon reflects the flash state read after the toggle.
            if (CameraCompat.isFlashOpen()) {
                var drawable = resources.getDrawable(R.drawable.flash_icon)
                tvFlash.setTopRes(drawable)
            } else {
                var drawable = resources.getDrawable(R.drawable.flash_off)
                tvFlash.setTopRes(drawable)
            }
        }

        tvDelete.setOnClickListener {
            // The prompt wording depends on whether currentIndex equals totalCount. Either way,
            // the target is the clip at currentIndex - 1.
            val deleteMsg = if (currentIndex == sceneConfig!!.totalCount) {
                "是否删除当前片段?"
            } else "是否删除上一片段?"

            ConfirmDialog
                .newInstance(deleteMsg)
                .setOnClickListener {
                    if (!it) {
                        return@setOnClickListener
                    }
                    // Always deletes the most recent clip. When currentIndex is 0 the index is -1,
                    // and deleteTempVideo returns without doing anything.
                    deleteTempVideo(currentIndex - 1)
                }
                .show(childFragmentManager, FRAGMENT_DIALOG)
        }

        /**
         * 录制、暂停、继续
         */
        ivRecordStart.setOnClickListener(object : OnOneOffClickListener() {
            override fun onSingleClick(view: View) {
                when (currentStatus) {
                    STATUS_STOP -> {
                        // Clears the pause history left from the previous clip. It then refuses to
                        // start until the surface and recorder are ready.
                        waitTimes.clear()
                        if (!textureView.isAvailable || !CameraCompat.canStartRecord()) {
                            showToast("相机准备中，请稍后重试...")
                            return
                        }
                        // Once every scene has a clip, the record button opens preview instead of
                        // recording.
                        if (currentIndex >= sceneConfig!!.scenes.size) {
                            canGotoPreview()
                            return
                        }
                        CameraCompat.startRecord(getOutputPath(currentIndex)) {
                            if (it) {
                                hideFloat()
                                resetTimeState()
                                currentStatus = STATUS_START

                                // Adds 100 ms to the scene duration. For example, a 5 s scene
                                // gives 5100 ms, and the finish message is scheduled after that
                                // delay.
                                countDownMaxTime = getCurrentDuration(currentIndex) + 100
                                startTime = System.currentTimeMillis()
                                timerHandler.sendEmptyMessageDelayed(EVENT_FINISH_RECORD, countDownMaxTime)
                                updateUi()
                                startCountDown()
                                isRecording = true
                            } else {
                                showToast("视频录制失败....")
                            }
                        }
                    }

                    // Pausing cancels the pending finish message and the timer, then stores the
                    // pause start so its length can be measured on resume.
                    STATUS_START -> {
                        currentStatus = STATUS_PAUSE
                        updateUi()
                        showPauseFloat()
                        CameraCompat.pause()
                        timerHandler.removeMessages(EVENT_FINISH_RECORD)
                        countDownTimer?.cancel()
                        pauseTime = System.currentTimeMillis()
                        isRecording = false
                    }

                    STATUS_PAUSE -> {
                        currentStatus = STATUS_START
                        updateUi()
                        hideFloat()
                        CameraCompat.resume()
                        val now = System.currentTimeMillis()
                        // Adds this pause's length to waitTimes.
                        waitTimes.add(now - pauseTime)
                        var totalTime = 0L
                        for (l in waitTimes) {
                            totalTime += l
                        }
                        // Remaining time equals max + all pauses + start − now. For example, with
                        // max 5100, start at 0, a pause at 2000 and a resume at 5000, the pause
                        // list is [3000] and the delay is 5100+3000−5000 = 3100. That is the same
                        // as the 3100 ms left before pausing.
                        timerHandler.sendEmptyMessageDelayed(
                            EVENT_FINISH_RECORD,
                            countDownMaxTime + totalTime + startTime - now
                        )
                        // The new timer reads elapsed time from the wall clock minus pauses, so
                        // the display continues from where it stopped.
                        startCountDown()
                        isRecording = true
                    }
                }
            }
        })
    }

    /**
     * 删除已拍摄的临时文件
     */
    private fun deleteAllTempFile() {
        // Deletes the whole videoDir, including every clip recorded on this screen.
        FileUtil.deleteDir(File(CameraContext.videoDir))
    }

    /**
     * Expects index to be the last entry, because currentIndex is simply decremented afterwards.
     * It removes every file of the slice from disk, drops the slice, and clears its thumbnail.
     */
    private fun deleteTempVideo(index: Int) {
        if (index < 0) {
            return
        }
        videoList[index].videoList.forEach {
            val tempVideo = File(it)
            if (tempVideo.exists()) {
                tempVideo.delete()
            }
        }
        removeVideo(index)
        rpvProgress.updateThumbnail(index, null)
        // If every slot was full before the delete, the preview button is hidden.
        if (currentIndex == sceneConfig!!.totalCount) {
            tvPreview.visibility = View.GONE
        }
        currentIndex -= 1
        updateFloatDesc(currentIndex)
    }

    /**
     * 跳转到预览页
     */
    private fun gotoPreview() {
        // Clears the re-record flag before leaving, so a later onRerecord starts from a clean
        // state. The horizontal flag uses the same widthRatio == 16 test as the handler.
        isRerecord = false
        val intent = Intent(activity, PreviewActivity::class.java)
        intent.putExtra("PREVIEW_VIDEO_LIST", videoList)
        intent.putExtra("IS_HORIZONTAL_SCREEN", sceneConfig?.widthRatio == 16)
        startActivity(intent)
    }

    /**
     * Switches to recording mode. The scene overlay and controls fade out, and the progress bar
     * and timer appear.
     */
    private fun hideFloat() {
        flFloatDesc.visibility = View.GONE
        transitionView(ivFloatScene, false)
        tvDelete.visibility = View.GONE
        transitionView(rpvProgress, false)
        transitionView(tvFlash, false)
        transitionView(back, false)
        pbLoading.visibility = View.VISIBLE
        transitionView(pbLoading, true)
        transitionView(tvSwitchCamera, false)
        tvTime.visibility = View.VISIBLE
    }

    /**
     * The parameter shadows the field of the same name. ArrayList.removeAt throws if the index is
     * outside the list.
     */
    private fun removeVideo(currentIndex: Int) {
        videoList.removeAt(currentIndex)
    }

    /**
     * Inserts at the index and shifts any later slices one place to the right.
     */
    private fun addVideo(currentIndex: Int, videoSlice: VideoSlice) {
        videoList.add(currentIndex, videoSlice)
    }

    /**
     * 重置状态时间
     */
    private fun resetTimeState() {
        // Clears only pause bookkeeping and the timer. startTime and countDownMaxTime are
        // overwritten on the next start.
        countDownTimer?.cancel()
        pauseTime = 0
        waitTimes.clear()
    }

    private fun hideLoadingProgress() {
        pbLoading.visibility = View.GONE
    }

    /**
     * 重置UI
     */
    private fun resetUiState() {
        // Changes only state and UI, without stopping any recorder. It relies on onPause having
        // already stopped it.
        currentStatus = STATUS_STOP
        updateFloatDesc(currentIndex)
        updateUi()
        showFloat()
    }

    private fun showFloat() {
        flFloatDesc.visibility = View.VISIBLE
        // Delete is hidden before the first clip and during a re-record.
        if (currentIndex == 0 || isRerecord) {
            tvDelete.visibility = View.GONE
        } else {
            tvDelete.visibility = View.VISIBLE
        }
        transitionView(rpvProgress, true)
        rpvProgress.visibility = View.VISIBLE
        transitionView(ivFloatScene, true)
        transitionView(back, true)
        transitionView(pbLoading, false)
        transitionView(tvFlash, true)
        tvSwitchCamera.visibility = View.VISIBLE
        transitionView(tvSwitchCamera, true)
        tvTime.visibility = View.GONE
    }

    private fun showLoadingProgress() {
        pbLoading.visibility = View.VISIBLE
    }

    /**
     * Paused-mode overlay. The switch-camera control is shown only when CameraCompat allows
     * switching.
     */
    private fun showPauseFloat() {
        flFloatDesc.visibility = View.VISIBLE
        transitionView(ivFloatScene, true)
        transitionView(tvFlash, true)
        transitionView(back, true)
        pbLoading.visibility = View.GONE
        tvSwitchCamera.visibility = if (!CameraCompat.canSwitchCamera()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tvTime.visibility = View.GONE
    }

    /**
     * Confirming deletes all temporary clips and closes the activity. Cancelling leaves the
     * recording state unchanged.
     */
    private fun showTipDialog() {
        ConfirmDialog
            .newInstance("确定要放弃本次录制么？放弃后已经录制的片段将不被保存。")
            .setOnClickListener {
                if (it) {
                    deleteAllTempFile()
                    activity?.finish()
                }
            }
            .show(childFragmentManager, FRAGMENT_DIALOG)
    }

    private fun showToast(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * With no config, the scene overlay, the progress strip and the scene image are hidden, and
     * progress initialisation is skipped.
     */
    private fun initView(view: View) {
        findView(view)

        if (sceneConfig == null) {
            flFloatDesc.visibility = View.GONE
            rpvProgress.visibility = View.GONE
            ivFloatScene.visibility = View.GONE
            return
        }

        if (CameraCompat.canOpenFlash()) {
            tvFlash.visibility = View.VISIBLE
        }

        // Creates one progress slot per totalCount.
        rpvProgress.initCount(
            sceneConfig!!.totalCount,
            false
        )
    }

    /**
     * Wipes any clips left in videoDir each time the view is created, then recreates the
     * directory.
     */
    private fun initData() {
        val dir = File(CameraContext.videoDir)
        if (dir.exists()) {
            deleteAllTempFile()
        }
        dir.mkdirs()
    }

    private fun startCountDown() {
        // Ticks every onceTime ms. millisUntilFinished is ignored, because the display is derived
        // from the wall clock.
        countDownTimer = object : CountDownTimer(countDownMaxTime, onceTime) {
            override fun onTick(millisUntilFinished: Long) {
                val now = System.currentTimeMillis()
                var totalTime = 0L
                for (l in waitTimes) {
                    totalTime += l
                }
                // Elapsed recording time excludes pauses. For example, with max 5100 and passTime
                // 2000, the display is (3100)/1000 = 3, shown as "00:03", and progress is
                // 2000*100/5100 = 39.
                val passTime = now - startTime - totalTime
                val showTime = (countDownMaxTime - passTime) / 1000
                val minute = showTime / 60
                val second = showTime % 60
                pbLoading.progress = (passTime * 100 / countDownMaxTime).toInt()
                tvTime.text = String.format("%02d:%02d", minute, second)
            }

            override fun onFinish() {
                // Fills the bar completely when the timer ends.
                pbLoading.progress = 100
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cross-fades over 300 ms. isStart fades ivRecordStart in and ivRecordPause out, and false
     * does the reverse. Only alpha changes, and ivRecordStart is always left visible.
     */
    private fun transitionRecord(isStart: Boolean) {
        ivRecordStart.visibility = View.VISIBLE
        val startRecordAnimator =
            ObjectAnimator.ofFloat(
                if (isStart) ivRecordStart else ivRecordPause,
                "alpha",
                0f,
                1f
            ).setDuration(300)
        val stopRecordAnimator =
            ObjectAnimator.ofFloat(
                if (isStart) {
                    ivRecordPause
                } else {
                    ivRecordStart
                },
                "alpha", 1f, 0f
            ).setDuration(300)
        startRecordAnimator.start()
        stopRecordAnimator.start()
    }

    private fun transitionView(
        view: View,
        isIn: Boolean
    ) {
        // Animates alpha only, from 0 to 1 when isIn is true and from 1 to 0 otherwise. Visibility
        // must be set separately, as the callers do.
        ObjectAnimator.ofFloat(view, "alpha", if (isIn) 0f else 1f, if (isIn) 1f else 0f)
            .setDuration(300)
            .start()
    }

    /**
     * Resets the timer text, selects the progress slot, and reports the exposure to sceneAction
     * before showing the scene's title, subhead and indicator.
     */
    private fun updateFloatDesc(index: Int) {
        tvTime.text = "00:00"
        rpvProgress.setSelected(index)
        val action = CameraContext.sceneAction
        action?.onVideoPartExposure(index, TemplateManager.instance.getTemplate().type)

        if (sceneConfig == null) {
            return
        }
        // An index past the last scene means all clips exist, so the texts are cleared.
        if (index >= sceneConfig!!.scenes.size) {
            tvFloatTitle.text = ""
            tvFloatSubhead.text = ""
            return
        }

        val scene = sceneConfig!!.scenes[index]
        if (scene.title.isNullOrEmpty()) {
            tvFloatTitle.visibility = View.GONE
        } else {
            tvFloatTitle.visibility = View.VISIBLE
            tvFloatTitle.text = scene.title
        }
        if (scene.subhead.isNullOrEmpty()) {
            tvFloatSubhead.visibility = View.GONE
        } else {
            tvFloatSubhead.visibility = View.VISIBLE
            tvFloatSubhead.text = scene.subhead
        }

        if (scene.indicator == null) {
            ivFloatScene.visibility = View.GONE
        } else {
            ivFloatScene.visibility = View.VISIBLE
            context?.let {
                scene.indicator?.let { it1 ->
                    ResourceUtils.setImageResource(
                        it, it1,
                        ivFloatScene, null)
                }
            }
        }

        // The first scene never offers delete.
        if (index == 0) {
            tvDelete.visibility = View.GONE
        }
    }

    private fun updateUi() {
        when (currentStatus) {
            STATUS_START -> {
                transitionRecord(true)
            }
            STATUS_PAUSE -> {
                transitionRecord(false)
            }
            STATUS_STOP -> {
                transitionRecord(false)
            }
        }
    }

    /**
     * Public entry for re-recording one slot. The old slice stays in videoList until the new clip
     * finishes. Only its thumbnail is cleared now.
     */
    fun onRerecord(rerecordIndex: Int) {
        this.rerecordIndex = rerecordIndex
        currentIndex = rerecordIndex
        isRerecord = true
        rerecordComplete = false
        updateFloatDesc(currentIndex)
        rpvProgress.updateThumbnail(currentIndex, null)
        tvDelete.visibility = View.GONE
    }

    /**
     * Opens the camera when the surface becomes available. The transform uses the surface size
     * passed to onSurfaceTextureAvailable, and the scene text is then refreshed.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                CameraCompat.openCamera(
                    textureView.width,
                    textureView.height,
                    ratio,
                    callback = { _, _, success ->
                        if (!success) {
                            showToast("摄像头打开失败")
                            activity?.finish()
                            return@openCamera
                        }
                        if (activity == null) {
                            return@openCamera
                        }
                        val windowManager = activity!!.windowManager
                        val rotation = windowManager.defaultDisplay.rotation
                        val matrix = Matrix()
                        CameraCompat.configureTransform(
                            width, height, rotation,
                            matrix
                        )
                        textureView.setTransform(matrix)
                        CameraCompat.startPreview(textureView.surfaceTexture)
                        updateFloatDesc(currentIndex)
                    }
                )
            }

            // Rebuilds the transform for the new size and the current rotation, so the preview
            // stays correctly scaled.
            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                if (activity == null) {
                    return
                }
                val windowManager = activity!!.windowManager
                val rotation = windowManager.defaultDisplay.rotation
                val matrix = Matrix()
                CameraCompat.configureTransform(
                    width, height, rotation,
                    matrix
                )
                textureView.setTransform(matrix)
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

            }
        }

    /**
     * Each id must exist in both the portrait and the landscape layouts, or the lateinit fields
     * fail on first use.
     */
    private fun findView(view: View) {
        textureView = view.findViewById(R.id.texture_view)
        back = view.findViewById(R.id.back)
        tvFlash = view.findViewById(R.id.tv_flash)
        tvSwitchCamera = view.findViewById(R.id.tv_switch_camera)
        ivFloatScene = view.findViewById(R.id.iv_float_scene)
        ivRecordStart = view.findViewById(R.id.iv_record_start)
        ivRecordPause = view.findViewById(R.id.iv_record_pause)
        flFloatDesc = view.findViewById(R.id.fl_float_desc)
        tvFloatTitle = view.findViewById(R.id.tv_float_title)
        tvFloatSubhead = view.findViewById(R.id.tv_float_subhead)
        tvTime = view.findViewById(R.id.tv_time)
        tvPreview = view.findViewById(R.id.tv_preview)
        tvDelete = view.findViewById(R.id.tv_delete)
        rpvProgress = view.findViewById(R.id.rpv_progress)
        pbLoading = view.findViewById(R.id.pb_loading)
    }

    /**
     * Converts the scene's duration to milliseconds. For example, 5 becomes 5000. A null config
     * gives 0.
     */
    private fun getCurrentDuration(currentIndex: Int): Long {
        sceneConfig ?: return 0L
        return sceneConfig!!.scenes[currentIndex].duration * 1000L
    }
    /**
     * A normal take writes record<index>.mp4, for example record2.mp4. A re-record adds a
     * timestamp prefix so the new file does not overwrite the original clip, which is still
     * referenced in videoList.
     */
    private fun getOutputPath(currentIndex: Int): String {
        return "${CameraContext.videoDir}/${if (isRerecord) {
            "rerecord" + System.currentTimeMillis() + '-'
        } else {
            "record"
        }}$currentIndex.mp4"
    }

    // endregion =================================================================================================================================================
}
