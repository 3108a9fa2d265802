/*
 * Returns on demand the fixed prefix used for updateBatchIfRequired log messages.
 */
package iq

import kotlin.jvm.functions.Function0

internal class UpdateBatchPrefixLog(private val batchUpdater: BatchUpdater) : Function0<String> {
    override fun invoke(): String {
        return "Core_BatchUpdater updateBatchIfRequired() : "
    }
}
