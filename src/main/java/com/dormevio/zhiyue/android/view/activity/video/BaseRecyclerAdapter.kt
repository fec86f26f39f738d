/*
 * Base RecyclerView adapter that owns the item list and leaves view creation and binding to
 * subclasses. Every change redraws the whole list through notifyDataSetChanged, and the predicate
 * helpers let callers skip that with notify = false.
 */
package com.dormevio.zhiyue.android.view.activity.video

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(var mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var items: MutableList<T> = mutableListOf()

    open fun concatItems(items: List<T>?) {
        // Null or empty input is ignored, and no notify is sent.
        if (items != null && items.size > 0) {
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    open fun refreshItems(items: List<T>?) {
        // Null is ignored, but an empty list clears every item.
        if (items != null) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun removeAll(notify: Boolean = true, predicate: (T) -> Boolean) {
        // Notifies even when nothing matched, whereas removeFirst below notifies only on a match.
        items.removeAll(predicate)
        if (notify) notifyDataSetChanged()
    }

    fun removeFirst(notify: Boolean = true, predicate: (T) -> Boolean) {
        val index = items.indexOfFirst(predicate)
        if (index != -1) {
            items.removeAt(index)
            if (notify) notifyDataSetChanged()
        }
    }

    fun retainAll(notify: Boolean = true, predicate: (T) -> Boolean) {
        items.retainAll(predicate)
        if (notify) notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }
}
