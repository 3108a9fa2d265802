/*
 * A Runnable that, when run, calls onError on the owner's listener, and does nothing when no
 * listener is set.
 */
package app.recorder

internal class PathNotifier(private val owner: Log2, private val path: String) : Runnable {
    override fun run() {
        owner.listener?.onError()
    }
}
