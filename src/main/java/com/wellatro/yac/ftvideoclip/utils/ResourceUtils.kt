package com.wellatro.yac.ftvideoclip.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ResourceUtils {

    /**
     * Loads the picture at url into the view, showing placeholder (when given) until it arrives and
     * if it fails.
     */
    @JvmStatic
    fun setImageResource(context: Context, url: String, imageView: ImageView, placeholder: Int?) {
        var request = Glide.with(context).load(url)
        if (placeholder != null) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        request.into(imageView)
    }
}
