/*
 * A Runnable that, when run, calls onClosed on the owner's listener, and does nothing when no
 * listener is set.
 */
package app.recorder

internal class ReadyNotifier(private val owner: Log2) : Runnable {
    override fun run() {
        owner.listener?.onClosed()
    }
}
