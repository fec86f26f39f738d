/*
 * Shows a dialog whose text starts as the message given to newInstance. setProgress rewrites the
 * text as that message plus a percentage, and onComplete replaces it outright. The message is kept
 * in the fragment arguments, so it survives re-creation. The TextView reference exists only
 * between onCreateView and onDestroyView, so calls outside that window do nothing.
 */
package com.wellatro.yac.ftvideoclip.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.wellatro.yac.ftvideoclip.R

/**
 * A modal "working" dialog: its message, a percentage while progress comes in, and the closing
 * message that onComplete puts in its place.
 */
class ProgressDialog : DialogFragment() {

    companion object {
        private const val ARG_MESSAGE = "message"

        fun newInstance(message: String): ProgressDialog {
            val dialog = ProgressDialog()
            dialog.arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
            return dialog
        }
    }

    private var messageView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither the back key nor a tap outside can dismiss it, so only the code that showed it
        // can close it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_clip_progress, container, false)
        messageView = view.findViewById(R.id.tv_clip_progress_message)
        messageView?.text = arguments?.getString(ARG_MESSAGE)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageView = null
    }

    fun setProgress(progress: Int) {
        // The text is rebuilt from the original argument each time, so calls with 40 and then 75
        // end as "message 75%" and do not pile up.
        messageView?.text = "${arguments?.getString(ARG_MESSAGE)} $progress%"
    }

    fun onComplete(message: String) {
        messageView?.text = message
    }
}
