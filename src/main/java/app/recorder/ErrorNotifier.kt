/*
 * A Runnable that, when run, calls onOpened on the owner's listener if one is set, and does
 * nothing when the listener is null.
 */
package app.recorder

import java.io.IOException

internal class ErrorNotifier(private val owner: Log2, private val error: IOException) : Runnable {
    override fun run() {
        owner.listener?.let {
            error.localizedMessage
            it.onOpened()
        }
    }
}
