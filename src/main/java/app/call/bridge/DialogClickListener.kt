/*
 * Adapts a lambda to DialogInterface.OnClickListener, forwarding only the clicked button or item
 * index.
 */
package app.call.bridge

import android.content.DialogInterface

class DialogClickListener(
    private val callback: (Int) -> Unit
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.invoke(which)
    }
}
