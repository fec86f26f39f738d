/*
 * Builds the cover-picking panel. initData sizes ten strip cells to share the screen width minus
 * 70 dp and starts an ExtractFrameWorkThread over the whole video. The main-thread frameHandler
 * appends each saved thumbnail to the adapter as it arrives. Tapping a cell seeks the editor,
 * decodes that frame again into the shared IMGView and marks a choice; OK then hands the view's
 * bitmap over as the cover. removeSelf stops extraction, drops queued frames, hides the cover view
 * and deletes the thumbnail folder.
 */
package com.wellatro.yac.ftvideoclip.videoedit.view

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.videoedit.adapter.VideoEditAdapter
import com.wellatro.yac.ftvideoclip.videoedit.listener.OnCoverBottomOperateListener
import com.wellatro.yac.ftvideoclip.videoedit.model.VideoEditInfo
import com.wellatro.yac.ftvideoclip.videoedit.util.ExtractFrameWorkThread
import com.wellatro.yac.ftvideoclip.videoedit.util.PictureUtils
import com.wellatro.yac.ftvideoclip.videoedit.util.Utils
import me.minetsh.imaging.view.IMGView
import java.io.File

/**
 * The cover panel: a strip of frames from the video; the tapped frame is shown full size in the
 * cover view and OK hands it back as the cover.
 */
class CoverBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseBottomView(context, attrs, defStyleAttr) {

    companion object {
        private const val FRAME_COUNT = 10
    }

    private lateinit var recyclerView: RecyclerView
    private var adapter: VideoEditAdapter? = null
    private var coverView: IMGView? = null
    private var operateListener: OnCoverBottomOperateListener? = null
    private var extractThread: ExtractFrameWorkThread? = null
    private var thumbnailDir: String? = null
    private var videoPath: String? = null
    /**
     * Set only by a tap on a strip cell; until then, OK behaves like close even if coverView
     * already shows an image.
     */
    private var chosen = false
    /**
     * Bound to the main looper so that frames found on the worker thread reach the adapter on the
     * UI thread; any other message is ignored.
     */
    private val frameHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == ExtractFrameWorkThread.MSG_SAVE_SUCCESS) {
                adapter?.addItemVideoInfo(msg.obj as VideoEditInfo)
            }
        }
    }

    init {
        // Runs the overridden init once the base constructor has finished, so the lateinit
        // recyclerView is set before initData uses it.
        init()
    }

    override fun init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_cover_bottom, this)
        recyclerView = findViewById(R.id.rv_cover_frames)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<View>(R.id.btn_cover_ok).setOnClickListener {
            val bitmap = coverView?.saveBitmap()
            // Without a tap, or when saveBitmap returns null, OK falls back to onCoverClose.
            if (chosen && bitmap != null) operateListener?.onCoverSave(bitmap) else operateListener?.onCoverClose()
        }
        findViewById<View>(R.id.btn_cover_close).setOnClickListener { operateListener?.onCoverClose() }
    }

    /**
     * Starts taking the strip's frames from the video at path; a tapped frame goes to coverView.
     */
    fun initData(editor: PLShortVideoEditor?, path: String, coverView: IMGView) {
        this.videoPath = path
        this.coverView = coverView
        // For example, a 1080 px screen at density 3 loses 210 px for the 70 dp, leaving 870 / 10
        // = 87 px per cell; integer division drops any remainder.
        val itemWidth = (Utils.getScreenSize(mContext).x - Utils.dip2px(mContext, 70f)) / FRAME_COUNT
        adapter = VideoEditAdapter(mContext, itemWidth).apply {
            setItemClickListener { info -> showFrame(editor, info) }
        }
        recyclerView.adapter = adapter
        // The strip spans 0 to the length PLMediaFile reports, so the ten frames sit a tenth of
        // the duration apart.
        val duration = PLMediaFile(path).durationMs
        thumbnailDir = PictureUtils.getSaveEditThumbnailDir()
        extractThread = ExtractFrameWorkThread(
            itemWidth, Utils.dip2px(mContext, 55f), frameHandler, path, thumbnailDir, 0L, duration, FRAME_COUNT
        ).also { it.start() }
    }

    fun setCoverOperateListener(listener: OnCoverBottomOperateListener) {
        operateListener = listener
    }

    private fun showFrame(editor: PLShortVideoEditor?, info: VideoEditInfo) {
        // seekTo takes an Int, so the millisecond time is narrowed before the preview jumps to the
        // tapped frame.
        editor?.seekTo(info.time.toInt())
        val retriever = MediaMetadataRetriever()
        // Decodes the frame again from the source rather than using the small thumbnail, so the
        // cover keeps the video's own size; if decoding fails, the thumbnail file is used instead.
        val frame = try {
            retriever.setDataSource(videoPath)
            retriever.getFrameAtTime(info.time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: RuntimeException) {
            null
        } finally {
            // Released in finally, so a failed setDataSource still frees the retriever.
            retriever.release()
        }
        coverView?.apply {
            setImageBitmap(frame ?: android.graphics.BitmapFactory.decodeFile(info.path))
            visibility = VISIBLE
        }
        chosen = true
        CameraContext.editVideoAction?.onCoverPicSelected()
    }

    override fun addedToShow() {}

    override fun isPlayerNeedZoom(): Boolean = true

    /**
     * Stops the worker, then clears the handler so that frames already queued are discarded rather
     * than added after the panel has left. The thumbnails are then removed from disk.
     */
    override fun removeSelf() {
        super.removeSelf()
        extractThread?.stopExtract()
        frameHandler.removeCallbacksAndMessages(null)
        coverView?.visibility = GONE
        thumbnailDir?.let { PictureUtils.deleteFile(File(it)) }
    }
}
