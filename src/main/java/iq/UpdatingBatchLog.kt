/*
 * Supplies on demand a fixed log message that the batch is being updated.
 */
package iq

import kotlin.jvm.functions.Function0

internal class UpdatingBatchLog(private val batchUpdater: BatchUpdater) : Function0<String> {
    override fun invoke(): String {
        return "Core_BatchUpdater updateBatchIfRequired() : Updating batch."
    }
}
