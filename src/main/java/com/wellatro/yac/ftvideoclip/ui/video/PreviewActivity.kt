/*
 * Plays a list of recorded video slices back to back in one VideoView, so they preview as a single
 * video with one seek bar, and exports them as one merged file. Each VideoSlice holds several clip
 * paths. initTotalDuration measures every clip into per-slice VideoDuration records, and the seek
 * math walks those records. preDuration holds the milliseconds of all clips before the loaded one;
 * the progress loop adds the VideoView position to it to drive the bar. The completion listener
 * advances through clips and slices, and the prepared listener starts the newly loaded clip only
 * while autoPlay is set.
 */
package com.wellatro.yac.ftvideoclip.ui.video

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.template.MergeVideoItem
import com.wellatro.yac.ftvideoclip.template.TemplateManager
import com.wellatro.yac.ftvideoclip.ui.camera.CameraActivity
import com.wellatro.yac.ftvideoclip.ui.camera.ConfirmDialog
import com.wellatro.yac.ftvideoclip.ui.camera.VideoSlice
import com.wellatro.yac.ftvideoclip.utils.LogUtil
import com.wellatro.yac.ftvideoclip.utils.VideoMerge
import com.wellatro.yac.ftvideoclip.videoedit.YDVideoEditManager
import kotlinx.android.synthetic.main.activity_preview.*
import java.io.File
import kotlin.math.roundToLong

/**
 * Two cursors, currentIndex (slice) and currentSliceIndex (clip inside that slice), pick the
 * loaded clip, and every path change goes through them.
 */
class PreviewActivity : AppCompatActivity() {
    /**
     * Created anew on each export that finds no existing output file.
     */
    private var videoMerge: VideoMerge? = null

    /**
     * Last seek bar position (0–100); onResume replays from it via seekTo, so the preview returns
     * close to where it was paused.
     */
    private var videoProgress: Int = 0
    /**
     * Sum in ms of every clip before the one loaded in the VideoView, reset to 0 when playback
     * wraps to the first clip.
     */
    private var preDuration = 0L
    /**
     * Sum of all clip durations in ms; it is the divisor for every percentage shown on the seek
     * bar.
     */
    private var totalDuration = 0L

    private var videoPath: String? = null
    private val videoList: ArrayList<VideoSlice> = ArrayList()
    private var isHorizontalScreen = false
    /**
     * STYLE_SINGLE_PLAY stops after the clips of one slice; STYLE_ALL_SEQUENTIAL_PLAY runs through
     * every slice.
     */
    internal var playStyle: Int = STYLE_ALL_SEQUENTIAL_PLAY
    internal var currentStatus: Int = STATUS_START

    /**
     * One entry per VideoSlice, in videoList order, so videoDurations[i] describes videoList[i].
     */
    private lateinit var videoDurations: ArrayList<VideoDuration>
    private val loadingDialog: ProgressDialog by lazy {
        ProgressDialog.newInstance("导出中")
    }

    /**
     * Read by the prepared listener: when false, a newly loaded clip is prepared but not started.
     */
    internal var autoPlay = true

    /**
     * One MediaMetadataRetriever is reused for all files. Example: a slice with clips of 3000 and
     * 2000 ms yields VideoDuration(total 5000, count 2, durations [(3000, path1), (2000, path2)]),
     * and totalDuration grows by 5000. totalDuration is only added to, so this runs once, from
     * initView.
     */
    private fun initTotalDuration() {
        videoDurations = ArrayList()
        val mediaMetadataRetriever = MediaMetadataRetriever()
        System.currentTimeMillis()
        videoList.forEach { videoSlice ->
            val videoDuration = VideoDuration()
            videoSlice.videoList.forEach { item ->
                videoDuration.count ++

                mediaMetadataRetriever.setDataSource(item)
                // The metadata value is the duration in milliseconds as text.
                val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
                totalDuration += duration
                videoDuration.totalDuration += duration
                videoDuration.addDuration(Pair(duration, item))
            }
            videoDurations.add(videoDuration)
        }
        // Released only after every file has been read.
        mediaMetadataRetriever.release();
        System.currentTimeMillis()
        tv_total_duration.text = formatTime(totalDuration)
    }

