/*
 * Shows a list of background music choices in a RecyclerView, with a fixed original-sound entry in
 * the first row and downloadable tracks after it. Items come in through setData or addData, and
 * each bind styles a row from that item's selected flag and download state. A tap does not change
 * any state in the adapter. It reports the position to OnMusicSelectListener, and for a track that
 * has not been downloaded it also asks for a download. The listener is therefore expected to
 * update the items and refresh the adapter.
 */
package com.wellatro.yac.ftvideoclip.videoedit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.videoedit.model.BackgroundMusicItem
import com.wellatro.yac.ftvideoclip.videoedit.model.DownloadState
import java.util.ArrayList

class BackgroundMusicAdapter(private val mContext: Context) :
    RecyclerView.Adapter<BackgroundMusicAdapter.MusicItemViewHolder>() {
    private val mMusics: ArrayList<BackgroundMusicItem>
    private var mOnMusicSelectListener: OnMusicSelectListener? = null
    /**
     * Holds the position last passed to onBindViewHolder, not the selected row, so it changes with
     * every bind, including while scrolling.
     */
    var currentPosition: Int = 0
        private set
    private var ITEM_TYPE_ORIGINAL_SOUNDL = 0
    private val ITEM_TYPE_DEFALUT = 1
    fun setOnMusicSelectListener(onMusicSelectListener: OnMusicSelectListener?) {
        mOnMusicSelectListener = onMusicSelectListener
    }

    /**
     * Appends and refreshes every row; setData replaces the whole list instead.
     */
    fun addData(musicItems: ArrayList<BackgroundMusicItem>) {
        mMusics.addAll(musicItems)
        notifyDataSetChanged()
    }

    /**
     * Only index 0 gets the original-sound type, so a list of 5 items gives types 0,1,1,1,1 and
     * the first item must be the original-sound entry.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ITEM_TYPE_ORIGINAL_SOUNDL
        } else {
            ITEM_TYPE_DEFALUT
        }
    }

    fun setData(musicItems: ArrayList<BackgroundMusicItem>) {
        mMusics.clear()
        mMusics.addAll(musicItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = if (viewType == ITEM_TYPE_ORIGINAL_SOUNDL) { // 原声
            inflater.inflate(R.layout.item_bottom_music_original_sound, parent, false)
        } else { // 音乐
            inflater.inflate(R.layout.item_bottom_music, parent, false)
        }
        return MusicItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: MusicItemViewHolder, position: Int) {
        currentPosition = position //当前item的postion
        holder.ivDownloadState.setOnClickListener {
            }
        // Uses the position captured at bind time; tapping an already selected row does nothing,
        // because the selection is expected to change through the listener.
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (mMusics[position].selected) {
                return@OnClickListener
            }
            if (mOnMusicSelectListener != null) {
                mOnMusicSelectListener!!.onMusicSelected(position)
            }
            // Row 0 never asks for a download; any other row in state NOT fires onMusicSelected
            // first and then onMusicDownload.
            if (position > 0) {
                if (mMusics[position].download_state == DownloadState.NOT.value && mOnMusicSelectListener != null) {
                    mOnMusicSelectListener!!.onMusicDownload(position)
                }
            }
        })

        // 选中样式
        holder.rlView.setBackgroundResource(
            if (mMusics[position].selected) R.drawable.select_item_music_selected else R.drawable.select_item_music_normal
        )

        // 原生item，不需要关注下载状态
        if (position == 0) {
            // Returning early leaves the original-sound row's download views, name and type as its
            // layout defines them.
            return
        }

        // 下载状态图标样式 && 下载进度条
        val state: Int = mMusics[position].download_state
        // A state other than these three leaves both views as they were last set, which may come
        // from a recycled row.
        if (state == DownloadState.NOT.value) { // 未下载
            holder.ivDownloadState.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
            holder.ivDownloadState.setImageResource(R.drawable.icon_music_download_not)
        } else if (state == DownloadState.DOWNLOADING.value) { // 下载中
            holder.ivDownloadState.visibility = View.GONE
            holder.progressBar.visibility = View.VISIBLE
        } else if (state == DownloadState.COMPLETE.value) { // 下载完毕
            holder.ivDownloadState.visibility = View.GONE
            holder.progressBar.visibility = View.GONE
        }

        // 音乐选中状态
        if (mMusics[position].selected && mMusics[position].download_state == DownloadState.COMPLETE.value) {
            // The animated marker appears only for a row that is both selected and fully
            // downloaded; a selected track still downloading keeps its category text shown.
            holder.type.visibility = View.GONE // 音乐分类
            Glide.with(mContext).asGif().load(R.drawable.icon_choose_music)
                .into(holder.ivMusic)
            holder.ivMusic.visibility = View.VISIBLE
        } else { // 未选中
            holder.type.visibility = View.VISIBLE
            holder.ivMusic.visibility = View.GONE
        }

        // 音乐信息
        holder.name.text = mMusics[position].name
        holder.type.text = mMusics[position].type
    }

    override fun getItemCount(): Int {
        return mMusics.size
    }

    interface OnMusicSelectListener {
        fun onMusicDownload(index: Int)
        fun onMusicSelected(index: Int)
    }

    inner class MusicItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var name: TextView
        var type: TextView
        var rlView: RelativeLayout
        var ivDownloadState: ImageView
        var ivMusic: ImageView
        var progressBar: ProgressBar

        /**
         * All six views are looked up for either layout, so both layouts need these ids even
         * though row 0 uses only a few of them.
         */
        init {
            name = itemView.findViewById(R.id.tv_item_music_name)
            type = itemView.findViewById(R.id.tv_item_music_type)
            rlView = itemView.findViewById(R.id.rl_item_bottom_music)
            ivDownloadState = itemView.findViewById(R.id.iv_item_music_download_state)
            ivMusic = itemView.findViewById(R.id.iv_item_music)
            progressBar = itemView.findViewById(R.id.pb_item_music_download_state)
        }
    }

    /**
     * The list starts empty, so getItemCount returns 0 until addData or setData is called.
     */
    init {
        mMusics = ArrayList<BackgroundMusicItem>()
    }
}
