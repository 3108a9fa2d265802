package com.app.velvilix.util.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * The blocking dialog of a running VelvilixAi request (transcription, translation): a spinner with
 * the description until [updateText] brings the result, which then replaces it and can be copied
 * through the positive button. The negative button closes the dialog.
 */
class CustomDialogWithProgress {

    interface OnButtonClickListener {
        fun onNegativeButtonClick()

        /** [text] is the result shown, null while none has come. */
        fun onPositiveButtonClick(text: String?)
    }

    private var dialog: AlertDialog? = null
    private var progressBar: ProgressBar? = null
    private var textView: TextView? = null
    private var resultText: String? = null

    fun show(
        activity: Activity,
        title: String,
        description: String,
        positiveText: String,
        negativeText: String,
        listener: OnButtonClickListener
    ) {
        if (activity.isFinishing) return
        dialog?.dismiss()
        resultText = null
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        val progress = ProgressBar(activity)
        val text = TextView(activity).apply { this.text = description }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, 0)
            addView(progress)
            addView(text)
        }
        progressBar = progress
        textView = text
        dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(content)
            .setCancelable(false)
            .setPositiveButton(positiveText) { _: DialogInterface, _: Int ->
                listener.onPositiveButtonClick(resultText)
            }
            .setNegativeButton(negativeText) { _: DialogInterface, _: Int ->
                listener.onNegativeButtonClick()
            }
            .create()
        dialog?.show()
        // Nothing to copy before the result has come.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
    }

    /** Shows [text] in place of the spinner; [isEnabled] lets it be copied. */
    fun updateText(text: String, isEnabled: Boolean) {
        resultText = text
        progressBar?.visibility = View.GONE
        textView?.text = text
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = isEnabled
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
        progressBar = null
        textView = null
    }
}
