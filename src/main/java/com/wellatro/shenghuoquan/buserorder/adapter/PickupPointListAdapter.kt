/*
 * Shows pickup points from its own copy of a list, binding name, address, an optional distance and
 * a selection mark on each row. The owner sets location, selectedId and onPick. Changing location
 * or selectedId does not refresh the rows, so the rows show the change only after updateData or
 * another notify call.
 */
package com.wellatro.shenghuoquan.buserorder.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.shenghuoquan.buserorder.R
import com.wellatro.shenghuoquan.buserorder.dto.PickupPointDto

/**
 * The pickup points: name and address, the distance when the location is known ([location]), and a mark on the
 * one chosen before ([selectedId]); a tap on a point picks it ([onPick]).
 */
class PickupPointListAdapter(list: List<PickupPointDto>?) : RecyclerView.Adapter<PickupPointListAdapter.Holder>() {
    /**
     * The constructor copies the given list; null starts the adapter empty.
     */
    private val points = mutableListOf<PickupPointDto>().apply { list?.let { addAll(it) } }

    var selectedId: Long? = null
    var location: Boolean = false
    var onPick: ((PickupPointDto) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_pickup_point_name)
        val address: TextView = view.findViewById(R.id.tv_pickup_point_address)
        val distance: TextView = view.findViewById(R.id.tv_pickup_point_distance)
        val selected: View = view.findViewById(R.id.iv_pickup_point_selected)
    }

    fun updateData(list: List<PickupPointDto>) {
        points.clear()
        points.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = points.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.border_item_pickup_point, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val point = points[position]
        holder.name.text = point.name
        holder.address.text = point.address
        val distance = point.distance
        if (location && distance != null) {
            holder.distance.visibility = View.VISIBLE
            // Under 1000 m the distance shows as whole metres, truncated: 856.7 gives "856m". From
            // 1000 up it shows kilometres to one decimal: 2340.0 gives "2.3km". The decimal mark
            // follows the default locale.
            holder.distance.text = if (distance < 1000) "${distance.toInt()}m" else String.format("%.1fkm", distance / 1000)
        } else {
            holder.distance.visibility = View.GONE
        }
        // A null selectedId marks no row, because point ids are never null.
        holder.selected.visibility = if (point.id == selectedId) View.VISIBLE else View.GONE
        // The listener captures this row's point when it is bound. onPick is read at tap time, so
        // setting it after binding still works.
        holder.itemView.setOnClickListener { onPick?.invoke(point) }
    }

    /** A line of space under each pickup point. */
    class PickupPointListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The gap is the dp1 dimension in pixels. It is added under every row, the last one
            // included.
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.dp1)
        }
    }
}
