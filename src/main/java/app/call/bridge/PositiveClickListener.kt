/*
 * Accepts an input dialog's positive button only when its text field is non-empty, then passes the
 * text to the optional callback and dismisses the dialog.
 */
package app.call.bridge

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import com.app.velvilix.R
import app.util4.showStringResToast

class PositiveClickListener(
    @JvmField val dialog: AlertDialog,
    @JvmField val context: Context,
    @JvmField val editText: EditText,
    @JvmField val callback: DialogManager.InputCallback?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Empty input shows a toast and keeps the dialog open. Whitespace-only text counts as
        // non-empty, and a null callback still dismisses the dialog.
        if (editText.text.isNotEmpty()) {
            callback?.onPositiveButtonClicked(editText.text.toString())
            dialog.dismiss()
        } else {
            context.showStringResToast(R.string.msg_enter_a_valid_name)
        }
    }
}