    /**
     * Bound to the main looper, so it can touch views. Each EVENT_UPDATE_PROGRESS message reposts
     * itself through updateProgress, which forms a loop every DELAY_TIME ms until
     * stopUpdateProgress removes the pending message.
     */
    private val durationHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                EVENT_UPDATE_PROGRESS -> {
                    // Example: preDuration 5000, position 1500, total 10000 gives progress 65 and
                    // label "00:07".
                    val duration = preDuration + vv_preview.currentPosition
                    seekbar_video.progress = (100 * duration / totalDuration).toInt()
                    tv_current_duration.text = formatTime(duration)
                    videoProgress = seekbar_video.progress

                    updateProgress()
                }
                else -> {
                    super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * The prepared listener calls stopUpdateProgress first, so only one loop message is ever
     * pending.
     */
    private fun updateProgress() {
        durationHandler.sendEmptyMessageDelayed(EVENT_UPDATE_PROGRESS, DELAY_TIME)
    }

    internal fun stopUpdateProgress() {
        durationHandler.removeMessages(EVENT_UPDATE_PROGRESS)
    }

    internal var currentIndex: Int = 0
    internal var currentSliceIndex: Int = 0

    internal fun getCurrentVideoList(): ArrayList<String> {
        return videoList[currentIndex].videoList
    }

    /**
     * Wraps to 0 after the last slice; the callback gets true exactly when it wrapped, marking the
     * end of a full pass.
     */
    private fun indexIncrease(callback: ((ended: Boolean) -> Unit)? = null) {
        currentIndex++
        if (currentIndex >= videoList.size) {
            currentIndex = 0
        }
        callback?.invoke(currentIndex == 0)
    }

    /**
     * Rounds to the nearest second by adding 500 ms first: 59600 gives "01:00", 1499 gives
     * "00:01". Minutes are not capped, so one hour prints "60:00".
     */
    private fun formatTime(time: Long): String {
        val seconds = (time + 500L) / 1000
        val minute = seconds / 60
        val second = seconds % 60
        return String.format("%02d:%02d", minute, second)
    }

    /**
     * Runs on completion in sequential style. It adds the finished clip's length and moves to the
     * next clip, or to the next slice after the last clip. When the pass wraps, it stops, fills
     * the bar, shows the total time, and clears autoPlay, so the reloaded first clip waits for the
     * play button.
     */
    private fun onAllSequentialComplete() {
        preDuration += vv_preview.duration
        currentSliceIndex++
        if (currentSliceIndex >= getCurrentVideoList().size) {
            currentSliceIndex = 0
            indexIncrease { ended ->
                autoPlay = !ended
                if (ended) {
                    preDuration = 0L
                    currentStatus = STATUS_STOP
                    updatePlayUi()
                    stopUpdateProgress()
                    seekbar_video.progress = 100
                    videoProgress = seekbar_video.progress
                    tv_current_duration.text = tv_total_duration.text
                    iv_play.isEnabled = false

                }
            }
        }
        // Reached in every case; after a wrap this loads the first clip of slice 0.
        setPathToVideoView(getCurrentVideoList()[currentSliceIndex])
    }

    /**
     * Recomputes the time at the start of slice currentIndex from the slice totals. Example:
     * totals [5000, 3000, 2000] with currentIndex 2 give preDuration 8000 and progress 80.
     */
    internal fun updateCurrentSliceProgress() {
        preDuration = 0
        for (i in 0..currentIndex - 1) {
            preDuration += videoDurations[i].totalDuration
        }
        seekbar_video.progress = (preDuration * 100 / totalDuration).toInt()
        videoProgress = seekbar_video.progress
        tv_current_duration.text = formatTime(preDuration)
    }

    /**
     * Runs on completion in single style. Clips inside the chosen slice keep playing while
     * autoPlay stays true. After its last clip it stops, clears autoPlay and goes back to
     * sequential style. The next slice is then loaded with its start time shown, or, if the chosen
     * slice was the last, the first clip is loaded with a full bar.
     */
    private fun onSingleComplete() {
        preDuration += vv_preview.duration
        currentSliceIndex++
        if (currentSliceIndex >= getCurrentVideoList().size) {
            currentSliceIndex = 0
            stopUpdateProgress()
            autoPlay = false
            iv_play.isEnabled = false
            currentStatus = STATUS_STOP
            updatePlayUi()

            playStyle = STYLE_ALL_SEQUENTIAL_PLAY
            indexIncrease { ended ->

                if (ended) {
                    //播放结束
                    preDuration = 0
                    seekbar_video.progress = 100
                    tv_current_duration.text = tv_total_duration.text

                } else {
                    updateCurrentSliceProgress()

                }
            }
        }
        setPathToVideoView(getCurrentVideoList()[currentSliceIndex])

    }

    /**
     * Takes a bar position 0–100. It sets autoPlay, so whatever clip gets loaded starts once
     * prepared. Both 0 and 100 load the first clip; 100 keeps the bar and label at the end. Other
     * values go through calculateIndexAndPlay.
     */
    private fun seekTo(progress: Int) {
        if (currentStatus != STATUS_STOP) {
            vv_preview.stopPlayback();
        }
        currentStatus = STATUS_START
        autoPlay = true
        updatePlayUi()
        if (progress == 0) {
            preDuration = 0L
            currentIndex = 0
            currentSliceIndex = 0
            setPathToVideoView(getCurrentVideoList()[currentSliceIndex])
            vv_preview.seekTo(100)
            seekbar_video.progress = 0
            tv_current_duration.text = "00:00"
        } else if (progress == 100) {
            currentIndex = 0
            currentSliceIndex = 0
            setPathToVideoView(getCurrentVideoList()[currentSliceIndex])
            seekbar_video.progress = 100
            tv_current_duration.text = tv_total_duration.text
        } else {
            seekbar_video.progress = progress
            // Example: total 10000 ms at progress 37 gives 3700 ms.
            val time = (totalDuration.toFloat() * progress / 100).roundToLong()
            LogUtil.e(TAG, "seekTo: $time")
            tv_current_duration.text = formatTime(time)
            calculateIndexAndPlay(time)
        }
    }

    /**
     * Adds up slice totals until the sum reaches seekTime. An exact hit starts the next slice,
     * wrapping to the first with preDuration 0. Otherwise count is wound back to the slice start
     * and its clips are searched. Example: slices [5000 (3000, 2000), 3000] with seek 4000 land on
     * clip 1 of slice 0, 1000 ms in.
     */
    private fun calculateIndexAndPlay(seekTime: Long) {
        var count = 0L
        for (i in 0..videoDurations.size-1) {
            val videoDuration = videoDurations[i]
            count += videoDuration.totalDuration
            if (count < seekTime) {
                //    继续判断下一段
                continue
            }
            // The end of this slice, which is right for an exact boundary; findSliceIndex
            // overwrites it otherwise.
            preDuration = count
            currentIndex = i
            if (count == seekTime) {
                //    正好完结
                currentIndex = i + 1
                if (currentIndex>=videoDurations.size) {
                    currentIndex = 0
                    preDuration = 0
                }
                currentSliceIndex = 0

                // Passes the plain file path, while the other branches load a content URI through
                // setPathToVideoView.
                vv_preview.setVideoPath(getCurrentVideoList()[currentSliceIndex])
                return
            }
            count -= videoDuration.totalDuration
            for (j in 0..videoDuration.durations.size - 1) {

                if (findSliceIndex(count, seekTime, videoDuration.durations[j], j, videoDuration.durations.size)) {
                    return
                }
                count += videoDuration.durations[j].first
            }

        }

    }

    /**
     * count is the start time in ms of clip index within the slice. It returns true once it has
     * loaded a clip, which ends the search in calculateIndexAndPlay.
     */
    private fun findSliceIndex(count: Long, seekTime: Long, videoInfo: Pair<Long, String>, index: Int, size: Int): Boolean {
        val plus = count+videoInfo.first
        if (plus < seekTime) {
            //未到该段，继续
            return false
        } else if (plus == seekTime) {
            // On an exact clip end, the next clip starts at its beginning, rolling over into the
            // next slice, or back to the first slice with preDuration 0.
            preDuration = plus
            currentSliceIndex = index + 1
            if (currentSliceIndex >= size) {
                //已经到了下一个项目
                currentSliceIndex = 0
                currentIndex ++
                if (currentIndex>= videoDurations.size) {
                    currentIndex = 0
                    preDuration = 0
                }
            }
            setPathToVideoView(getCurrentVideoList()[currentSliceIndex])
            return true
        } else {
            //到该段
            preDuration = plus-videoInfo.first
            currentSliceIndex = index
            setPathToVideoView(getCurrentVideoList()[currentSliceIndex])
            // Offset in ms inside the found clip, passed to VideoView.seekTo.
            val progress = (seekTime - preDuration).toInt()
            LogUtil.e(TAG, "findSliceIndex: $progress")
            vv_preview.seekTo(progress)
            return true
        }
    }

    /**
     * Playback is left running while the confirmation dialog is shown; only "yes" hands control
     * back to CameraActivity.
     */
    override fun onBackPressed() {
        CameraContext.sceneAction?.setSceneIdAction("")
        ConfirmDialog.newInstance("是否放弃本次拍摄？").setOnClickListener { yes ->
            if (yes) {
                finishCameraActivity(false)
            }
        }.show(supportFragmentManager, FRAGMENT_DIALOG)

    }

    /**
     * Starts CameraActivity with FINISH true and "cancel" set to doExport, then finishes this
     * activity; the only caller passes false.
     */
    private fun finishCameraActivity(doExport: Boolean) {

        val intent = Intent(this, CameraActivity::class.java);
        intent.putExtra("FINISH", true)
        intent.putExtra("cancel", doExport)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen on for the whole preview; the flag is set before super.onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        isHorizontalScreen = intent.getBooleanExtra(IS_HORIZONTAL_SCREEN, false)
        val parcelableArrayListExtra = intent.getParcelableArrayListExtra<VideoSlice>(PREVIEW_VIDEO_LIST)
        // A missing or empty list finishes the activity before any setup, since later code indexes
        // videoList and each slice's first clip.
        if (parcelableArrayListExtra == null || parcelableArrayListExtra.isNullOrEmpty()) {
            showToast("视频路径异常")
            finish()
            return;
        }
        videoList.addAll(parcelableArrayListExtra)
        // Chosen once per activity instance, so a second export finds the file already merged and
        // reuses it.
        videoPath = getOutputPath()

        // initView fills the durations that the seek and progress math need.
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        rpv_preview.itemClickable = true
        rpv_preview.initCount(videoList.size, true)
        initTotalDuration()
    }

    private fun initData() {
        // Each thumbnail comes from the first clip of its slice.
        videoList.forEachIndexed { index, item ->
            rpv_preview.updateThumbnail(index, item.videoList[0])
        }
    }


    /**
     * The progress loop stops too, and videoProgress keeps the last bar position for onResume.
     */
    override fun onPause() {
        vv_preview.stopPlayback()
        currentStatus = STATUS_STOP
        updatePlayUi()
        super.onPause()
        stopUpdateProgress()
    }

    /**
     * On the first start videoProgress is 0, so seekTo plays from the beginning. Play stays
     * disabled until the prepared listener enables it.
     */
    override fun onResume() {
        super.onResume()

        iv_play.isEnabled = false
        autoPlay = true
        currentStatus = STATUS_START
        updatePlayUi()
        seekTo(videoProgress)
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    private fun initListener() {
        back.setOnClickListener {
            onBackPressed()
        }

        btn_export.setOnClickListener {
            if (vv_preview.isPlaying) {
                vv_preview.stopPlayback()
            }

            mergeVideo()

            // Reports the export click with the current template type after starting the merge.
            CameraContext.sceneAction?.onExportClick(TemplateManager.instance.getTemplate().type)

        }

        // Play is disabled until the next clip is prepared.
        vv_preview.setOnCompletionListener {
            iv_play.isEnabled = false
            if (playStyle == STYLE_SINGLE_PLAY) {
                onSingleComplete()
            } else if (playStyle == STYLE_ALL_SEQUENTIAL_PLAY) {
                onAllSequentialComplete()
            }
        }

        // The slice thumbnail is highlighted only when a slice starts at its first clip. The
        // progress loop is restarted along with playback.
        vv_preview.setOnPreparedListener {
            iv_play.isEnabled = true
            if (autoPlay) {
                if (currentSliceIndex == 0) {
                    rpv_preview.setSelected(currentIndex)
                }

                stopUpdateProgress()
                updateProgress()
                vv_preview.start()
            }
        }

        rpv_preview.setOnItemClickListener { index, reshoot ->
            if (reshoot) {
                //重拍
                ConfirmDialog.newInstance("确认要重拍本片段吗？")
                        .setOnClickListener { yes ->
                            if (yes) {
                                //重拍项目
                                CameraContext.sceneAction?.onVideoPartReShot(index,TemplateManager.instance.getTemplate().type)

                                vv_preview.stopPlayback()
                                val intent = Intent(this, CameraActivity::class.java)
                                intent.putExtra("RERECORD_INDEX", index)
                                startActivity(intent)
                                finish()
                            }

                        }
                        .show(supportFragmentManager, "confirm_dialog")
            } else {
                // Picking a thumbnail plays only that slice, from its first clip, with the bar set
                // to the slice's start time.
                stopUpdateProgress()
                vv_preview.stopPlayback()
                currentStatus = STATUS_START
                iv_play.isEnabled = false
                autoPlay = true
                playStyle = STYLE_SINGLE_PLAY
                currentIndex = index
                currentSliceIndex = 0
                updateCurrentSliceProgress()
                setPathToVideoView(getCurrentVideoList()[currentSliceIndex])
                updatePlayUi()
            }

        }

        // While playing, a tap pauses; when stopped or paused, a tap starts the VideoView and the
        // progress loop again.
        iv_play.setOnClickListener {
            when (currentStatus) {
                STATUS_START -> {
                    //点击暂停
                    vv_preview.pause();
                    stopUpdateProgress()
                    currentStatus = STATUS_PAUSE
                }
                STATUS_STOP -> {
                    //点击播放
                    if (currentSliceIndex == 0) {
                        rpv_preview.setSelected(currentIndex)
                    }
                    vv_preview.start()
                    updateProgress()
                    currentStatus = STATUS_START
                }
                STATUS_PAUSE -> {
                    vv_preview.start()
                    updateProgress()
                    currentStatus = STATUS_START
                }
            }
            updatePlayUi()
        }

        seekbar_video.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                videoProgress = seekBar?.progress ?: 0
                seekTo(videoProgress)
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                stopUpdateProgress()
            }
        })

    }

    /**
     * play_start is shown while playing, and play_pause when stopped or paused.
     */
    internal fun updatePlayUi() {
        when (currentStatus) {
            STATUS_START -> {
                //播放
                iv_play.setImageResource(R.drawable.play_start)
            }
            STATUS_STOP -> {
                //停止
                iv_play.setImageResource(R.drawable.play_pause)
            }
            STATUS_PAUSE -> {
                //暂停
                iv_play.setImageResource(R.drawable.play_pause)
            }
        }
    }

    /**
     * Reuses the output file if it already exists. Otherwise it flattens every clip, tagged with
     * its slice's cameraState, into one list in playback order and merges it into videoPath. On
     * success it waits 500 ms after the completion text, then dismisses and opens the editor. On
     * failure it dismisses the dialog and notifies videoClipListener.
     */
    private fun mergeVideo() {
        if (File(videoPath!!).exists()) {
            startVideoEdit()
        } else {
            loadingDialog.show(supportFragmentManager, "dialog")
            val fileList = ArrayList<MergeVideoItem>()
            videoList.forEach { item ->
                item.videoList.forEach {
                    fileList.add(MergeVideoItem(item.cameraState, it))
                }
            }
            videoMerge = VideoMerge()
            videoMerge?.mergeVideo(fileList, videoPath!!)
            videoMerge?.setOnMergeResultListener { success ->
                if (success) {
                    LogUtil.d(TAG, "mergeVideo: $videoPath")
                    loadingDialog.onComplete("导出成功")
                    vv_preview.postDelayed({
                        loadingDialog.dismiss()
                        startVideoEdit()
                    }, 500)

                } else {
                    // Dismissal is posted to the view's message queue instead of being run inside
                    // the merge callback.
                    vv_preview.post { loadingDialog.dismiss() }
                    CameraContext.videoClipListener?.onFail()
                }
            }
            videoMerge?.setProgressListener { progress ->
                loadingDialog.setProgress(progress)
            }

        }


    }

    /**
     * 跳转视频编辑页
     */
    internal fun startVideoEdit() {
        CameraContext.sceneAction?.setSceneIdAction(TemplateManager.instance.getTemplate().type)
        // Opens the editor on the merged file at videoPath.
        YDVideoEditManager.instance.startVideoEdit(this, videoPath!!, true)
    }

    /**
     * Creates the directory if missing and names the file with the current milliseconds, so each
     * activity gets a new name.
     */
    private fun getOutputPath(): String {
        val filename = "output${System.currentTimeMillis()}.mp4";
        val dir = CameraContext.videoDir;

        val file = File("$dir")
        if (!file.exists()) {
            file.mkdirs()
        }
        val path = "$dir/$filename"
        return path
    }

    /**
     * Converts the path to a content URI; the FileProvider authority is the package name plus the
     * R.string.author text.
     */
    internal fun setPathToVideoView(path: String) {
        val file = File(path)
        val uriForFile = FileProvider.getUriForFile(this,
                this.packageName + resources.getString(R.string.author), file);
        vv_preview.setVideoURI(uriForFile)

    }

    companion object {
        private const val EVENT_UPDATE_PROGRESS = 100
        private const val TAG = "PreviewActivity"
        const val STYLE_SINGLE_PLAY = 1
        const val STYLE_ALL_SEQUENTIAL_PLAY = 0
        private const val DELAY_TIME = 500L
        const val IS_HORIZONTAL_SCREEN = "IS_HORIZONTAL_SCREEN"
        const val PREVIEW_VIDEO_LIST = "PREVIEW_VIDEO_LIST"
        private const val FRAGMENT_DIALOG = "FRAGMENT_DIALOG"

        /**
         * Playback states read by updatePlayUi and the play button.
         */
        const val STATUS_START = 10
        const val STATUS_STOP = 11
        const val STATUS_PAUSE = 12
    }

    /**
     * Per-slice record: total ms, clip count, and a (duration, path) pair for each clip in play
     * order.
     */
    class VideoDuration(var totalDuration: Long= 0, var count:Int = 0, var durations : ArrayList<Pair<Long, String>> = ArrayList()) {
        fun addDuration(pair: Pair<Long, String>) {
            durations.add(pair)
        }
    }
}
