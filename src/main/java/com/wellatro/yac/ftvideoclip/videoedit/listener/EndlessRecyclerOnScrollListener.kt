/*
 * Calls onLoadMore when a RecyclerView with a LinearLayoutManager comes to rest with its last item
 * fully visible, but only if the latest horizontal scroll delta was positive. onScrolled stores
 * that direction and onScrollStateChanged reads it when the state turns idle, and subclasses
 * supply the loading itself.
 */
package com.wellatro.yac.ftvideoclip.videoedit.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener {

    // 用来标记是否正在向左滑动
    private var isSlidingToLeft = false

    constructor() : super()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (linearLayoutManager == null) {
                throw NullPointerException()
            }
            // 获取最后一个完全显示的ItemPosition
            val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()

            val totalItemCount = linearLayoutManager.itemCount

            // 判断是否滚动到底部，并且是向右滚动
            if (lastVisibleItem == totalItemCount - 1 && isSlidingToLeft) {
                //加载更多功能的代码
                onLoadMore()
            }
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only the latest delta counts, so a zero or negative dx just before idling blocks the
        // load-more call.
        isSlidingToLeft = dx > 0
    }

    abstract fun onLoadMore()
}
