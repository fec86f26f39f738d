/*
 * Runs a video-editing screen that takes a source clip path from the intent and previews it
 * through a PLShortVideoEditor on a GLSurfaceView. The user can add text stickers, pick a cover
 * frame, trim the clip and mix in background music before saving. onCreate checks the file first.
 * initView then waits for the bottom bar to be measured before sizing the preview and building the
 * editor, so the panel handlers that use shortVideoEditor with !! expect that layout pass to have
 * happened. Each toolbar button opens a bottom panel through ViewOperator, and the panels write
 * back into shared fields such as coverBitmap, currentTextView, srcVideoPath and the audio
 * positions. The finish button saves to editVideoPath and reports the resulting file and cover to
 * CameraContext.videoClipListener, while music lists and downloads arrive through
 * CameraContext.audioAction callbacks that this screen installs and clears on destroy.
 */
package com.wellatro.yac.ftvideoclip.videoedit

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.ThumbnailUtils
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLPaintView
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.listener.AudioAction
import com.wellatro.yac.ftvideoclip.ui.video.ProgressDialog
import com.wellatro.yac.ftvideoclip.utils.FileUtil
import com.wellatro.yac.ftvideoclip.utils.GsonUtils
import com.wellatro.yac.ftvideoclip.videoedit.adapter.BackgroundMusicAdapter
import com.wellatro.yac.ftvideoclip.videoedit.listener.EndlessRecyclerOnScrollListener
import com.wellatro.yac.ftvideoclip.videoedit.listener.OnCoverBottomOperateListener
import com.wellatro.yac.ftvideoclip.videoedit.listener.OnStickerOperateListener
import com.wellatro.yac.ftvideoclip.videoedit.listener.OnTextBottomOperateListener
import com.wellatro.yac.ftvideoclip.videoedit.listener.OnTrimBottomOperateListener
import com.wellatro.yac.ftvideoclip.videoedit.model.BackgroundMusic
import com.wellatro.yac.ftvideoclip.videoedit.model.BackgroundMusicItem
import com.wellatro.yac.ftvideoclip.videoedit.model.DownloadState
import com.wellatro.yac.ftvideoclip.videoedit.util.Utils
import com.wellatro.yac.ftvideoclip.videoedit.util.ViewOperator
import com.wellatro.yac.ftvideoclip.videoedit.view.CoverBottomView
import com.wellatro.yac.ftvideoclip.videoedit.view.ListBottomView
import com.wellatro.yac.ftvideoclip.videoedit.view.StickerTextView
import com.wellatro.yac.ftvideoclip.videoedit.view.TextBottomView
import com.wellatro.yac.ftvideoclip.videoedit.view.TrimBottomView

import java.io.File

import me.minetsh.imaging.view.IMGView

class EditMainActivity : AppCompatActivity() {

    /**
     * Probe of the current source file, assigned in initVariableData and read for size, rotation
     * and duration, so it must be set before initPreViewLayout runs.
     */
    private lateinit var mediaFile: PLMediaFile
    /**
     * Null until the bottom bar's first global layout in initView; safe calls make resume, save
     * and music changes do nothing before then.
     */
    var shortVideoEditor: PLShortVideoEditor? = null
    /**
     * Sticker currently targeted for editing; selecting another first turns editing off on this
     * one.
     */
    var currentTextView: StickerTextView? = null
    var trimBottomView: TrimBottomView? = null
    private var textBottomView: TextBottomView? = null
    private var musicBottomView: ListBottomView? = null
    private var coverBottomView: CoverBottomView? = null
    /**
     * Set to false only in initPreViewLayout when the rotation is 90 or 270; it decides whether
     * keyboard-driven layout shifts move the video layer.
     */
    private var isHorizontalVideo = true
    /**
     * Path currently fed to the editor; replaced by the trimmed file after a successful trim.
     */
    var srcVideoPath: String? = null
    /**
     * Save target, a timestamped file in CameraContext.videoEditDir, assigned once in onCreate.
     */
    var editVideoPath: String = ""
    /**
     * Music row confirmed with the music panel's OK button, used to restore the mix when the panel
     * is cancelled.
     */
    private var audioPosition = 0
    /**
     * When true, backing out does not report onCancel to the listener.
     */
    private var isFromScenes = false
    /**
     * Cover chosen in the cover panel; when null, saving falls back to
     * ThumbnailUtils.createVideoThumbnail on the reported file.
     */
    var coverBitmap: Bitmap? = null
    private val loadingDialog by lazy {
        ProgressDialog.newInstance("保存中")
    }

