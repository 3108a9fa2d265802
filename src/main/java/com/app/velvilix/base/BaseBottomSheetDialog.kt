package com.app.velvilix.base

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet with an optional title, a message and a negative button. A click reports the
 * sheet, the DialogInterface button id and the [ButtonType] to the listener, then closes the sheet.
 */
class BaseBottomSheetDialog(
    context: Context,
    title: String,
    message: String,
    negativeButtonText: String,
    private val listener: (DialogInterface, Int, ButtonType) -> Unit
) : BottomSheetDialog(context) {

    enum class ButtonType {
        POSITIVE,
        NEGATIVE
    }

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        if (title.isNotEmpty()) {
            content.addView(TextView(context).apply { text = title })
        }
        content.addView(TextView(context).apply { text = message })
        content.addView(Button(context).apply {
            text = negativeButtonText
            setOnClickListener {
                listener(this@BaseBottomSheetDialog, DialogInterface.BUTTON_NEGATIVE, ButtonType.NEGATIVE)
                dismiss()
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(content)
    }
}
