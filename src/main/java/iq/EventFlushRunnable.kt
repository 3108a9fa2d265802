/*
 * Defers one event flush. When run, it asks the reports handler to flush for the stored sync
 * action, and it reads the sync flag at that moment.
 */
package iq

import android.content.Context
import app.sdk2.SyncFlags

internal class EventFlushRunnable(
    private val reportsHandler: ReportsHandler,
    private val context: Context,
    private val eventType: SyncAction
) : Runnable {
    override fun run() {
        // SyncFlags.isEnabled is read each time run() executes, not when the runnable is built.
        reportsHandler.flushEvents(context, eventType, SyncFlags.isEnabled)
    }
}
