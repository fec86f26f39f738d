/*
 * Keeps its own list of templates and picks a row layout per item. Type "NONE" gets the end row,
 * which binds nothing; any other type gets a card with name, part count and picture. setData
 * replaces all rows, while both addData forms append and notify only the inserted range. Tapping a
 * card reports the template's type to CameraContext.sceneAction when one is set, then opens the
 * detail screen.
 */
package com.wellatro.yac.ftvideoclip.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wellatro.yac.ftvideoclip.CameraContext
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.template.Template
import com.wellatro.yac.ftvideoclip.ui.ChooseSceneActivity
import com.wellatro.yac.ftvideoclip.ui.TemplateDetailActivity

/**
 * The scene list: one card a template (picture, name, number of parts); a template of type "NONE"
 * is the end-of-list row. A card opens the template's detail screen.
 */
class TemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val templates = ArrayList<Template>()

    fun setData(data: ArrayList<Template>) {
        templates.clear()
        templates.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: ArrayList<Template>) {
        // start is the old size, which is the index of the first new row. Appending 3 templates to
        // 10 notifies positions 10 to 12.
        val start = templates.size
        templates.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun addData(template: Template) {
        templates.add(template)
        // After the add, the new template sits at the size minus one.
        notifyItemInserted(templates.size - 1)
    }

    override fun getItemCount(): Int = templates.size

    /**
     * View type 1 marks the end row and 0 a template card; onCreateViewHolder tells them apart by
     * the same numbers.
     */
    override fun getItemViewType(position: Int): Int = if (templates[position].type == "NONE") 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_template_end, parent, false)) {}
        } else {
            TemplateHolder(inflater.inflate(R.layout.item_template, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // End rows have no fields to fill, so binding stops here.
        if (holder !is TemplateHolder) {
            return
        }
        val template = templates[position]
        holder.name.text = template.name
        holder.count.text = holder.itemView.context.getString(R.string.clip_template_parts, template.sliceCount)
        // A null or empty verticalImage shows the built-in vertical theme icon instead of a loaded
        // picture.
        if (!template.verticalImage.isNullOrEmpty()) {
            Glide.with(holder.itemView.context).load(template.verticalImage).into(holder.image)
        } else {
            holder.image.setImageResource(R.drawable.icon_temp_theme_vertical)
        }
        holder.itemView.setOnClickListener {
            // sceneAction is read at tap time. When it is null the report is skipped, but the
            // detail screen still opens.
            CameraContext.sceneAction?.onItemCardClick(template.type)
            val context = it.context
            val intent = Intent(context, TemplateDetailActivity::class.java)
            // The index is the holder's position at tap time, not the position it was bound with,
            // so it follows rows inserted since binding.
            intent.putExtra(TemplateDetailActivity.TEMPLATE_INDEX, holder.adapterPosition)
            // Only an Activity context is started for a result under
            // ChooseSceneActivity.REQUEST_CODE; any other context starts the screen without one.
            if (context is Activity) {
                context.startActivityForResult(intent, ChooseSceneActivity.REQUEST_CODE)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private class TemplateHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_template_image)
        val name: TextView = view.findViewById(R.id.tv_template_name)
        val count: TextView = view.findViewById(R.id.tv_template_count)
    }
}
