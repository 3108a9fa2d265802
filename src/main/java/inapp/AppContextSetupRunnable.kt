/*
 * Runnable that, when run, calls setup on the held controller with the held Context.
 */
package inapp

import android.content.Context

internal class AppContextSetupRunnable(private val p: InAppController, private val q: Context) : Runnable {
    override fun run() = p.setup(q)
}
