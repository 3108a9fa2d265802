/*
 * Builds a log line, only when invoked, that reports the batch size given at construction.
 */
package iq

import kotlin.jvm.functions.Function0

internal class BatchSizeLog(
    private val batchHelper: BatchHelper,
    private val batchSize: Int
) : Function0<String> {
    override fun invoke(): String {
        return "Core_BatchHelper getBatchData() : batch size = $batchSize"
    }
}
