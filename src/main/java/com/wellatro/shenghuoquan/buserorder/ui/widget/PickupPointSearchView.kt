package com.wellatro.shenghuoquan.buserorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.wellatro.shenghuoquan.buserorder.R

/**
 * The pickup point screen's search box: the keyboard's search action starts a search with the words typed (none
 * when blank), the cancel button empties the box and ends the search.
 */
class PickupPointSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface SearchListener {
        fun onCancelSearch()
        fun onStartSearch(keywords: String)
    }

    private val input: EditText
    private val cancel: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.border_view_pickup_point_search, this, true)
        input = findViewById(R.id.et_pickup_point_search)
        cancel = findViewById(R.id.tv_pickup_point_search_cancel)
    }

    fun initPickupPointSearch(listener: SearchListener) {
        input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                val keywords = input.text.toString().trim()
                listener.onStartSearch(keywords)
                true
            } else {
                false
            }
        }
        cancel.setOnClickListener {
            input.setText("")
            listener.onCancelSearch()
        }
    }
}
