/*
 * A bottom sheet dialog that clears one window flag when it is built and notifies an optional,
 * replaceable listener after each cancel.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.utils

import android.content.Context
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class CustomBottomSheetDialog(
    context: Context,
    theme: Int,
    dimBackgroundValue: Int = WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
    private var bottomSheetDialogListener: BottomSheetDialogListener? = null
) : BottomSheetDialog(context, theme) {

    init {
        // FLAG_BLUR_BEHIND is cleared unless another flag is passed; the safe call skips this step
        // when there is no window.
        window?.clearFlags(dimBackgroundValue)
    }

    fun interface BottomSheetDialogListener {
        fun onCancelled()
    }

    override fun cancel() {
        super.cancel()
        bottomSheetDialogListener?.onCancelled()
    }

    fun setListener(listener: BottomSheetDialogListener?) {
        this.bottomSheetDialogListener = listener
    }
}
