/*
 * Sets PositiveClickListener on the positive button only once the dialog is showing, because
 * AlertDialog creates its buttons during show. Setting it on the button replaces the dialog's
 * dismiss-on-click handling.
 */
package app.call.bridge

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText

class DialogShowListener(
    private val dialog: AlertDialog,
    private val context: Context,
    private val input: EditText,
    private val listener: DialogManager.InputCallback
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(PositiveClickListener(dialog, context, input, listener))
    }
}
