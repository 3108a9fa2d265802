/*
 * Gives on demand a fixed log message noting that meta JSON is being built.
 */
package iq

import kotlin.jvm.functions.Function0

internal class MetaJsonLog(private val batchHelper: BatchHelper) : Function0<String> {
    override fun invoke(): String {
        return "Core_BatchHelper metaJson() : Building meta JSON."
    }
}
