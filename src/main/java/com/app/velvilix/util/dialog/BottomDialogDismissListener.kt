package com.app.velvilix.util.dialog

import android.view.View

/**
 * The cancel button of BottomDialogManager: closes the dialog.
 */
class BottomDialogDismissListener(private val dialog: BottomDialogManager) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
