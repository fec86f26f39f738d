/*
 * Asks the user to confirm a message and reports the choice to an optional listener: true for the
 * positive button, false for the negative one, then the dialog closes itself.
 */
package com.wellatro.yac.ftvideoclip.ui.camera

import android.app.AlertDialog
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class ConfirmDialog : DialogFragment() {

    /**
     * Null means button presses only close the dialog.
     */
    private var clickListener: ((Boolean) -> Unit)? = null

    /**
     * Returns the same dialog so the call can be chained after newInstance.
     */
    fun setOnClickListener(clickListener: ((Boolean) -> Unit)?): ConfirmDialog {
        this.clickListener = clickListener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        return builder.setMessage(arguments?.getString(DIALOG_CONTENT))
            .setPositiveButton("确定") { _, _ ->
                clickListener?.invoke(true)
                dismiss()
            }
            .setNegativeButton("取消") { _, _ ->
                clickListener?.invoke(false)
                dismiss()
            }
            .create()!!
    }

    companion object {

        private const val DIALOG_CONTENT = "DIALOG_CONTENT"

        /**
         * The message travels in the arguments bundle and is read in onCreateDialog.
         */
        fun newInstance(msg:String):ConfirmDialog{
            return ConfirmDialog().apply {
                arguments = bundleOf(DIALOG_CONTENT to msg)
            }
        }

    }

}
