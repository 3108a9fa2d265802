package app.call.bridge

import android.content.DialogInterface

/**
 * Hands the index of the item picked in an AlertDialog list to a [DialogManager.AlertItemClickListener].
 */
class DialogItemClickListener(private val listener: DialogManager.AlertItemClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onItemClicked(which)
    }
}
