/*
 * Builds the music panel's shell: it inflates its layout, lays the list out horizontally and turns
 * the confirm and close buttons into OnBottomViewListener calls. The list's content comes from
 * outside: init(adapter) supplies the items, and addOnScrollListener lets the caller follow
 * scrolling, for example to load more. Unlike the cover panel, it leaves the video preview at full
 * size.
 */
package com.wellatro.yac.ftvideoclip.videoedit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.yac.ftvideoclip.R

/**
 * The music panel: a horizontal list of tracks with cancel and confirm.
 */
class ListBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseBottomView(context, attrs, defStyleAttr) {

    interface OnBottomViewListener {
        fun onConfirmClicked()
        fun onCancelClicked()
    }

    private lateinit var recyclerView: RecyclerView
    private var bottomViewListener: OnBottomViewListener? = null

    init {
        // Must run during construction, because init() sets the lateinit recyclerView; calling
        // init(adapter) or addOnScrollListener before that would throw.
        init()
    }

    override fun init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_list_bottom, this)
        recyclerView = findViewById(R.id.rv_bottom_list)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<View>(R.id.btn_list_ok).setOnClickListener { bottomViewListener?.onConfirmClicked() }
        findViewById<View>(R.id.btn_list_close).setOnClickListener { bottomViewListener?.onCancelClicked() }
    }

    /**
     * Overloads the abstract init() by parameter; each call replaces whatever adapter the list had
     * before.
     */
    fun init(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(listener)
    }

    fun setOnBottomViewListener(listener: OnBottomViewListener) {
        bottomViewListener = listener
    }

    override fun addedToShow() {}

    /**
     * ViewOperator reads this to reset the preview scale to 1 while the music list is up.
     */
    override fun isPlayerNeedZoom(): Boolean = false
}