    /**
     * Duration in milliseconds of the current source, refreshed after each trim.
     */
    var totalDuration: Long = 0
    /**
     * Upper clip length in milliseconds; overwritten in onCreate from
     * CameraContext.clipVideoMaxTime times 1000.
     */
    var maxTrimRange: Long = 60 * 1000
    /**
     * Floor for the minimum trim length; an intent value below 5000 ms is raised to it.
     */
    private var minTrimRange: Long = 5 * 1000
    /**
     * Output of the latest successful trim, deleted when a newer trim replaces it or after saving.
     */
    var trimPath: String? = null
    /**
     * Assigned in initListener and attached to the play icon while a text sticker is being edited.
     */
    private lateinit var transListener: View.OnLayoutChangeListener
    /**
     * Most recent upward shift of the play icon, always negative when set; a top going from 800 to
     * 500 stores -300.
     */
    private var transYFlag: Int = 0
    /**
     * Upward shift measured once on the preview container, subtracted from transYFlag so a
     * portrait video only moves by the difference.
     */
    private var transYVideo: Int = 0
    // 音乐相关数据
    private val backgroundMusic: BackgroundMusic = BackgroundMusic()
    private val musicItemAdapter: BackgroundMusicAdapter = BackgroundMusicAdapter(this)
    /**
     * Row whose download was last requested; a finished download is applied automatically only if
     * it is still this row and also the selected row.
     */
    private var lastDownloadAudioPosition = 0
    /**
     * Row tentatively selected in the music list; it may differ from audioPosition until OK or
     * cancel is pressed.
     */
    private var audioSeletedPosition = 0

