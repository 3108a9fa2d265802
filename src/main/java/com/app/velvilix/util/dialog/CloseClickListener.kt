package com.app.velvilix.util.dialog

import android.view.View

/**
 * The close icon of [QRCodeContactDialogManager]: tells the callback the dialog was closed, then
 * dismisses it.
 */
class CloseClickListener(private val dialog: QRCodeContactDialogManager) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.callback?.onDismissed()
        dialog.dismiss()
    }
}
