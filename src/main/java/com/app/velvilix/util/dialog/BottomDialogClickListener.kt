package com.app.velvilix.util.dialog

import android.view.View

/**
 * The confirm button of BottomDialogManager (kind 1): reports the confirm to the dialog's
 * callback, if any, and closes the dialog.
 */
class BottomDialogClickListener(
    private val dialog: BottomDialogManager,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.callback?.onPositiveButtonClicked()
        dialog.dismiss()
    }
}
