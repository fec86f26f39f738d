/*
 * Keeps its own copy of the orders and binds each one to an inflated border_item_order row. The
 * price goes through a string resource, and the status maps to one of two labels. setList replaces
 * the whole copy and redraws every row.
 */
package com.wellatro.shenghuoquan.buserorder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.shenghuoquan.buserorder.R
import com.wellatro.shenghuoquan.buserorder.dto.OrderDto

/** The order list's rows: what was bought, its price and its state. */
class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.Holder>() {
    private val orders = mutableListOf<OrderDto>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_order_title)
        val price: TextView = view.findViewById(R.id.tv_order_price)
        val status: TextView = view.findViewById(R.id.tv_order_status)
    }

    /** Shows these orders in place of the ones shown before. */
    fun setList(list: List<OrderDto>?) {
        orders.clear()
        // A null list leaves the adapter empty rather than keeping the old rows; later changes to
        // the caller's list do not show here.
        list?.let { orders.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.border_item_order, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        holder.title.text = order.title
        // The price string is passed unparsed as the format argument of the border_order_price
        // resource.
        holder.price.text = holder.itemView.context.getString(R.string.border_order_price, order.price)
        // Only the exact status "REFUND" shows the refunded label; "NORMAL" or any other value
        // shows the normal one.
        holder.status.setText(if (order.status == "REFUND") R.string.border_order_refunded else R.string.border_order_normal)
    }
}
