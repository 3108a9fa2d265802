package app.logging

import app.instance.SdkInstanceRegistry

/**
 *
 * Reads lists of logs from the queue until it is empty and hands each list to the handler.
 *
 */
internal class QueueDrainTask(
    private val dispatcher: BitmapUtils
) : Runnable {
    override fun run() {
        // Emptiness is rechecked each pass so logs queued during processing are also drained.
        val isEmpty = {
            dispatcher.logQueue.isEmpty()
        }
        val dequeueLogData = {
            dispatcher.logQueue.poll()
        }
        try {
            // Marked running before draining so others can tell a drain is underway.
            dispatcher.isRunning.update(true)
            while (isEmpty().not()) {
                // Poll may still return null if another consumer took the item after the empty
                // check.
                val logData = dequeueLogData() ?: break
                val handler = SdkInstanceRegistry.getNetworkHandler(dispatcher.context, dispatcher.sdkInstance)
                handler.processLogs(logData)
            }
        } catch (e: Throwable) {
        } finally {
            // Cleared in finally so a failure never leaves the flag stuck at true.
            dispatcher.isRunning.update(false)
        }
    }
}
