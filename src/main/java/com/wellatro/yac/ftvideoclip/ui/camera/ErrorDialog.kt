/*
 * Shows a message with a single OK button that finishes the host activity, so the screen that
 * opened it closes when the user acknowledges it.
 */
package com.wellatro.yac.ftvideoclip.ui.camera

import android.app.AlertDialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

class ErrorDialog : DialogFragment() {

    private val ARG_MESSAGE: String = "message"

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(activity)
            .setMessage(arguments?.getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> activity?.finish() }
            .create()
    }

    companion object {
        fun newInstance(message: String): ErrorDialog {
            val dialog = ErrorDialog()
            val args = Bundle()
            // The key comes from the new instance's field, the same one onCreateDialog reads back.
            args.putString(dialog.ARG_MESSAGE, message)
            dialog.arguments = args
            return dialog
        }
    }
}