    /**
     * Shows and hides the bottom panels; built from the root, title, bottom bar and edit layout
     * views at the end of initView.
     */
    lateinit var viewOperator: ViewOperator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_main)
        // Resize mode lets the window shrink for the keyboard, which moves the play icon and
        // preview and fires the layout listeners that shift the video layer.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // 删除上次进入保存的视频文件
        FileUtil.deleteDir(CameraContext.videoEditDir)
        editVideoPath = getOutputPath()
        isFromScenes = intent.getBooleanExtra("from_scenes", false)
        maxTrimRange = CameraContext.clipVideoMaxTime * 1000L
        // The intent value is clamped up to the default: 3000 ms becomes 5000, while 8000 stays
        // 8000.
        var minTrimRangeParam: Long = intent.getLongExtra("min_trim", minTrimRange)
        minTrimRange = if (minTrimRangeParam < this.minTrimRange) {
            this.minTrimRange
        } else {
            minTrimRangeParam
        }
        // When the extra is missing, nothing is initialized and the activity stays open without an
        // editor.
        intent.getStringExtra("video_path")?.also {
            if (!File(it).exists()) {
                Toast.makeText(this,"视频文件不存在", Toast.LENGTH_LONG).show()
                finish()
            } else {
                // Exposure is reported and the screen set up only when the file exists on disk.
                CameraContext.editVideoAction?.onPageExposure()
                initVariableData(it)
                initView()
                initListener()
            }
        }
    }

    /**
     * Adds a 1-by-1 paint view with painting disabled and size 1, laid out like the preview, and
     * gives it a timeline starting at 0 with length 1 on the editor; called only after a trim has
     * swapped the source.
     */
    private fun addTrigger() {
        // add trigger
        val stickView: PLPaintView = PLPaintView(this, 1, 1)
        val color = resources.getColor(R.color.color_000000)
        stickView.setPaintColor(color)
        stickView.setLayoutParams(findViewById<GLSurfaceView>(R.id.preview).getLayoutParams())
        stickView.setPaintSize(1)
        stickView.setPaintEnable(false)
        shortVideoEditor?.apply {
            addPaintView(stickView)
        }
        shortVideoEditor?.apply {
            setViewTimeline(stickView, 0, 1)
        }
    }

    /**
     * Builds a bold white placeholder sticker with a frame and wires its selection handling. A
     * second selection of the same sticker within 300 ms opens the text panel. Any other selection
     * makes it the current sticker and stamps its tag with the time. Selecting at 1000 ms and
     * again at 1200 ms gives 200 < 300, so the panel opens, and on that path the tag is not
     * restamped.
     */
    private fun createText(): StickerTextView {
        val effectTextView = StickerTextView(this)
        effectTextView.setText("添加文字")
        effectTextView.setTypeface(Typeface.DEFAULT_BOLD)
        effectTextView.setTextColor(Color.WHITE)
        effectTextView.setEditable(true)
        effectTextView.showEdit(false)
        effectTextView.setFramePadding(10)
        effectTextView.setFrameWidth(6)
        effectTextView.setOnStickerOperateListener(object : OnStickerOperateListener {
            override fun onStickerSelected(stickerTextView: StickerTextView) {
                if (stickerTextView.tag != null && System.currentTimeMillis() - (stickerTextView.tag as Long) < 300) {
                    viewOperator.showBottomView(textBottomView)
                    textBottomView?.apply {
                        setCurrentStickerText(stickerTextView)
                    }
                } else {
                    findViewById<ImageView>(R.id.iv_edit_play)
                        .addOnLayoutChangeListener(transListener)
                    currentTextView?.apply {
                        setEditable(false)
                    }
                    currentTextView = stickerTextView
                    currentTextView?.apply {
                        setEditable(true)
                    }
                    textBottomView?.apply {
                        // The panel is retargeted only when it is already visible; otherwise a
                        // selection just moves editing focus.
                        if (isShown) {
                            setCurrentStickerText(stickerTextView)
                        }
                    }
                    stickerTextView.tag = System.currentTimeMillis()
                }
            }

            override fun onEditClicked(stickerTextView: StickerTextView) {

            }

            override fun onDeleteClicked(stickerTextView: StickerTextView) {
                // Deleting also triggers the panel's OK, whose handler removes the shift, turns
                // off editing and hides the panel.
                shortVideoEditor!!.removeTextView(stickerTextView)
                textBottomView?.performOkClick()
            }

        })
        return effectTextView
    }

    /**
     * When trimPath is set and is not srcVideoPath, removes that file through FileUtil.deleteDir
     * if it is still on disk.
     */
    fun deleteTrimTempVideo() {
        trimPath?.takeIf {
            it !== srcVideoPath
        }?.apply {
            File(trimPath).takeIf {
                it.exists()
            }?.apply{
                FileUtil.deleteDir(this)
            }
        }
    }

    /**
     * The third argument is passed to setKeepOriginFile; the first editor gets true, and the
     * setting applied after a trim passes false.
     */
    fun getEditSetting(
        srcVideoPath: String,
        desVideoPath: String,
        isKeepOriginAudio: Boolean
    ): PLVideoEditSetting {
        val editSetting = PLVideoEditSetting()
        editSetting.setSourceFilepath(srcVideoPath)
        editSetting.setDestFilepath(desVideoPath)
        editSetting.setKeepOriginFile(isKeepOriginAudio)
        return editSetting
    }

    /**
     * The timestamped name keeps each session's output distinct; the directory is created if
     * absent.
     */
    private fun getOutputPath(): String {
        val tempFileName = "videoedit${System.currentTimeMillis()}.mp4"
        val outputPath: String = CameraContext.videoEditDir.toString()
        File(outputPath).takeIf {
            !it.exists()
        }?.apply {
            mkdirs()
        }
        return "$outputPath/$tempFileName"
    }

    /**
     * Trim outputs go to the temporary directory, which onCreate does not clear, so
     * deleteTrimTempVideo removes them.
     */
    private fun getTrimTempPath(): String {
        val tempFileName = "videotrim${System.currentTimeMillis()}.mp4"
        val outputPath: String = CameraContext.videoTemporaryDir.toString()
        File(outputPath).takeIf {
            !it.exists()
        }?.apply {
            mkdirs()
        }
        return "$outputPath/$tempFileName"
    }

    private fun initListener() {
        // Tapping the edit area turns off editing on the current sticker only while the text panel
        // is hidden, so the panel's target stays editable while it is open.
        findViewById<RelativeLayout>(R.id.video_edit_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (currentTextView != null && currentTextView!!.isEditable() && textBottomView != null) {
                    if (!textBottomView!!.isShown()) {
                        currentTextView!!.setEditable(false)
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@EditMainActivity.onBackPressed()
            }
        })
        // Fires on the play icon, and only upward moves count (top smaller than before). For a
        // portrait video the edit layer is shifted by transYFlag - transYVideo, so -300 and -120
        // give -180.
        transListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                if (top < oldTop) {
                    transYFlag = top - oldTop
                    if (!isHorizontalVideo) {
                        translateVideoView(transYFlag - transYVideo)
                    }
                }
            }
        }
        // Records the first upward move of the preview container, then removes itself so later
        // layouts do not overwrite transYVideo.
        findViewById<FrameLayout>(R.id.preview_layout)
                .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                    ) {
                        if (top < oldTop) {
                            transYVideo = top - oldTop
                            findViewById<FrameLayout>(R.id.preview_layout).removeOnLayoutChangeListener(
                                    this
                            )
                        }
                    }
                })
        findViewById<Button>(R.id.btn_finish).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadingDialog.show(
                        supportFragmentManager,
                        "dialog"
                )
                // Turns off editing on the current sticker before saving starts.
                currentTextView?.apply {
                    setEditable(false)
                }
                shortVideoEditor?.apply {
                    // Results are posted to the UI thread with runOnUiThread before they touch the
                    // dialog or finish the screen.
                    setVideoSaveListener(object : PLVideoSaveListener {
                        override fun onProgressUpdate(v: Float) {

                        }

                        override fun onSaveVideoSuccess(s: String) {
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    // Prefers the saved output and falls back to the current
                                    // source; if neither file exists, nothing is reported, but
                                    // cleanup and finish still run.
                                    if (File(editVideoPath).exists()) {
                                        CameraContext.videoClipListener?.apply {
                                            onComplete(
                                                File(editVideoPath),
                                                coverBitmap
                                                    ?: ThumbnailUtils.createVideoThumbnail(
                                                        editVideoPath,
                                                        2
                                                    )
                                            )
                                        }
                                    } else if (File(srcVideoPath).exists()) {
                                        CameraContext.videoClipListener?.apply {
                                            onComplete(
                                                File(srcVideoPath),
                                                coverBitmap
                                                    ?: ThumbnailUtils.createVideoThumbnail(
                                                        srcVideoPath,
                                                        2
                                                    )
                                            )
                                        }
                                    }
                                    deleteTrimTempVideo()
                                    loadingDialog.dismiss()
                                    loadingDialog.onComplete("保存成功")
                                    finish()
                                }
                            })
                        }

                        // A failure reports onFail without a file, then closes the screen as well.
                        override fun onSaveVideoFailed(i: Int) {
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    CameraContext.videoClipListener?.apply {
                                        onFail()
                                    }
                                    loadingDialog.dismiss()
                                    loadingDialog.onComplete("保存失败")
                                    finish()
                                }
                            })
                        }

                        override fun onSaveVideoCanceled() {

                        }
                    })
                }
                // save() is called only after the listener is set, so its callbacks reach the
                // handlers above.
                shortVideoEditor?.apply {
                    save()
                }
            }
        })

        findViewById<TextView>(R.id.tv_edit_video_music).setOnClickListener {
            showMusicBottomView()
            CameraContext.editVideoAction?.onMusicBtnClick()
        }

        findViewById<TextView>(R.id.tv_edit_video_cover).setOnClickListener {
            showCoverBottomView()
            CameraContext.editVideoAction?.onCoverBtnClick()
        }

        findViewById<TextView>(R.id.tv_edit_video_crop).setOnClickListener {
            showTrimBottomView()
            CameraContext.editVideoAction?.onEditBtnClick()
        }

        findViewById<TextView>(R.id.gif_sticker_btn).setOnClickListener {
            showTextBottomView()
            CameraContext.editVideoAction?.onTextBtnClick()
        }
    }

    /**
     * Fits the preview inside the screen above the bottom bar, keeping the video's aspect ratio
     * after rotation. A video relatively wider than the free space fills the width, otherwise it
     * fills the height. A 1080x1920 portrait video on a 1080x2340 screen with a 300 px bar has
     * 2040 px available; 1.0 >= 0.94, so the preview is 1080 wide and 1920 tall.
     */
    private fun initPreViewLayout() {
        val viewLayout: FrameLayout = findViewById(R.id.preview_layout)
        val layoutParams: RelativeLayout.LayoutParams = viewLayout.layoutParams as RelativeLayout.LayoutParams
        val videoPreView: GLSurfaceView = findViewById(R.id.preview)
        val surParams: FrameLayout.LayoutParams = videoPreView.layoutParams as FrameLayout.LayoutParams
        var videoWidth: Int = mediaFile.videoWidth
        var videoHeight: Int = mediaFile.videoHeight
        val routeDegree = mediaFile.videoRotation
        // A 90 or 270 degree rotation swaps width and height so the comparison uses the displayed
        // shape.
        if (routeDegree == 90 || routeDegree == 270) {
            isHorizontalVideo = false
            val temp = videoHeight
            videoHeight = videoWidth
            videoWidth = temp
        }
        val width: Int = Utils.getScreenSize(this).x
        val height: Int = Utils.getScreenSize(this).y
        val ll_bottom_view = findViewById<LinearLayout>(R.id.ll_bottom_view)
        // Needs the bar's measured height, which is why this runs from the global layout callback.
        val realHeight: Int = height - ll_bottom_view.height
        val isSuitable: Boolean = videoWidth.toFloat() / width >= videoHeight.toFloat() / realHeight
        if (isSuitable) {
            surParams.width = width
            surParams.height = (videoHeight.toFloat() * width / videoWidth).toInt()
        } else {
            surParams.height = (realHeight)
            surParams.width = (videoWidth.toFloat() * realHeight / videoHeight).toInt()
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        viewLayout.layoutParams = layoutParams
        videoPreView.layoutParams = surParams
    }

    /**
     * Called at startup and after each trim; it refreshes path, probe and duration together so all
     * three describe the same file.
     */
    fun initVariableData(videoPath: String) {
        srcVideoPath = videoPath
        mediaFile = PLMediaFile(srcVideoPath)
        totalDuration = mediaFile.getDurationMs()
    }

    private fun initView() {
        val bottomView = findViewById<LinearLayout>(R.id.ll_bottom_view)
        // The bar's height is zero until laid out, so sizing and editor creation wait for the
        // first global layout; the listener removes itself so this runs once.
        bottomView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<LinearLayout>(R.id.ll_bottom_view).viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                initPreViewLayout()
                shortVideoEditor = PLShortVideoEditor(
                    findViewById<GLSurfaceView>(R.id.preview),
                    getEditSetting(srcVideoPath!!, editVideoPath, true)
                )
                shortVideoEditor!!.startPlayback()
                // A clip longer than the maximum opens the trim panel immediately; onTrimClose
                // then leaves the screen if the clip is still too long.
                if (totalDuration > maxTrimRange) {
                    findViewById<TextView>(R.id.tv_edit_video_crop).performClick()
                }
            }

        })
        viewOperator = ViewOperator(
            findViewById(R.id.root_layout),
            findViewById(R.id.title_layout),
            findViewById(R.id.ll_bottom_view),
            findViewById(R.id.video_edit_layout)
        )
    }

    /**
     * Reports cancel to the listener unless opened from scenes; this runs after the default back
     * handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!isFromScenes) {
            CameraContext.videoClipListener?.onCancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        trimBottomView?.destroy()
        // The installed audioAction reaches this activity's list and adapter, so it is cleared
        // when the screen is destroyed.
        CameraContext.audioAction = null
    }

    override fun onResume() {
        // Before the first layout the editor is null, so resuming does nothing.
        super.onResume()
        shortVideoEditor?.apply {
            startPlayback()
        }
    }

    override fun onStop() {
        super.onStop()
        shortVideoEditor?.apply {
            stopPlayback()
        }
        // Stopping also closes whatever bottom panel is open.
        viewOperator.hideBottomView()
    }

    /**
     * Builds a fresh cover panel on each open, over the image edit view; a saved cover is stored
     * in coverBitmap, which the finish handler prefers over a generated thumbnail.
     */
    private fun showCoverBottomView() {
        if (srcVideoPath == null || srcVideoPath?.let { File(it).exists() } == false) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show()
            return
        }
        coverBottomView = CoverBottomView(this)
        coverBottomView?.apply {
            initData(shortVideoEditor, srcVideoPath!!, this@EditMainActivity.findViewById<IMGView>(R.id.image_edit_layout))
            setCoverOperateListener(object : OnCoverBottomOperateListener {
                override fun onCoverSave(bitmap: Bitmap) {
                    CameraContext.editVideoAction?.addCoverSuccess()
                    coverBitmap = bitmap
                    viewOperator.hideBottomView()
                }

                override fun onCoverClose() {
                    viewOperator.hideBottomView()
                }
            })
        }
        viewOperator.showBottomView(coverBottomView)
    }

    /**
     * Attaches the layout listener so keyboard shifts move the video, reuses one text panel and
     * resets its callbacks, then adds a new placeholder sticker and points the panel at it.
     */
    private fun showTextBottomView() {
        val ivEditPlay = findViewById<ImageView>(R.id.iv_edit_play)
        ivEditPlay.addOnLayoutChangeListener(transListener)
        if (textBottomView == null) {
            textBottomView = TextBottomView(this)
        }
        textBottomView?.apply {
            setTextOperateListener(object : OnTextBottomOperateListener {
                override fun onOK() {
                    CameraContext.editVideoAction?.addTextSuccess()
                    // On OK the sticker is removed when its text is blank, or when it still reads
                    // the placeholder and the input field is empty.
                    if (currentTextView?.text?.toString().toString().isBlank()
                        || (currentTextView?.text?.toString().toString()
                                    == "添加文字" && findViewById<EditText>(R.id.input_et).getText()
                            .toString().length == 0)
                    ) {
                        shortVideoEditor!!.removeTextView(currentTextView!!)
                    }
                    // Detaching the listener and resetting the translation undo the shift applied
                    // while editing.
                    this@EditMainActivity.findViewById<ImageView>(R.id.iv_edit_play)
                        .removeOnLayoutChangeListener(transListener)
                    translateVideoView(0)
                    currentTextView?.apply {
                        setEditable(false)
                    }
                    viewOperator.hideBottomView()
                }

                override fun onTextEditShow() {
                    // Showing the text editor resets the layer only for landscape videos; portrait
                    // videos keep the shift from the layout listener.
                    if (isHorizontalVideo) {
                        translateVideoView(0)
                    }
                }

                override fun onColorListShow() {
                    // The colour list moves the layer by the last recorded play-icon shift.
                    translateVideoView(transYFlag)
                }
            })
        }
        currentTextView?.apply {
            setEditable(false)
        }
        // Every open adds a new sticker; the previous one stays on the video but stops being
        // editable.
        currentTextView = createText()
        shortVideoEditor!!.addTextView(currentTextView!!)
        textBottomView!!.setCurrentStickerText(currentTextView!!, false)
        viewOperator.showBottomView(textBottomView)
        // After 100 ms, once sizes are known, a sticker covered by the panel is lifted so its
        // bottom sits 50 px above the panel top; a panel top of 1500 and a height of 120 put it at
        // y 1330.
        currentTextView?.postDelayed({
            if (textBottomView!!.top < currentTextView!!.bottom) {
                currentTextView!!.y =
                    (textBottomView!!.top - currentTextView!!.height - 50).toFloat()
            }
        }, 100)
    }

    /**
     * Opens a fresh trim panel on the current source with a new temp output path and the maximum
     * and minimum lengths in ms, showing a progress dialog while trimming runs.
     */
    private fun showTrimBottomView() {
        if (srcVideoPath == null || srcVideoPath?.let { File(it).exists() } == false) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show()
            return
        }

        var trimLoading: ProgressDialog? = null
        val trimVideoView = TrimBottomView(this)
        trimBottomView = trimVideoView
        trimBottomView?.apply {
            initData(
                shortVideoEditor,
                srcVideoPath!!,
                getTrimTempPath(),
                maxTrimRange,
                minTrimRange
            )
            setTrimOperateListener(object : OnTrimBottomOperateListener {
                override fun onVideoRangeChanged(startVideoTs: Long, endVideoTs: Long) {
                }

                override fun onTrimStart() {
                    trimLoading = ProgressDialog.newInstance("裁剪中")
                    trimLoading!!.show(supportFragmentManager, "trim")
                }

                // The parameter is the trimmed file and shadows the field of the same name.
                override fun onSaveVideoSuccess(srcVideoPath: String?) {
                    CameraContext.editVideoAction?.editVideoSuccess()
                    trimBottomView?.post {
                        trimLoading?.dismiss()
                        if (srcVideoPath != null) {
                            // Clicking the edit layout turns off editing on the current sticker
                            // when the text panel is hidden; this is done before and after the
                            // switch.
                            this@EditMainActivity.findViewById<RelativeLayout>(R.id.video_edit_layout).performClick()
                            // The editor keeps running but now reads the trimmed file, while the
                            // save target stays editVideoPath.
                            shortVideoEditor?.setVideoEditSetting(
                                getEditSetting(
                                    srcVideoPath,
                                    editVideoPath,
                                    false
                                )
                            )
                            addTrigger()
                            // Updates srcVideoPath, mediaFile and totalDuration, so closing the
                            // panel later no longer exits once the trim brought the clip under the
                            // limit.
                            initVariableData(srcVideoPath)
                            viewOperator.hideBottomView()
                            this@EditMainActivity.findViewById<RelativeLayout>(R.id.video_edit_layout).performClick()
                            // Runs before trimPath is reassigned, so it deletes the previous trim
                            // output and keeps the new one.
                            deleteTrimTempVideo()
                            trimPath = srcVideoPath
                        }
                    }
                }

                override fun onSaveVideoFailed(errorCode: Int) {
                    trimBottomView?.post {
                        trimLoading?.dismiss()
                        Toast.makeText(this@EditMainActivity,"上传失败，请选择小于60s的视频", Toast.LENGTH_SHORT).show()
                    }
                }

                // Closing leaves the screen only while the duration still exceeds the maximum.
                override fun onTrimClose() {
                    viewOperator.hideBottomView()
                    if (totalDuration > maxTrimRange) {
                        onBackPressed()
                    }
                }
            })
        }
        viewOperator.showBottomView(trimBottomView)
    }

    /**
     * Installs the host-facing audio callbacks: setAudioData replaces the list with a leading
     * blank item followed by the parsed page, addAudioData appends a page, and download results
     * update matching rows by audio_id. Null parse results are ignored.
     */
    private fun initMusicAction() {
        CameraContext.audioAction = object : AudioAction {
            override fun addAudioData(json: String?) {
                GsonUtils.INSTANCE.fromJson(json, BackgroundMusic::class.java)?.let {
                    backgroundMusic.addAll(it)
                    musicItemAdapter.addData(it)
                }
            }

            override fun setAudioData(json: String?) {
                backgroundMusic.clear()
                // The leading item fills row 0, which selectedAudio accepts without a download.
                backgroundMusic.add(BackgroundMusicItem("", true, "", "", ""))
                GsonUtils.INSTANCE.fromJson(json, BackgroundMusic::class.java)?.let {
                    backgroundMusic.addAll(it)
                }
                musicItemAdapter.setData(backgroundMusic)
            }

            override fun downloadAudioProgress(audioId: String, progress: Int) {
                // do nothing
            }

            override fun downloadAudioComplete(audioId: String, path: String) {
                backgroundMusic.forEachIndexed { index, item ->
                    if (audioId == item.audio_id) {
                        item.download_state = DownloadState.COMPLETE.value
                        item.is_downloading = false
                        item.source_path = path
                        musicItemAdapter.notifyItemChanged(index)
                        // The finished track is applied only if it was the latest requested
                        // download and is still the selected row.
                        if (lastDownloadAudioPosition == audioSeletedPosition && audioId == backgroundMusic.get(lastDownloadAudioPosition).audio_id)
                            selectedAudio(lastDownloadAudioPosition, false)
                    }
                }
            }
            override fun downloadAudioFail(audioId: String) {
                backgroundMusic.forEachIndexed { index, item ->
                    if (audioId == item.audio_id) {
                        item.download_state = DownloadState.NOT.value
                        // A toast is shown for each matching row.
                        Utils.showToast(this@EditMainActivity, "下载失败")
                        musicItemAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun loadAudioDataFail(isNeedShowLoadMoreFailed: Boolean) {
                // do nothing
            }
        }
    }

    /**
     * Records the chosen row, then acts only when it is row 0 or already downloaded. Only the
     * previously selected rows and the new row are rewritten and refreshed. With skipAudioMix true
     * it stops after updating the list. Otherwise an existing non-empty file replaces the mix and
     * mutes the original, and anything else clears the mix and restores the original sound. A null
     * source_path leaves the mix untouched.
     */
    private fun selectedAudio(audioSeletedPosition: Int, skipAudioMix: Boolean) {
        this.audioSeletedPosition = audioSeletedPosition
        if (audioSeletedPosition == 0 || backgroundMusic[audioSeletedPosition].download_state == DownloadState.COMPLETE.value) {
            backgroundMusic.forEachIndexed { index, item ->
                if (item.selected || index == audioSeletedPosition) {
                    item.selected = index == audioSeletedPosition
                    musicItemAdapter.notifyItemChanged(index)
                }
            }
            if (skipAudioMix)
                return
            backgroundMusic[audioSeletedPosition].source_path?.apply {
                if (!TextUtils.isEmpty(this) && File(this).exists()) {
                    shortVideoEditor?.setAudioMixFile(null)
                    shortVideoEditor?.setAudioMixFile(this)
                    shortVideoEditor?.muteOriginAudio(true)
                } else {
                    shortVideoEditor?.setAudioMixFile(null)
                    shortVideoEditor?.muteOriginAudio(false)
                }
                shortVideoEditor?.setAudioMixLooping(true)
            }
        }
    }

    /**
     * The first call builds the panel, its callbacks and list, asks the host to refresh and adds
     * load-more paging. Later calls only re-mark the confirmed row without touching the mix, so
     * the list matches what is playing.
     */
    private fun showMusicBottomView() {
        if (musicBottomView == null) {
            musicBottomView = ListBottomView(this).apply {
                setOnBottomViewListener(object : ListBottomView.OnBottomViewListener {
                    // OK commits the tentative row as confirmed, reporting its audio_id when the
                    // list is not empty.
                    override fun onConfirmClicked() {
                        if (backgroundMusic.size > 0) {
                            CameraContext.editVideoAction?.addMusicSuccess(backgroundMusic[audioSeletedPosition].audio_id)
                        }
                        viewOperator.hideBottomView()
                        audioPosition = audioSeletedPosition
                    }

                    // Cancel restores the mix to the confirmed row when the selection changed,
                    // using the same file rules as selectedAudio.
                    override fun onCancelClicked() {
                        viewOperator.hideBottomView()
                        if (audioSeletedPosition != audioPosition) {
                            if (!TextUtils.isEmpty(backgroundMusic[audioPosition].source_path) && File(
                                    backgroundMusic[audioPosition].source_path
                                ).exists()
                            ) {
                                shortVideoEditor?.setAudioMixFile(null)
                                shortVideoEditor?.setAudioMixFile(backgroundMusic[audioPosition].source_path)
                                shortVideoEditor?.muteOriginAudio(true)
                            } else {
                                shortVideoEditor?.setAudioMixFile(null)
                                shortVideoEditor?.muteOriginAudio(false)
                            }
                        }
                    }

                })
            }
            // Installed before the refresh request below, so data the host sends back finds the
            // callbacks in place.
            initMusicAction()
            musicItemAdapter.setOnMusicSelectListener(object : BackgroundMusicAdapter.OnMusicSelectListener {
                // Marks the row as downloading and asks the host by audio_id; the result returns
                // through downloadAudioComplete or downloadAudioFail.
                override fun onMusicDownload(position: Int) {
                    lastDownloadAudioPosition = position
                    backgroundMusic[position].download_state = DownloadState.DOWNLOADING.value
                    musicItemAdapter.notifyItemChanged(position)
                    CameraContext.videoClipListener?.onAudioDataDownload(backgroundMusic[position].audio_id)
                }

                override fun onMusicSelected(position: Int) {
                    selectedAudio(position, false)
                }
            })
            musicBottomView?.apply {
                init(musicItemAdapter)
            }
            CameraContext.videoClipListener?.onAudioDataRefresh()
            musicBottomView?.apply {
                addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
                    override fun onLoadMore() {
                        CameraContext.videoClipListener?.onAudioDataLoadMore()
                    }
                })
            }
        } else {
            selectedAudio(audioPosition, true)
        }
        viewOperator.showBottomView(musicBottomView)
    }

    /**
     * Moves the whole edit layout vertically; 0 restores it.
     */
    private fun translateVideoView(top: Int) {
        findViewById<RelativeLayout>(R.id.video_edit_layout).translationY = top.toFloat()
    }
}
