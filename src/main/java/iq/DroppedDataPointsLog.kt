/*
 * Produces a fixed log message on demand, saying the last data points are dropped from the current
 * batch.
 */
package iq

import kotlin.jvm.functions.Function0

internal class DroppedDataPointsLog(private val batchHelper: BatchHelper) : Function0<String> {
    override fun invoke(): String {
        return "Core_BatchHelper getBatchData() : dropping last data points from current batch"
    }
}
