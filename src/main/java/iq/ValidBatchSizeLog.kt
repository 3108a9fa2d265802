/*
 * Supplies on demand a fixed log message that the batch size is valid.
 */
package iq

import kotlin.jvm.functions.Function0

internal class ValidBatchSizeLog(private val batchHelper: BatchHelper) : Function0<String> {
    override fun invoke(): String {
        return "Core_BatchHelper getBatchData() : valid batch size"
    }
}
