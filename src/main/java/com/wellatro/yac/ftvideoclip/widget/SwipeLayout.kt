/*
 * Wraps a RecyclerView and a footer in a vertical layout, because the refresh layout takes a
 * single child. A pull or startRefresh calls onRefresh. A downward scroll that reaches the end
 * calls onLoadMore once and shows the footer. loadingMore blocks repeat calls until stopLoading
 * clears it.
 */
package com.wellatro.yac.ftvideoclip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.wellatro.yac.ftvideoclip.R

/**
 * A pull-to-refresh list: pulling down asks for a refresh, scrolling to the end asks for more while
 * the footer is enabled. stopLoading ends either wait.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    interface ActionListener {
        fun onRefresh()
        fun onLoadMore()
    }

    val recyclerView: RecyclerView = RecyclerView(context)
    private val footerView: TextView = TextView(context)
    private var actionListener: ActionListener? = null
    private var footerEnable = true
    private var loadingMore = false

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        // Height 0 with weight 1 lets the list fill all the space the footer leaves.
        content.addView(recyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        footerView.gravity = Gravity.CENTER
        footerView.setPadding(0, 20, 0, 20)
        footerView.visibility = GONE
        content.addView(footerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnRefreshListener { actionListener?.onRefresh() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Fires only when scrolling down with nothing left below, the footer enabled, and
                // no load or refresh under way.
                if (dy > 0 && footerEnable && !loadingMore && !isRefreshing && !view.canScrollVertically(1)) {
                    // Set before onLoadMore so further scroll events do not call it again.
                    loadingMore = true
                    footerView.setText(R.string.clip_loading_more)
                    footerView.visibility = VISIBLE
                    actionListener?.onLoadMore()
                }
            }
        })
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    fun setFooterViewEnable(enable: Boolean) {
        footerEnable = enable
    }

    /**
     * Shows the refresh state and asks the listener for the first page.
     */
    fun startRefresh() {
        // Setting isRefreshing in code does not call the refresh listener, so onRefresh is called
        // here directly.
        isRefreshing = true
        actionListener?.onRefresh()
    }

    fun stopLoading() {
        isRefreshing = false
        loadingMore = false
        footerView.visibility = GONE
    }
}
