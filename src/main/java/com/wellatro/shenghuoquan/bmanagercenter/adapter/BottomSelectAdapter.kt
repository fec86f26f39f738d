/*
 * Shows a list of BottomSelectBean choices as centred text rows, built in code with no layout
 * file. A tap on a row goes to the listener with the tapped view, the row's adapter position and
 * the choice at that position.
 */
package com.wellatro.shenghuoquan.bmanagercenter.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.shenghuoquan.bmanagercenter.bean.BottomSelectBean

/** The choices of a bottom select dialog, one row each; a tap goes to the listener with the choice. */
class BottomSelectAdapter(
    private val items: List<BottomSelectBean>,
    private val listener: OnItemClickListener<BottomSelectBean>
) : RecyclerView.Adapter<BottomSelectAdapter.Holder>() {

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, data: T)
    }

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun getItemCount() = items.size

    /**
     * Each row is a plain full-width TextView that is its own holder view, with 36 px of padding
     * above and below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(parent.context)
        label.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        label.gravity = Gravity.CENTER
        label.setPadding(0, 36, 0, 36)
        return Holder(label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = items[position].item
        // The position is read when the tap happens, not captured at bind time, so a row that has
        // moved since binding still reports its current place.
        holder.label.setOnClickListener { listener.onItemClick(it, holder.bindingAdapterPosition, items[holder.bindingAdapterPosition]) }
    }
}
